package com.belreno.shoppingguide.presenter.fpresenter.contract;

/**
 * Presenter of one rush round's list.
 */
public interface IndexDdqListPresenter {
    void setCurrentPage(int position);

    void prepareLoad();

    void loadData(int loadType);
}
