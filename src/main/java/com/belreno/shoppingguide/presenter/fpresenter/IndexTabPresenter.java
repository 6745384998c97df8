package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.model.db.Today_Classify;
import com.belreno.shoppingguide.ui.fragment.iview.IndexTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the home page's header, classify strip and pager.
 */
public class IndexTabPresenter {
    public static List<Today_Classify> classifyList = new ArrayList<>();
    private final IndexTabView view;

    public IndexTabPresenter(IndexTabView view) {
        this.view = view;
    }

    public void loadContent() {
    }

    public void clearTabs() {
    }

    public void reloadPages() {
    }

    public void initTabs() {
    }

    public void bindTabs() {
    }

    public void setupDeployGrid() {
    }

    public void openSearchPage() {
    }
}
