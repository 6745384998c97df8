/*
 * Loads goods of the view's category tag through one GoodsListHelper, built with the loading
 * layout, the order view and the float views attached. loadData only builds the helper and never
 * loads. Each load comes from requestList, with the load type the caller passes. requestList
 * builds the helper first when needed, so it works before loadData.
 */
package com.belreno.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;

import com.belreno.shoppingguide.presenter.fpresenter.ipresenter.CommonListPresenter;
import com.belreno.shoppingguide.ui.fragment.iview.CommonCategoryView;

/**
 * Goods of the view's category tag, in the order view's order.
 */
public class CommonCategoryPresenter implements CommonListPresenter {
    private final CommonCategoryView view;
    private GoodsListHelper helper;

    public CommonCategoryPresenter(CommonCategoryView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // A position set before the helper exists is ignored.
        if (helper != null) {
            helper.setPosition(position);
        }
    }

    @Override
    public void loadData() {
        // Built once; the category tag and order view are read only here, so later loadData calls
        // change nothing.
        if (helper == null) {
            helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getSwipeLayout(),
                    view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), null, "tag", view.getCategoryTag())
                    .setOrderView(view.getOrderView())
                    .setFloatViews((Fragment) view, view.getFloatBtnLayout(), view.getCurrentNumText(),
                            view.getTotalNumText(), view.getFloatBtnToTopLayout());
        }
    }

    @Override
    public void requestList(int loadType) {
        // Makes sure the helper exists, so requestList may be the first call made.
        if (helper == null) {
            loadData();
        }
        helper.load(loadType);
    }
}
