package com.belreno.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.ui.activity.base.BaseActivity;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.belreno.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页: hosts DtkSearchFragment and AllSearchFragment as two tabs. A tab's fragment is added when
 * it is first chosen; the chosen one is shown (onShow) and the other hidden (onHide). A keyword in
 * the intent (extra "keyword") goes to the first tab's setKeyword.
 */
public class SearchActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tv_search_tab_dtk, R.id.tv_search_tab_all};
    private final BaseFragment[] fragments = new BaseFragment[TAB_IDS.length];
    private int currentTab = -1;

    @Override
    protected void initParams() {
    }

    @Override
    protected void initListener() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Runs after onStart, once the fragment manager makes fragment views, so the first tab is ready
     * for onShow and setKeyword.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        selectTab(0);
        String keyword = intent.getStringExtra("keyword");
        if (keyword != null) {
            ((DtkSearchFragment) fragments[0]).setKeyword(keyword);
        }
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? DtkSearchFragment.newInstance("search") : AllSearchFragment.newInstance("search");
            transaction.add(R.id.frame_search_content, fragments[index]);
        }
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        transaction.show(fragments[index]);
        transaction.commitNow();
        if (currentTab >= 0) {
            fragments[currentTab].onHide();
        }
        fragments[index].onShow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }
}
