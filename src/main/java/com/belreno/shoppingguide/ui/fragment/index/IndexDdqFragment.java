/*
 * Builds the rush rounds tab. lazyLoad, which BaseFragment's onVisible calls each time the tab
 * becomes visible, asks ddq/rounds for the rounds unless the pager already has an adapter.
 * showRounds turns a status 0 answer into one IndexDdqListFragment page and one tab title per
 * round. BaseFragment runs initViews before its first visibility check, so viewPager is set when
 * lazyLoad reads it.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.belreno.shoppingguide.model.RushBuyRoundBean;
import com.belreno.shoppingguide.model.response.ResponseRushRounds;
import com.belreno.shoppingguide.net.ApiClient;
import com.belreno.shoppingguide.net.ParamUtil;
import com.belreno.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belreno.shoppingguide.ui.widget.tablayout.TabEntity;
import com.belreno.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页-抢购场次: one IndexDdqListFragment page per rush round of ddq/rounds, under a strip of the
 * rounds' round_show, the current round selected. Until the rounds came, each show asks again.
 */
public class IndexDdqFragment extends BaseFragment {
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
    }

    @Override
    protected void initViews() {
        // The custom tab strip is inflated with attachToRoot false, so it has to be placed into
        // the tab frame with addView.
        FrameLayout tab = rootView.findViewById(R.id.tab);
        tabLayout = (CustomTabLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(tabLayout);
        viewPager = rootView.findViewById(R.id.viewpager);
    }

    @Override
    protected void lazyLoad() {
        // An adapter is set only in showRounds after a status 0 answer, so its presence means the
        // rounds are on screen and the request is skipped.
        if (viewPager.getAdapter() != null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamUtil.wrapValue("ddq/rounds"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestRushRounds(ParamUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRounds, throwable -> LogUtil.log("ddq/rounds failed: " + throwable));
    }

    private void showRounds(ResponseRushRounds response) {
        // A non-zero status leaves the pager without an adapter, so getData is never read for such
        // an answer.
        if (response.getStatus() != 0) {
            LogUtil.log("ddq/rounds: " + response.getMsg());
            return;
        }
        List<String> titles = new ArrayList<>();
        List<TabEntity> tabEntities = new ArrayList<>();
        List<IndexDdqListFragment> pages = new ArrayList<>();
        // Example: rounds 10:00, 12:00 and 15:00 with 12:00 current; when 12:00 is reached pages
        // holds one page, so current becomes 1. With no current round it stays 0, and with several
        // the last one wins.
        int current = 0;
        for (RushBuyRoundBean round : response.getData()) {
            if (round.isCurrent()) {
                current = pages.size();
            }
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(round.getRound_show());
            tabEntities.add(tabEntity);
            // The pager titles and tab entities share each title, so the strip, the titles and the
            // pages stay aligned by index.
            titles.add(tabEntity.getTitle());
            pages.add(IndexDdqListFragment.newInstance(round));
        }
        // The child fragment manager owns the round pages, since they live inside this fragment.
        BaseChildFragmentAdapter pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        pagerAdapter.setData(titles, pages);
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem comes after setAdapter, which it needs; false jumps to the current round
        // without a scroll animation.
        viewPager.setCurrentItem(current, false);
        tabLayout.setViewPager(viewPager, tabEntities);
    }
}
