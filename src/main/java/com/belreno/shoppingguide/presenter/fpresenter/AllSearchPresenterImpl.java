package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.belreno.shoppingguide.ui.fragment.views.AllSearchView;
import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;

public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadSearchData() {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New keyword) {
    }
}
