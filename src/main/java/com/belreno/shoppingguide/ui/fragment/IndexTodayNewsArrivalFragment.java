/*
 * Shows a two-column grid of new-arrival items inside a SwipeToLoadLayout and hands the loading to
 * a NewsArrivalPresenter created in initPresenter. The presenter reaches back through the
 * NewsArrivalView getters for the list, layout manager, swipe layout and error layout. It also
 * gets the float counter and cut line views, which belong to the parent IndexTodayNewsFragment.
 * Visibility callbacks from BaseFragment drive lazyLoad, call g.b with a page label when shown and
 * g.d when hidden. View fields are set only between ButterKnife.bind in onCreateView and unbind in
 * onDestroyView.
 */
package com.belreno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.belreno.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.belreno.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.belreno.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.belreno.shoppingguide.util.log.LogUtil;

/**
 * <p>
 * 首页-今日上新-上新 Fragment
 */

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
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
    /**
     * Set true by lazyLoad and never reset in this class; it is only read by the lifecycle log
     * lines.
     */
    private boolean otherBuyTimerStarted = false;
    private NewsArrivalPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Set true in lazyLoad and onVisible, false in onInvisible; here it only appears in log
     * output.
     */
    private boolean showTop = false;
    // 记录列表数据是否被获取
    private boolean hasLoadedData = false;

    /**
     * The tag goes into the arguments Bundle under "tag", which Android keeps when it re-creates
     * the fragment.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment newsArrivalFragment = new IndexTodayNewsArrivalFragment();
        newsArrivalFragment.setArguments(args);
        return newsArrivalFragment;
    }

    @Override
    protected void onInvisible() {
        // Logging runs before super.onInvisible, so it shows the flags as they were while the page
        // was visible.
        LogUtil.log("page_status--->onInvisible\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        super.onInvisible();
        showTop = false;
        // g.d is called only when the BaseFragment flag wasVisible is set at this point.
        if (wasVisible)
            com.xckj.stat.sdk.b.g.d();
    }

    /**
     * Does nothing until both isVisible and isPrepared hold, and initViews only sets isPrepared
     * once the views exist. Position is first reset to 1. If no adapter is on the list yet, the
     * presenter is initialised and a full refresh starts. Once an adapter is attached, a later
     * call only replaces the 1 with layoutManager.findLastVisibleItemPosition() and does not reload.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            presenter.updatePosition(1);
            // These flags are set on each call that passes the guard, whether or not a reload
            // follows.
            otherBuyTimerStarted = true;
            hasLoadedData = true;
            showTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                // init runs before refresh, and only on the branch with no adapter yet; nothing in
                // this class attaches an adapter, so later reloads depend on whatever the
                // presenter does.
                presenter.init();
                presenter.refresh();
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * Order matters here. layoutManager must be assigned before lazyLoad(), whose else branch
     * reads it. isPrepared must be true before that call or the guard rejects it. The refresh
     * listener is attached last.
     */
    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        // Two items per row; getLayoutManager hands this same instance to the presenter, and
        // lazyLoad reads its last visible position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its NewsArrivalView and uses the getters below;
        // lazyLoad and onRefresh dereference it, so it must exist before either runs.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns BaseFragment's activity field as it stands, with no check here.
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float counter's views and the cut line come from static accessors of
     * IndexTodayNewsFragment. Only the error layout belongs to this fragment's own layout.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getErrorLayout() {
        // Unlike the float views, this container comes from this fragment's own layout, bound by
        // the ViewBinder.
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, because ButterKnife searches the view it returns
        // for the six ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The three ViewPager callbacks are empty, so page changes do nothing here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void reloadAll() {
        // A full reload is delegated to the parent's static reloadAll.
        IndexTodayNewsFragment.reloadAll();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        // Null until initViews runs.
        return layoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain every id the ViewBinder requires, or binding fails in
        // onCreateView.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // The parent is refreshed first, then this list through the presenter, so one pull
        // refreshes both.
        IndexTodayNewsFragment.refreshContent();
        presenter.refresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("page_status--->onVisible\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        // Set after super.onVisible, so the flag is true by the time the label is passed to g.b.
        showTop = true;
        // The label is the simple class name plus a fixed suffix:
        // "IndexTodayNewsArrivalFragment_cid=shangxin".
        com.xckj.stat.sdk.b.g.b(getClass().
                getSimpleName() + "_cid=shangxin");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the six view fields, so presenter calls made after this get null from the
        // view getters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause only log the two flags; they change no state.
        LogUtil.log("page_status--->onResume\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("page_status--->onPause\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

}
