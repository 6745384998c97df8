/*
 * Hosts the five home tabs named by TAB_IDS and routes pushed intents and key events to them.
 * selectTab keeps fragments, currentTab and the selected state of the tab views in step. On a
 * tab's first choice it creates the fragment through createTab, then hides the others and shows it
 * in one synchronous transaction; BaseFragment's onHiddenChanged then drives each fragment's
 * onVisible or onInvisible. handlePush runs for the launch intent from loadData and for each later
 * intent from onNewIntent, and it reads fragments[0], which selectTab(0) in initData creates.
 */
package com.belreno.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.data.prefs.ClassifyCidStore;
import com.belreno.shoppingguide.presenter.fpresenter.IndexTabPresenter;
import com.belreno.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.belreno.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页: a bottom tab bar and one fragment per tab. A tab's fragment is added when it is first
 * chosen; the chosen one is shown and the others hidden.
 */
public class IndexActivity extends BaseIndexActivity {
    /**
     * Set when an intent carries a classify id (extra "push_cid"); the home page clears it once it
     * has moved to that classify's page.
     */
    public static boolean isPushClassify = false;
    /**
     * The array index is the tab index: selectTab, createTab and onKeyDown all rely on the order
     * home, nine, ddq, every, personal.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_every, R.id.tv_index_tab_personal};
    /**
     * One slot per tab, null until that tab is first chosen; after that the fragment stays added
     * and is only hidden or shown.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * Starts at -1 so that the first selectTab(0) is not taken for a repeat choice and skipped.
     */
    private int currentTab = -1;

    @Override
    protected void initListener() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selectTab(0);
    }

    @Override
    public void loadData() {
        handlePush(intent);
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent makes getIntent return the new intent, and the inherited intent field is
        // updated too, because loadData reads that field.
        setIntent(newIntent);
        intent = newIntent;
        handlePush(newIntent);
    }

    private void handlePush(Intent pushIntent) {
        String cid = pushIntent.getStringExtra("push_cid");
        // The id is stored and flagged even when it cannot be shown yet.
        if (cid != null) {
            isPushClassify = true;
            ClassifyCidStore.setCid(getApplicationContext(), cid);
            // Until this activity's home page has its classify pages, the push waits for them.
            if (fragments[0].getView() != null && !IndexTabPresenter.classifyList.isEmpty()) {
                IndexTodayNewsFragment.showPushedClassify();
            }
        }
        // Independent of push_cid: an intent with both extras stores the classify and also opens
        // the category page.
        String categoryTag = pushIntent.getStringExtra("push_category_tag");
        if (categoryTag != null) {
            // NineNieActivity reads category_tag and hosts a CommonCategoryListFragment for it.
            startActivity(new Intent(this, NineNieActivity.class).putExtra("category_tag", categoryTag));
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return new IndexNineNineFragment();
            case 2:
                return new IndexDdqFragment();
            case 3:
                return EveryRushFragment.newInstance("every", getString(R.string.every_rush_banner_url));
            // Index 4, and any index not matched above, gives the personal tab.
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    private void selectTab(int index) {
        // Choosing the tab already on screen changes nothing; for example, tapping home while on
        // home returns here.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.frame_index_content, fragments[index]);
        }
        // Example, moving from tab 0 to 2 with only tab 0 added: tab 2 is created and added,
        // fragments[0] is hidden, slots 1, 3 and 4 are skipped as null, and only the ddq tab view
        // is marked selected.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && i != index) {
                transaction.hide(fragments[i]);
            }
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        transaction.show(fragments[index]);
        // commitNow applies the add, hide and show before returning, so fragments[index] is
        // attached by the time currentTab is set and handlePush reads fragments[0].
        transaction.commitNow();
        currentTab = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the home tab the fragment gets the key first; a true result consumes it and the
        // activity does not handle it.
        if (currentTab == 0 && IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        // On the personal tab, a true result from isNotBackKey likewise consumes the key.
        if (currentTab == 4 && IndexPersonalFragment.isNotBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view's id back to its tab index; an id not in TAB_IDS selects nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }
}
