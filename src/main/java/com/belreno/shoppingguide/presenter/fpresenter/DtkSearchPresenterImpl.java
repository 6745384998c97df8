package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.belreno.shoppingguide.ui.fragment.views.DtkSearchView;
import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadSearchData() {
    }

    @Override
    public void initSearchViews() {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
    }

    @Override
    public void refreshOnShow() {
    }
}
