/*
 * Base activity with BaseActivity's create-time sequence minus initParams, plus an abstract
 * loadData that runs right after initData. It adds itself to ActivityCollector in onCreate and
 * removes itself in onDestroy. Unlike BaseActivity, onPause and onResume only call through to
 * super and make no g calls.
 */
package com.belreno.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能：Activity基类
 */

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    protected CompositeSubscription subscriptions;

    //listener
    protected abstract void initListener();

    //布局
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void loadData();

    /***
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();

        subscriptions = new CompositeSubscription();

        setContentView(getLayoutId());
        //初始化view
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        // loadData runs before the activity is registered and before initListener, so it cannot
        // rely on listeners being attached yet.
        loadData();

        //activity容器
        ActivityCollector.addActivity(this);
        // 监听事件
        initListener();
    }

    /***
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
