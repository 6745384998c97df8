package com.belreno.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.belreno.shoppingguide.model.EveryRushGoodsBean;
import com.belreno.shoppingguide.model.response.ResponseEveryRush;
import com.belreno.shoppingguide.net.ApiClient;
import com.belreno.shoppingguide.net.ParamUtil;
import com.belreno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.belreno.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Second page of EveryRushFragment: the goods whose rush has not started yet (ddq/every, rob=2),
 * each with its round tag and the seconds until it starts.
 */
public class EveryRushListReadyFragment1120 extends BaseChildFragment {

    /**
     * The last instance whose views were set up; refreshGoods reloads it.
     */
    private static EveryRushListReadyFragment1120 instance;
    private String typeString;
    private RecHalfFareIngListAdapter1120 goodsAdapter;

    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the upcoming goods of the page on screen.
     */
    public static void refreshGoods() {
        instance.onRetry();
    }

    /**
     * Asks for the upcoming goods. An answer with status 0 replaces the list; any answer or
     * failure stops the refresh spinner, and a failure keeps the list.
     */
    @Override
    public void onRetry() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtil.wrapValue("ddq/every"));
        paramsMap.put("rob", ParamUtil.wrapValue("2"));
        paramsMap.put("type", ParamUtil.wrapValue(typeString));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestEveryRush(ParamUtil.buildParams(paramsMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    EveryRushFragment.swipeLayout.setRefreshing(false);
                    if (response != null && response.getStatus() == 0) {
                        showGoods(response);
                    }
                }, throwable -> EveryRushFragment.swipeLayout.setRefreshing(false));
    }

    private void showGoods(ResponseEveryRush response) {
        List<EveryRushGoodsBean> goodsList = response.getData();
        for (EveryRushGoodsBean goods : goodsList) {
            // "yyyy-MM-dd HH:mm:ss": HH:mm is the round; the count is the time until the start.
            goods.setRushRoundTag(goods.getStart_time().substring(11, 16));
            goods.setCountTime(TimeUtil.parseTime(goods.getStart_time()) - goods.getServer_time());
        }
        goodsAdapter.setData(goodsList);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        typeString = getArguments().getString("typeString");
    }

    @Override
    protected void initViews() {
        instance = this;
        RecyclerView recycler = contentView.findViewById(R.id.swipe_target);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new SpaceItemDecoration(10010, 8));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getHostActivity(),
                new ArrayList<EveryRushGoodsBean>());
        recycler.setAdapter(goodsAdapter);
        onRetry();
    }

    @Override
    protected void lazyLoad() {
    }
}
