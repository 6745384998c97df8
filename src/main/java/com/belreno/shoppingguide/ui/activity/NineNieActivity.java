/*
 * Shows one category goods fragment, chosen from the start extras, under a back button, a floating
 * counter and back-to-top views. initView stores those views in static fields. The getters
 * therefore return null before initView and after onDestroy; in between they return the views of
 * the instance that last ran initView. initData then adds the chosen fragment.
 */
package com.belreno.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.ui.activity.base.BaseActivity;
import com.belreno.shoppingguide.ui.fragment.CategoryFragment;
import com.belreno.shoppingguide.ui.fragment.CommonCategoryListFragment;

/**
 * 分类商品页: started with extra "category_tag" it hosts a CommonCategoryListFragment, otherwise a
 * CategoryFragment given extra "categoryTag". Its floating counter and back-to-top views are
 * static, so the hosted fragments reach them through the static getters; onDestroy clears them.
 */
public class NineNieActivity extends BaseActivity {
    /**
     * Root of the floating button group; these static fields give fragments access without holding
     * a reference to this activity.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initListener() {
        // Only the back view gets this listener, so onClick sees no other view.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nie;
    }

    @Override
    public void initView() {
        relativeFloatBtn = findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = findViewById(R.id.linear_float_btn_num);
        tvFloatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnToTop = findViewById(R.id.linear_float_btn_to_top);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only a non-null category_tag chooses CommonCategoryListFragment; otherwise the
        // categoryTag extra is passed on as it is, null included.
        String categoryTag = intent.getStringExtra("category_tag");
        Fragment fragment;
        if (categoryTag != null) {
            fragment = CommonCategoryListFragment.newInstance(categoryTag);
        } else {
            Bundle args = new Bundle();
            args.putString("categoryTag", intent.getStringExtra("categoryTag"));
            fragment = new CategoryFragment();
            fragment.setArguments(args);
        }
        // commit schedules the add rather than running it now, so the fragment attaches after
        // initData returns.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_nine_nie_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics lets the views go with this activity; from here on every getter
        // returns null.
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
