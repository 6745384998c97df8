package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.presenter.fpresenter.ipresenter.CategoryListPresenter;
import com.belreno.shoppingguide.ui.fragment.iview.CategoryView;

public class CategoryPresenter implements CategoryListPresenter {
    private final CategoryView view;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void loadData() {
    }
}
