/*
 * Hosts a two-page pager under a banner image and a two-tab header, and keeps the header styling
 * in step with the page shown. inflateContentView stores the pager, cut line and swipe layout in
 * static fields and reads the banner URL. onCreateView binds the header views, and initViews
 * builds the two child pages, routes header clicks and page changes to the styling methods, and
 * opens page 0. Pull-to-refresh starts disabled; the child pages use the static swipe layout and
 * cut line to toggle it, and onRefresh reloads the page showing. Visibility callbacks set the
 * static isTabActive flag.
 */
package com.belreno.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.belreno.shoppingguide.ui.fragment.NineNineListFragment;
import com.belreno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.util.common.DimenUtil;
import com.belreno.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Static so that child pages and setCurrentTab can move the pager without a reference to this
     * fragment; each inflation reassigns it, so it points at the pager of the most recently
     * inflated instance.
     */
    static ViewPager viewPager;
    /**
     * 标记当前 Tab 是否处于活动状态
     */
    public static boolean isTabActive = false;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    /**
     * Read by the first child page's scroll listener, which turns its screen position into dp to
     * decide whether pull-to-refresh may be enabled.
     */
    public static View cutLine;
    private String[] tabNames;
    private BaseChildFragmentAdapter adapter;
    private List<BaseChildFragment> fragments = new ArrayList<>();
    private String bannerUrl;
    /**
     * Shared with the child pages: they stop its refreshing indicator when a request ends and
     * toggle whether refresh is allowed while scrolling.
     */
    public static SwipeToLoadLayout swipeLayout;

    /**
     * 将第一个标签切换为选中样式
     */
    private void selectRushingTab() {
        // The selected tab is made 40dp tall and the other 35dp, so the active tab stands higher
        // than its neighbour.
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams rushingLayoutParams = (LinearLayout.LayoutParams)
                linear_rushing_base.getLayoutParams();
        rushingLayoutParams.height = DimenUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(rushingLayoutParams);

        LinearLayout.LayoutParams toRushingLayoutParams = (LinearLayout.LayoutParams) linear_to_rush_base
                .getLayoutParams();
        toRushingLayoutParams.height = DimenUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(toRushingLayoutParams);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of selectRushingTab: the second tab gets the 40dp height, selected background, icon
     * and text colour, and the first drops back to 35dp with the normal look.
     */
    private void selectToRushTab() {
        LinearLayout.LayoutParams rushingLayoutParams = (LinearLayout.LayoutParams)
                linear_rushing_base.getLayoutParams();
        rushingLayoutParams.height = DimenUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(rushingLayoutParams);

        LinearLayout.LayoutParams toRushingLayoutParams = (LinearLayout.LayoutParams) linear_to_rush_base
                .getLayoutParams();
        toRushingLayoutParams.height = DimenUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(toRushingLayoutParams);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Stores the tag and banner URL in the arguments; only the banner entry is read back, in
     * inflateContentView.
     */
    public static EveryRushFragment newInstance(String tag, String bgUrl) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        b.putString("banner", bgUrl);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Only moves the pager; the header styling follows through the page callback set in initViews.
     * This throws if no instance has been inflated yet.
     */
    public static void setCurrentTab(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Any index other than 0 styles the second tab, so only 0 and 1 are meaningful with the two
     * pages added in initViews.
     */
    private void switchTab(int index) {
        // The header is styled here as well as in the page callback, so it is set even on the
        // first call from initViews.
        viewPager.setCurrentItem(index);
        if (index == 0) {
            selectRushingTab();
        } else {
            selectToRushTab();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // wasVisible comes from the base class; the end marker and the flag reset happen only if
        // the tab had been shown.
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            isTabActive = false;
        }
    }

    @Override
    protected void initViews() {
        // Refresh stays off until the first child page's scroll listener finds its list at the top
        // and the cut line low enough.
        swipeLayout.setRefreshEnabled(false);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Page 0 is EveryRushListIngFragment1120 and page 1 EveryRushListReadyFragment1120;
        // onRefresh, the header clicks and the page callback all depend on this order.
        fragments.add(EveryRushListIngFragment1120.newInstance("1"));
        fragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        adapter.setData(Arrays.asList(tabNames), fragments);

        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages in place off screen whichever one is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentTab calls land here, so the header follows the page however
                // it was changed.
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectToRushTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });

        switchTab(0);

        // Glide loads the banner URL read in inflateContentView into the banner view.
        Glide.with(getHostActivity()).load(bannerUrl).into(iv_every_rushing_banner);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super.onCreateView has produced the content view, because the header
        // fields are looked up inside it.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // The static fields are set here, before binding, so initViews and the child pages can use
        // the pager, cut line and swipe layout.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = rootView.findViewById(R.id.vp_every_rushing);
        cutLine = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // Requires the arguments that newInstance sets; without them getArguments returns null and
        // this call throws.
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    public void onRefresh() {
        // Refreshes the page showing: page 0 is relaid out and rebuilt through its onRetry, which
        // swaps in an empty adapter and requests the goods again, and page 1 is refreshed through
        // a static method of its class.
        switch (viewPager.getCurrentItem()) {
            case 0:
                fragments.get(viewPager.getCurrentItem()).getRootView().requestLayout();
                fragments.get(viewPager.getCurrentItem()).onRetry();
                break;
            case 1:
                EveryRushListReadyFragment1120.refreshGoods();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag is set and NineNineListFragment's stats reset each time the tab becomes
        // visible; onInvisible clears the flag.
        isTabActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onStatsReset();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven bound header fields; the static pager, cut line and swipe layout keep
        // their values until the next inflation.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {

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
