package com.belreno.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * Presenter of a goods list by category tag.
 */
public interface CommonListPresenter {
    void setPosition(int position);

    void loadData();

    void requestList(int loadType);
}
