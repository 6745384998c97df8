/*
 * Hosts a pager of two NineNineListFragment pages, titled from the nine_nine_tab_name string
 * array, with a custom tab strip drawn inside the bound tab container. onCreateView binds the four
 * @Bind fields on the view the base class returns. inflateContentView also stores the
 * floating-button views in static fields, which other classes reach through the static getters.
 * initViews builds the pager and the tab strip. Visibility changes toggle the public static
 * tabNineActive flag and write start and end markers through LogUtil, and onVisible also resets
 * the list fragment's stats.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.belreno.shoppingguide.ui.fragment.NineNineListFragment;
import com.belreno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belreno.shoppingguide.ui.widget.tablayout.TabEntity;
import com.belreno.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static fields are set in inflateContentView and cleared in onDestroyView, so they do not keep
     * a destroyed view tree and its activity alive.
     */
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;
    private static LinearLayout linearFloatBtnNum;

    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;

    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Set true in onVisible and false in onInvisible (only once initialized).
     * Other classes read it as a static flag.
     */
    public static boolean tabNineActive = false;

    public IndexNineNineFragment() {
    }

    /**
     * Each static getter returns null until inflateContentView has run and again after
     * onDestroyView has cleared the field, so callers must check for null.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 隐藏时若已初始化，记录结束日志.
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            tabNineActive = false;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {

        // The indicator is inflated against tab, which gives it layout parameters, but with
        // attachToRoot false; the next line adds it explicitly, and tabLayout is looked up inside
        // tab only after that add.
        View tabView = LayoutInflater.from(getActivity()).inflate(R
                .layout.layout_indicator_tab_nine, tab, false);
        tab.addView(tabView);
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Indexes 0 and 1 are read directly, so the string array must hold at least two names, or
        // this throws ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(),
                context);
        List<String> list = Arrays.asList(tabNames);
        pagerAdapter.setData(list, childFragments);
        viewpager.setAdapter(pagerAdapter);

        // One TabEntity is built per name, from the same list the adapter was given, so the tab
        // labels follow the same order as the pager titles when tabLayout is attached below.
        for (String mStr : list) {
            TabEntity mTabEntity = new TabEntity();
            mTabEntity.setTitle(mStr);
            tabEntities.add(mTabEntity);
        }
        tabLayout.setViewPager(viewpager, tabEntities);
        // With a limit of 2 the pager keeps up to two pages on each side of the current one, so
        // both list pages stay alive when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 初始化布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews uses tab and viewpager, so it needs this binding to have filled viewCutLine,
        // linearTab, viewpager and tab first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The floating-button views are looked up by hand into static fields, not bound.
        // ButterKnife.unbind therefore leaves them set; onDestroyView clears them.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        tabNineActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        // This is a static call on NineNineListFragment, made on every change to visible, after
        // the start marker is logged.
        NineNineListFragment.onStatsReset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause each call super first and then write a tab_nine lifecycle
        // marker; they change no fields.
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls only the four @Bind fields; the static floating-button fields are
        // cleared below.
        super.onDestroyView();
        // UnBinder the ButterKnife.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        linearFloatBtnToTop = linearFloatBtnNum = null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }

}
