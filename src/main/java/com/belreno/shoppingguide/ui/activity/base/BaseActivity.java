/*
 * Base for app activities that runs a fixed setup sequence in onCreate and stays in
 * ActivityCollector from creation to destruction. onCreate calls the subclass hooks in this order:
 * initParams, getLayoutId (passed to setContentView), the ButterKnife bind, initView, initData and
 * then initListener. onResume logs the class name and passes it, plus an optional intent_tag
 * suffix, to g.a, and onPause calls g.c.
 */
package com.belreno.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

import com.belreno.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

/**
 * 功能：Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate, so onResume keeps reading the intent the activity was created with.
     */
    protected Intent intent;

    protected CompositeSubscription subscriptions;

    /**
     * Null unless a subclass assigns it, and string concatenation then makes the onResume log line
     * end in "null".
     */
    protected String pageTag = null;

    protected abstract void initParams();

    protected abstract void initListener();

    //布局
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    /***
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.intent = this.getIntent();
        this.subscriptions = new CompositeSubscription();

        // Runs before setContentView and the bind, so initParams cannot use bound views.
        initParams();
        //绑定布局
        setContentView(getLayoutId());
        //初始化view
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        // Registration comes after initData, so an exception in the earlier hooks leaves the
        // activity out of the collector.
        ActivityCollector.addActivity(this);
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
        LogUtil.log("className-->end" + this.getClass().getSimpleName());
        g.c();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("className-->start" + this.getClass().getSimpleName() + pageTag);
        String tagSuffix = "";
        // A missing extra and the literal text "null" both leave the suffix empty. For example, a
        // subclass Foo launched with intent_tag "sale" passes "Foo-sale" to g.a, and without the
        // extra it passes "Foo".
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            tagSuffix = "-" + intent.getStringExtra("intent_tag");
        }
        g.a(this.getClass().getSimpleName() + tagSuffix);

    }

}
