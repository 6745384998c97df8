/*
 * Shows one category's goods list in a two-column grid whose data the CategoryPresenter loads,
 * reading widgets back through the CategoryView getters here. inflateContentView inflates the
 * layout and takes the tag from the arguments. onCreateView binds the views, and initViews sets up
 * the grid, marks the fragment prepared and calls lazyLoad. lazyLoad acts only while isVisible and
 * isPrepared both hold. Pull-to-refresh reloads through the presenter.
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
import com.belreno.shoppingguide.presenter.fpresenter.CategoryPresenter;
import com.belreno.shoppingguide.presenter.fpresenter.ipresenter.CategoryListPresenter;
import com.belreno.shoppingguide.ui.activity.NineNieActivity;
import com.belreno.shoppingguide.ui.fragment.iview.CategoryView;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;
import com.belreno.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.b.g;

/**
 * 分类页面
 */
public class CategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, CategoryView {

    /**
     * Bound by CategoryFragment$$ViewBinder in onCreateView, and set to null again in onDestroyView().
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /*error layout and btn*/
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Stays "" unless the arguments carry a non-empty "categoryTag" value.
     */
    private String categoryTag = "";
    /**
     * Set by initPresenter; lazyLoad and onRefresh both dereference it, so initPresenter must run
     * before either.
     */
    private CategoryListPresenter presenter;
    /**
     * Created in initViews. lazyLoad reads it only once an adapter exists, which happens after
     * initViews.
     */
    private GridLayoutManager layoutManager;

    @Override
    protected void onVisible() {
        super.onVisible();
        // For example, categoryTag "shoes" passes "CategoryFragment_categoryTag=shoes" to g.b.
        g.b(this.getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // wasVisible comes from BaseFragment; g.d is called only if the fragment had been visible
        // before.
        if (wasVisible) {
            g.d();
        }

    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // Position goes to 1 on every pass before the branch, so a first load starts from 1.
            presenter.setPosition(1);
            // With no adapter yet, this is the first load. Later passes keep the existing data and
            // only hand the last visible position to setPosition.
            if (recyclerGoodsList.getAdapter() == null) {
                // With a null activity nothing loads and the adapter stays null, so the next
                // lazyLoad pass tries the first load again.
                if (activity != null) {
                    presenter.loadData();
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));


        // isPrepared must be set before this lazyLoad call, or its isVisible && isPrepared guard
        // could not pass when the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached after the first lazyLoad, so a pull cannot start before
        // setup finishes.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        presenter = new CategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {

        return recyclerGoodsList;
    }


    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float counter's views come from static NineNieActivity
        // accessors, not from this fragment's layout.
        return NineNieActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return NineNieActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return NineNieActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return NineNieActivity.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return NineNieActivity.getFloatBtnToTopLayout();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //views init
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Banner item clicks are accepted but do nothing here.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);

        // Reads the key "categoryTag", where CommonCategoryListFragment reads "category_tag".
        // getArguments() must be non-null at this point.
        String str = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(str)) {
            categoryTag = str;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh calls loadData directly, without resetting the position the way lazyLoad does.
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView runs the binder's unbind, so every @Bind field is
        // null once the view is gone.
        ButterKnife.unbind(this);
    }
}
