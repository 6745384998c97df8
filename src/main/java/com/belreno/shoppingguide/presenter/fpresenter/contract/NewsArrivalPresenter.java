package com.belreno.shoppingguide.presenter.fpresenter.contract;

/**
 * Presenter of the home page's new-arrivals list.
 */
public interface NewsArrivalPresenter {
    void updatePosition(int position);

    void init();

    void refresh();
}
