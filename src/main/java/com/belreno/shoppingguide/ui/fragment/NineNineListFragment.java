/*
 * Shows the goods of one category, chosen by the "category_tag" argument, as a two-column grid
 * with pull-to-refresh, a sort bar, and loading and error views. A CommonCategoryPresenter created
 * in initPresenter loads the data. It reads everything it needs back through the
 * CommonCategoryView getters, including categoryTag and the float counter views owned by
 * IndexNineNineFragment. Visibility callbacks from BaseChildFragment drive lazyLoad and the calls
 * to g.b and g.d. The other lifecycle hooks only log categoryTag. View fields are valid only
 * between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.belreno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.presenter.fpresenter.CommonCategoryPresenter;
import com.belreno.shoppingguide.presenter.fpresenter.GoodsListHelper;
import com.belreno.shoppingguide.presenter.fpresenter.ipresenter.CommonListPresenter;
import com.belreno.shoppingguide.ui.fragment.iview.CommonCategoryView;
import com.belreno.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;
import com.belreno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.belreno.shoppingguide.util.log.LogUtil;

/**
 * <p>
 * 九块九列表Fragment
 */

public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, CommonCategoryView {
    /**
     * Static, so it is computed once for the class; onVisible uses it as the prefix of the page
     * label.
     */
    private static String className = NineNineListFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Typed by its interface; initPresenter assigns the concrete CommonCategoryPresenter, and
     * lazyLoad and onRefresh need it to be set.
     */
    private CommonListPresenter presenter;
    /**
     * Overwritten only in inflateContentView, and only with a non-empty argument.
     */
    private String categoryTag = "";
    /**
     * 布局管理器
     */
    private GridLayoutManager layoutManager;

    public static void onStatsReset() {
    }

    /**
     * The column is stored under "category_tag", the same key inflateContentView reads back.
     */
    public static NineNineListFragment newInstance(String column) {
        Bundle args = new Bundle();
        args.putString("category_tag", column);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Both logs and g.d run only when the BaseChildFragment flag wasVisible is set; the first
        // log includes the parent's static tabNineActive.
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabNineActive);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            com.xckj.stat.sdk.b.g.d();
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Does nothing until both isVisible and isPrepared hold. With no adapter yet, the presenter is
     * initialised and loads with 70002, but only if activity is non-null. With a null activity
     * nothing changes, so the next qualifying call tries again. Once an adapter is attached, only
     * the position is updated, from 1 to layoutManager.findLastVisibleItemPosition().
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            // The position is reset to 1 on every call that passes the guard, before either branch
            // runs.
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    // loadData runs before requestList, in that order, on the first-load branch.
                    presenter.loadData();
                    // 首次加载
                    presenter.requestList(70002);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        // The presenter reads the category through this getter.
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Same SwipeToLoadLayout whose refresh listener initViews sets to this fragment.
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The float counter's views come from static accessors of
     * IndexNineNineFragment. The error, loading and retry views are this fragment's own.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super.onCreateView, so it cannot come first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        // The error container, loading container and reload button all come from this fragment's
        // own layout.
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * layoutManager and isPrepared must both be set before lazyLoad(), which reads them. The
     * refresh listener is attached after the first load may have started.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two items per row; the presenter gets this instance through getLayoutManager, and
        // lazyLoad reads its last visible position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its CommonCategoryView.
        presenter = new CommonCategoryPresenter(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabNineActive);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For a tag of "food" the label passed to g.b is "NineNineListFragment_categoryTag=food".
        com.xckj.stat.sdk.b.g.b(className + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout goes into BaseChildFragment's contentView field and must hold all eight ids
        // the ViewBinder requires.
        contentView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // This is the only place categoryTag is set, so logs and the onVisible label show the
        // default value until this has run.
        String column = getArguments().getString("category_tag");
        // TextUtils.isEmpty is true for both null and "", so a missing or empty argument keeps the
        // default.
        if (!TextUtils.isEmpty(column))
            categoryTag = column;
    }

    /**
     * Pull-to-refresh loads with 70001, whereas the first load in lazyLoad uses 70002.
     */
    @Override
    public void onRefresh() {
        // 刷新
        presenter.requestList(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause only log the category; they change no state.
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls all eight view fields, so later presenter calls get null from the view
        // getters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }

}
