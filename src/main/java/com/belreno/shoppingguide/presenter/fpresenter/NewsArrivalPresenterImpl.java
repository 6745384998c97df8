package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.belreno.shoppingguide.ui.fragment.contract.NewsArrivalView;

public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {
    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh() {
    }
}
