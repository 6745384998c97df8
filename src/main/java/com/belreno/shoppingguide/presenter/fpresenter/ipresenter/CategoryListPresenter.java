package com.belreno.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * Presenter of the category page's goods grid.
 */
public interface CategoryListPresenter {
    void setPosition(int position);

    void loadData();
}
