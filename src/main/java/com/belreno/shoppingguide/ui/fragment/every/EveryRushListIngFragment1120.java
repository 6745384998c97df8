/*
 * Shows a list of rush goods, each with its own running countdown, as page 0 of the
 * EveryRushFragment pager. initViews sets up the RecyclerView and adapter and calls
 * requestGoodsList, which cancels running countdowns, fetches the goods off the main thread and
 * passes a good result to showGoods. showGoods derives each item's round tag and remaining time,
 * replaces goodsList and starts one CountDownHelper per item, which writes the shrinking time back
 * into goodsList by index and redraws the list. The scroll listener reads the parent's static cut
 * line and swipe layout to allow pull-to-refresh only near the top.
 */
package com.belreno.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.belreno.shoppingguide.model.EveryRushGoodsBean;
import com.belreno.shoppingguide.model.response.ResponseEveryRush;
import com.belreno.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.belreno.shoppingguide.net.ApiClient;
import com.belreno.shoppingguide.net.ParamUtil;
import com.belreno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belreno.shoppingguide.util.CountDownHelper;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.belreno.shoppingguide.util.common.DimenUtil;
import com.belreno.shoppingguide.util.log.LogUtil;
import com.belreno.shoppingguide.util.time.TimeUtil;
import com.belreno.shoppingguide.util.web.WebLauncher;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushListIngFragment1120 extends BaseChildFragment {

    /**
     * Static, so it holds the root view of the last instance whose view was created, until that
     * view is destroyed.
     */
    public static View rootView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    /**
     * 目标类型
     */
    private String typeString = "";
    private LinearLayoutManager layoutManager;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    /**
     * 商品列表数据变量
     */
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();
    /**
     * rushGoods holds the raw response data, while goodsList holds the prepared items that the
     * adapter shows and each countdown updates by index.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * 倒计时对象的集合
     */
    List<CountDownHelper> countDownTimers = new ArrayList<>();

    private void requestGoodsList() {
        // 首先取消所有已启动的倒计时
        if (countDownTimers.size() > 0) {
            for (CountDownHelper cd : countDownTimers) {
                cd.cancel();
            }
            // A fresh list drops the cancelled timers; showGoods then adds one new timer per item.
            countDownTimers = new ArrayList<>();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtil.wrapValue("ddq/every"));
        paramsMap.put("rob", ParamUtil.wrapValue("1"));
        paramsMap.put("type", ParamUtil.wrapValue("1"));
        // The request runs on the io scheduler and both callbacks run on the main thread, so
        // showGoods and the swipe layout are touched only from the main thread.
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestEveryRush(ParamUtil.buildParams(paramsMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void onSuccess(ResponseEveryRush responseEveryRush) {
                        // The refreshing indicator is stopped on success and on error alike,
                        // before the response is checked.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        // Only a non-null response with status 0 replaces the list, and only while
                        // the view is there (no countdowns for a left screen). Otherwise the goods
                        // on screen stay as they are.
                        if (responseEveryRush != null && responseEveryRush.getStatus() == 0 && getView() != null) {
                            rushGoods = responseEveryRush.getData();
                            showGoods(rushGoods);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        // The Action1 is untyped, so call casts the item to the response type
                        // before passing it to onSuccess.
                        onSuccess((ResponseEveryRush) o);
                    }
                }, new Action1() {
                    public void onError(Throwable throwable) {
                        // An error leaves the current list and countdowns as they are; only the
                        // indicator is stopped and the trace printed.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    /**
     * 商品倒计时业务方法
     *
     * @param goodsBean 商品的原始信息
     * @param pos       商品在 Adapter 中当前的位置
     */
    private CountDownHelper createCountDown(final EveryRushGoodsBean goodsBean, final int pos) {
        // The count time is in seconds and the helper counts in milliseconds, so 90 becomes 90000.
        long countTime = goodsBean.getCountTime() * 1000L;
        CountDownHelper countDownTimer = new CountDownHelper(countTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The bean at pos in goodsList is updated in whole seconds, so 45500 ms left
                // stores 45; pos refers to the list built by the showGoods call that made this
                // timer.
                goodsList.get(pos).setCountTime(millisUntilFinished / 1000);
                refreshLayout(true);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // On finish the time is pinned to 0 and the list is redrawn once more, without a
                // layout request.
                goodsList.get(pos).setCountTime(0);
                goodsAdapter.notifyDataSetChanged();
            }
        };
        // Started at once; the caller keeps the returned helper in countDownTimers so
        // requestGoodsList and onDestroyView can cancel it.
        countDownTimer.start();
        return countDownTimer;
    }

    private void onPageChanged(int dataIndex) {
    }

    /**
     * 根据提供的商品列表，展示出商品
     *
     * @param rushGoods 目标商品列表
     */
    private void showGoods(List<EveryRushGoodsBean> rushGoods) {
        List<EveryRushGoodsBean> pushGoods = new ArrayList<>();
        // Each bean is changed in place and collected into pushGoods. The round tag keeps the five
        // characters that end three before the end of start_time, so a value ending in "10:00:00"
        // gives "10:00"; start_time needs at least eight characters.
        for (EveryRushGoodsBean goodsBean : rushGoods) {
            // 截取开始时间中的一段作为场次标记
            goodsBean.setRushRoundTag(goodsBean.getStart_time().substring(goodsBean.getStart_time().length() -
                    8, (goodsBean.getStart_time().length() - 3)));
            long startTime = TimeUtil.parseTime(goodsBean.getStart_time());
            LogUtil.log("every_rushing-1120-Start_time-->" + goodsBean.getStart_time());
            LogUtil.log("every_rushing-1120-qiang_sort-->" + goodsBean.getQiang_sort());
            long sortOffset = TimeUtil.sortOffset(goodsBean.getQiang_sort());
            goodsBean.setCountTag(10000002);
            // 剩余时间 = 开始时间 + 场次偏移 - 服务器时间
            long countTime = startTime + sortOffset - goodsBean.getServer_time();
            LogUtil.log("every_rushing-test-countTime-->" + countTime);
            goodsBean.setCountTime(countTime);
            pushGoods.add(goodsBean);
        }
        // goodsList is replaced even when the new list is empty; the adapter receives it only when
        // it holds at least one item.
        goodsList = pushGoods;
        if (goodsList.size() > 0) {
            goodsAdapter.setData(goodsList);
        }else{
            // With no goods the parent pager moves to page 1 through the static setCurrentTab, and
            // the adapter keeps its previous data.
            EveryRushFragment.setCurrentTab(1);
        }
        // 更新一组数据之后就开启一轮倒计时
        for (int i = 0; i < goodsList.size(); i++) {
            countDownTimers.add(createCountDown(goodsList.get(i), i));
        }

        // The click listener is set again on each load; it reads the clicked item from the adapter
        // and opens its detail.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                EveryRushGoodsBean tempGoods = goodsAdapter.getItem(pos);
                // 跳转
                openGoodsDetail(tempGoods.getId());
            }
        });

    }

    /**
     * 在一些 ViewHolder 状态发生变化（ eg：RecyclerView 滑动 ）时刷新布局
     *
     * @param layout 是否重绘布局
     */
    private void refreshLayout(boolean layout) {
        // true requests a new layout of the root view and is skipped when that view is null; false
        // only invalidates it for a redraw.
        if (layout) {
            if (getRootView() != null) {
                LogUtil.log("every_rushing-EveryRushListIngFragment1120-isLayoutRequested-->" + getRootView()
                        .isLayoutRequested());
                getRootView().requestLayout();

            }
        } else {
            getRootView().invalidate();
        }
    }

    /**
     * 根据标记位来创建对应的 Fragment 对象
     *
     * @param typeString 标记位
     * @return Fragment 对象
     */
    public static EveryRushListIngFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 打开选中的商品详情
     *
     * @param itemId 目标商品 ItemId
     */
    private void openGoodsDetail(String itemId) {
        /**
         * 跳转到目标商品页面
         */
        Map<String, Object> params = new HashMap<>();
        // Asks the server for the item's rush URL, with the route and id wrapped by ParamUtil and
        // the query built with the host activity.
        params.put("r", ParamUtil.wrapValue("ddq/miu"));
        params.put("id", ParamUtil.wrapValue("" + itemId));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestEveryRushIntent(ParamUtil.buildParams(params, getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void onSuccess(ResponseEveryRushIntentData rushIntentData) {
                        // Only a non-null response with status 0 opens the returned URL through
                        // WebLauncher; any other status does nothing.
                        if (rushIntentData != null && rushIntentData.getStatus() == 0) {
                            String rushUrl = rushIntentData.getData().getUrl();
                            WebLauncher.open(getHostActivity(), rushUrl, 30000);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponseEveryRushIntentData) o);
                    }
                }, new Action1() {
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failure shows the error_reminder string as a short toast.
                        Toast.makeText(getHostActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
        }
    }

    @Override
    public void onRetry() {
        // Called from EveryRushFragment.onRefresh while page 0 is showing. A new empty list and
        // adapter replace the old ones before the request, so the old goods disappear until the
        // response arrives; requestGoodsList then cancels the old countdowns.
        refreshLayout(true);
        goodsList = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getHostActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        requestGoodsList();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && !isInitialized) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        // Puts this instance's root view in the static field; onActivityCreated sets it again and
        // onDestroyView clears it.
        rootView = getRootView();
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 初始化数据、View
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getHostActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        // The scroll listener keeps relaying out the root view and decides whether the parent's
        // pull-to-refresh is allowed.
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        isInitialized = true;
        lazyLoad();
        requestGoodsList();
    }

    @Override public void initPresenter() {

    }

    @Override public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getRootView();
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        Bundle arguments = getArguments();
        // typeString keeps its empty default when the argument is missing or empty; newInstance
        // stores it under this key.
        String type = arguments.getString("typeString");
        if (!TextUtils.isEmpty(type)) {
            typeString = type;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdowns stop with the view; a new view requests the goods and starts them again.
        for (CountDownHelper cd : countDownTimers) {
            cd.cancel();
        }
        rootView = null;
    }

    /**
     * 滚动监听
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * 重写滚动状态变化监听
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            refreshLayout(true);

            // 分割线位置足够靠下且列表位于顶部时，才允许外层下拉刷新
            View vwCutLine = EveryRushFragment.cutLine;
            // -100 stands for a missing cut line and falls into the disabling branch below.
            int top = -100;
            if (null != vwCutLine) {
                int[] loc = new int[2];
                vwCutLine.getLocationOnScreen(loc);
                int vwCutLineY = loc[1];
                // The cut line's screen y position is converted from px to dp, so the thresholds
                // below are in dp.
                top = DimenUtil.px2dp(EveryRushListIngFragment1120.context.getApplicationContext(),
                        vwCutLineY);
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("vwCutLine-top->" + top);
            LogUtil.log("vwCutLine-top-first->" + first);
            // Refresh is turned off when the line's y is 200dp or less or the first visible item
            // is not item 0. It is turned on when y is 210dp or more with item 0 first. Between
            // 201 and 209dp with item 0 first, neither branch runs and the previous setting stays,
            // so y of 205dp leaves refresh as it was.
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }

        /**
         * 重写滚动监听
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll step relays out the root view; the last visible position goes to
            // onPageChanged.
            int lastPosition = layoutManager
                    .findLastVisibleItemPosition();
            onPageChanged(lastPosition);
            refreshLayout(true);
        }
    }
}
