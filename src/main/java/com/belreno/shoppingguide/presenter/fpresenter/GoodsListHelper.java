package com.belreno.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.adapter.GoodsListAdapter;
import com.belreno.shoppingguide.model.response.ResponseGoodsList;
import com.belreno.shoppingguide.net.ApiClient;
import com.belreno.shoppingguide.net.ParamUtil;
import com.belreno.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * What every goods-list presenter shares: it asks goods/list for the goods whose filterKey param
 * is filterValue, in the order view's order (or a fixed one), a page at a time. A first load
 * (70002, 70004) shows the loading layout, a refresh (70001) ends the swipe spinner; no goods show
 * the empty view (or, without one, the error layout saying so); a failed request shows the error
 * layout, whose reload button loads again. Scrolling to the end loads the next page, and the float
 * counter shows last visible position / total, its back-to-top button scrolling to the top.
 */
public class GoodsListHelper {
    public static final int LOAD_REFRESH = 70001;
    private final Activity activity;
    private final RecyclerView recyclerView;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingLayout;
    private final LinearLayout errorLayout;
    private final View emptyView;
    private final String filterKey;
    private final String filterValue;
    private GoodsListOrderByView orderView;
    private int order;
    private Fragment fragment;
    private View floatLayout;
    private TextView currentText;
    private TextView totalText;
    private View toTopView;
    private final GoodsListAdapter adapter;
    private int page = 1;
    private int total;
    private boolean loading;

    public GoodsListHelper(Activity activity, RecyclerView recyclerView, SwipeToLoadLayout swipeLayout,
                           View loadingLayout, LinearLayout errorLayout, Button reloadButton, View emptyView,
                           String filterKey, String filterValue) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.emptyView = emptyView;
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        adapter = new GoodsListAdapter(activity);
        reloadButton.setOnClickListener(view -> load(70002));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                setPosition(last);
                if (last >= adapter.getItemCount() - 1 && adapter.getItemCount() < total && !loading) {
                    request(page + 1, 0);
                }
            }
        });
    }

    /**
     * The order view reloads the list in the order chosen.
     */
    public GoodsListHelper setOrderView(GoodsListOrderByView orderView) {
        this.orderView = orderView;
        orderView.setOnOrderChangeListener(order -> load(70002));
        return this;
    }

    /**
     * Fixes the order of a list that has no order view.
     */
    public GoodsListHelper setOrder(int order) {
        this.order = order;
        return this;
    }

    public GoodsListHelper setFloatViews(Fragment fragment, View floatLayout, TextView currentText, TextView totalText,
                                         View toTopView) {
        this.fragment = fragment;
        this.floatLayout = floatLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopView = toTopView;
        return this;
    }

    /**
     * Shows the last visible position (0-based, as the fragments hand it) counted from 1 / total on
     * the float counter, which now serves this list. The pages of a pager share the counter, so only
     * the page the user has chosen takes it, not one that answers or lays out behind it.
     */
    public void setPosition(int position) {
        if (floatLayout == null || adapter.getItemCount() == 0 || !fragment.getUserVisibleHint()) {
            return;
        }
        floatLayout.setVisibility(View.VISIBLE);
        currentText.setText(String.valueOf(position + 1));
        totalText.setText(String.valueOf(total));
        toTopView.setOnClickListener(view -> recyclerView.scrollToPosition(0));
    }

    public void load(int loadType) {
        if (loadType != LOAD_REFRESH && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        request(1, loadType);
    }

    private void request(final int requestPage, final int loadType) {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamUtil.wrapValue("goods/list"));
        params.put(filterKey, ParamUtil.wrapValue(filterValue));
        params.put("order", ParamUtil.wrapValue("" + (orderView == null ? order : orderView.getOrder())));
        params.put("page", ParamUtil.wrapValue("" + requestPage));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestGoodsList(ParamUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswer(response, requestPage), throwable -> onAnswer(null, requestPage));
    }

    private void onAnswer(ResponseGoodsList response, int requestPage) {
        loading = false;
        swipeLayout.setRefreshing(false);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        boolean failed = response == null || response.getStatus() != 0;
        if (failed && requestPage > 1) {
            return;
        }
        TextView reminder = errorLayout.findViewById(R.id.tv_error_reminder);
        reminder.setText(failed ? R.string.error_reminder : R.string.empty_goods);
        if (failed) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        page = requestPage;
        total = response.getData().getTotal();
        adapter.setData(response.getData().getList(), requestPage > 1);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        boolean empty = adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        errorLayout.setVisibility(empty && emptyView == null ? View.VISIBLE : View.GONE);
        setPosition(Math.max(0, ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()));
    }
}
