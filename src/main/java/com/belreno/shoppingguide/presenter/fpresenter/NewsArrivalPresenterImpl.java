/*
 * Sets up one GoodsListHelper in init, with an empty value under cid and a fixed order, then loads
 * it only through refresh.
 */
package com.belreno.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;

import com.belreno.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.belreno.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.dataoke.shoppingguide.app9642.R;

/**
 * The new arrivals: all goods, newest first (order 3), with the home page's float counter.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {
    private final NewsArrivalView view;
    private GoodsListHelper helper;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (helper != null) {
            helper.setPosition(position);
        }
    }

    @Override
    public void init() {
        // No loading layout and no empty view are passed, so loads show only the swipe spinner and
        // no goods fall back to the error layout's text; the reload button is the one inside that
        // layout.
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(),
                null, view.getErrorLayout(), view.getErrorLayout().findViewById(R.id.btn_error_reload),
                null, "cid", "")
                .setOrder(3)
                .setFloatViews((Fragment) view, view.getFloatBtnLayout(), view.getCurrentNumText(),
                        view.getTotalNumText(), view.getFloatBtnToTopLayout());
    }

    @Override
    public void refresh() {
        // init must have run first, or helper is still null.
        helper.load(GoodsListHelper.LOAD_REFRESH);
    }
}
