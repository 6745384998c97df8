package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.belreno.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;

public class IndexTodayCategoryPresenterImpl implements IndexTodayCategoryPresenter {
    private final IndexTodayCategoryView view;

    public IndexTodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPage(int position) {
    }

    @Override
    public void prepareLoad() {
    }

    @Override
    public void prepareViews() {
    }

    @Override
    public void loadData(int loadType) {
    }
}
