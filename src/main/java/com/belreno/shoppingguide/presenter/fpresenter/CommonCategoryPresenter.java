package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.presenter.fpresenter.ipresenter.CommonListPresenter;
import com.belreno.shoppingguide.ui.fragment.iview.CommonCategoryView;

public class CommonCategoryPresenter implements CommonListPresenter {
    private final CommonCategoryView view;

    public CommonCategoryPresenter(CommonCategoryView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void requestList(int loadType) {
    }
}
