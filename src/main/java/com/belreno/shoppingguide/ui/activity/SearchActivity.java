package com.belreno.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 搜索页: hosts DtkSearchFragment and AllSearchFragment as two tabs.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void initParams() {
    }

    @Override
    protected void initListener() {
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

    @Override
    public void onClick(View v) {
    }
}
