/*
 * Declares the in-app search tab's presenter calls: loading search data, setting up its search
 * views, searching a Goods_Search_Hot_New keyword and refreshing on show.
 */
package com.belreno.shoppingguide.presenter.fpresenter.contract;

import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Presenter of the in-app search tab.
 */
public interface DtkSearchPresenter {
    void loadSearchData();

    void initSearchViews();

    void searchKeyword(Goods_Search_Hot_New keyword);

    void refreshOnShow();
}
