/*
 * Builds a GoodsListHelper for the page's cid in prepareLoad, then attaches the order view and the
 * float counter in prepareViews; loadData only forwards to the helper, so both prepare calls must
 * come before it.
 */
package com.belreno.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;

import com.belreno.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.belreno.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;

/**
 * Goods of a home classify page's cid, in the order view's order, with the home page's float counter.
 */
public class IndexTodayCategoryPresenterImpl implements IndexTodayCategoryPresenter {
    private final IndexTodayCategoryView view;
    private GoodsListHelper helper;

    public IndexTodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPage(int position) {
        // Position updates that arrive before prepareLoad are dropped.
        if (helper != null) {
            helper.setPosition(position);
        }
    }

    @Override
    public void prepareLoad() {
        // Each call makes a new helper; with no empty view passed, a classify without goods shows
        // the error layout with its empty-goods text instead.
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(),
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), null,
                "cid", view.getCategoryId());
    }

    @Override
    public void prepareViews() {
        helper.setOrderView(view.getOrderView())
                .setFloatViews((Fragment) view, view.getFloatBtnLayout(), view.getCurrentNumText(),
                        view.getTotalNumText(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void loadData(int loadType) {
        helper.load(loadType);
    }
}
