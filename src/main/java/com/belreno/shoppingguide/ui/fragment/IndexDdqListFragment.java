package com.belreno.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belreno.shoppingguide.model.RushBuyRoundBean;
import com.belreno.shoppingguide.presenter.fpresenter.GoodsListHelper;
import com.belreno.shoppingguide.presenter.fpresenter.IndexDdqListPresenterImpl;
import com.belreno.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenter;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.fragment.contract.IndexDdqListView;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.belreno.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * List of goods for one rush-buy round. The presenter reads every view and the round through the
 * IndexDdqListView getters, so those getters define what it can touch.
 */
public class IndexDdqListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    /**
     * Starts as an empty bean so getRushBuyRound never returns null before inflateContentView. It
     * becomes null there if the argument is missing.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();//抢购轮次
    private int currentPage = 0;
    /**
     * Static, so it is shared by every instance. It is set to 0 in onResume() and 1 in onPause(), and the last
     * call on any instance wins.
     */
    public static int visibleState = 0;

    /**
     * The round travels as a Serializable argument so it survives re-creation. The key must match
     * the one read in inflateContentView.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End the page only if it was resumed, so each onPageEnd pairs with the onPageStart in
        // onVisible.
        if (wasVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("isVisible-->" + isVisible);
        // Both flags must hold. initViews sets isPrepared and calls this again, so whichever of
        // visibility or view creation comes last triggers the load.
        if (isVisible && isPrepared) {
            //重置页码
            presenter.setCurrentPage(1);
            // No adapter means nothing was loaded yet. Otherwise the existing list is kept and
            // only the page is synced from the layout manager.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.prepareLoad();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // Must be set before the call below, or lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view, which the base class produces and inflateContentView assigns.
        ButterKnife.bind(this, rootView);
        return rootView;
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
        return null;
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The round is part of the page name, so each round is counted separately. A missing
        // round counts as "null".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + (rushBuyRound == null ? null : rushBuyRound.getRound_show()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields, so the getters return null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }
}
