/*
 * Shows one category of goods in a two-column pull-to-refresh grid and leaves the loading to an
 * IndexTodayCategoryPresenter. The presenter reads the views and the category id back through this
 * fragment's getters. The category id arrives as a fragment argument, is read when the content
 * view is inflated, and becomes part of the statistics page name. Loading starts in lazyLoad only
 * once both the isVisible and isPrepared flags hold. The floating-button views and the cut line
 * are not owned here but come from static getters on IndexTodayNewsFragment.
 */
package com.belreno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.presenter.fpresenter.GoodsListHelper;
import com.belreno.shoppingguide.presenter.fpresenter.IndexTodayCategoryPresenterImpl;
import com.belreno.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;
import com.belreno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;
import com.belreno.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, IndexTodayCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private GridLayoutManager layoutManager;
    private IndexTodayCategoryPresenter presenter;
    /**
     * Stays "" when the argument is null or empty, so getCategoryId never returns null.
     */
    private String categoryId = "";

    /**
     * Only the cid goes into the arguments, under the key "cid" that inflateContentView reads
     * back, so the id survives re-creation.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end is reported only when wasVisible holds, so that an onPageEnd does not come
        // without an earlier onPageStart from onVisible.
        if (wasVisible) {
            StatAgent.onPageEnd();
        }
    }


    @Override
    protected void lazyLoad() {
        // Both flags must hold. initViews sets isPrepared and calls this again, so whichever
        // comes last triggers the load.
        if (isVisible && isPrepared) {
            //重置页码
            presenter.setCurrentPage(1);
            // No adapter yet means nothing has been loaded: the presenter prepares its state and
            // views and then starts the first load.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.prepareLoad();
                presenter.prepareViews();
                presenter.loadData(70002);
            } else {
                // The list already has data, so this overrides the page of 1 set above with the
                // last visible position. For example, with item 23 last on screen the page becomes
                // 23. With no item visible, findLastVisibleItemPosition gives -1.
                presenter.setCurrentPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row. The presenter gets this manager through getLayoutManager, so it is
        // ready before the first load.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // Pull-to-refresh calls onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set last, after the layout manager and refresh listener are in place, because
        // lazyLoad may start a load at once.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexTodayCategoryPresenterImpl(this);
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
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-button views are held by IndexTodayNewsFragment and reached through static
        // getters, so this fragment and that one share the same views.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class calls inflateContentView, which assigns rootView, and ButterKnife then
        // fills the @Bind fields from it through IndexTodayCategoryFragment$$ViewBinder.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that inflateContentView assigns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Needs the arguments bundle that newInstance sets. A null or empty cid keeps the default
        // "".
        String cidTemp = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cidTemp)) {
            categoryId = cidTemp;
        }
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    public void onRefresh() {
        // Starts a refresh load through the presenter, which takes over the swipe layout through
        // getSwipeToLoadLayout.
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The category id is part of the page name, so each category is counted on its own. For
        // example, cid "5" gives "IndexTodayCategoryFragment_cid=5", and the default "" gives
        // "IndexTodayCategoryFragment_cid=".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null. They stay null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
