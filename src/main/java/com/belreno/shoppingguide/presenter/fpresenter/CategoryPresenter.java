/*
 * Loads goods of the view's category tag into its grid through one GoodsListHelper. The helper is
 * made on the first loadData, with the "tag" param, no loading layout, no order view and the
 * fragment's float views. Every loadData, the first included, then runs a refresh load. The view
 * must be a Fragment, because it is cast for setFloatViews.
 */
package com.belreno.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;

import com.belreno.shoppingguide.presenter.fpresenter.ipresenter.CategoryListPresenter;
import com.belreno.shoppingguide.ui.fragment.iview.CategoryView;

/**
 * Goods of the view's category tag in a grid; loadData loads them first and on every refresh.
 */
public class CategoryPresenter implements CategoryListPresenter {
    private final CategoryView view;
    private GoodsListHelper helper;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // No helper exists before the first loadData, so a position set then is dropped.
        if (helper != null) {
            helper.setPosition(position);
        }
    }

    @Override
    public void loadData() {
        // Built once; the category tag is read only here, so a later change to the view's tag does
        // not reach the helper.
        if (helper == null) {
            helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), view.getSwipeLayout(),
                    null, view.getErrorLayout(), view.getReloadButton(), null, "tag", view.getCategoryTag())
                    .setFloatViews((Fragment) view, view.getFloatBtnLayout(), view.getCurrentNumText(),
                            view.getTotalNumText(), view.getFloatBtnToTopLayout());
        }
        helper.load(GoodsListHelper.LOAD_REFRESH);
    }
}
