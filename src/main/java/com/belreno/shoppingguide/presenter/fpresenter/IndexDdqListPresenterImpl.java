package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenter;
import com.belreno.shoppingguide.ui.fragment.contract.IndexDdqListView;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPage(int position) {
    }

    @Override
    public void prepareLoad() {
    }

    @Override
    public void loadData(int loadType) {
    }
}
