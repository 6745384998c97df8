package com.belreno.shoppingguide.presenter.fpresenter.contract;

/**
 * Presenter of a home classify page.
 */
public interface IndexTodayCategoryPresenter {
    void setCurrentPage(int position);

    void prepareLoad();

    void prepareViews();

    void loadData(int loadType);
}
