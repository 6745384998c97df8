package com.belreno.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.belreno.shoppingguide.model.RushBuyRoundBean;
import com.belreno.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenter;
import com.belreno.shoppingguide.ui.fragment.contract.IndexDdqListView;

/**
 * Goods of the view's rush round (goods/list round = the round's id) in a linear list, through
 * GoodsListHelper. The page has no float counter: its float getters answer null, which the helper
 * skips. A page without a round has nothing to ask for and shows its empty view.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private GoodsListHelper helper;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPage(int position) {
        if (helper != null) {
            helper.setPosition(position);
        }
    }

    @Override
    public void prepareLoad() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(int loadType) {
        RushBuyRoundBean round = view.getRushBuyRound();
        if (round == null) {
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getRelativeEmptyBase().setVisibility(View.VISIBLE);
            return;
        }
        if (helper == null) {
            helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(),
                    view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                    view.getRelativeEmptyBase(), "round", round.getId())
                    .setFloatViews((Fragment) view, view.getFloatBtnLayout(), view.getCurrentNumText(),
                            view.getTotalNumText(), view.getFloatBtnToTopLayout());
        }
        helper.load(loadType);
    }
}
