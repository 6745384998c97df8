/*
 * Declares the search-everywhere tab's presenter calls: loading its search data, and searching a
 * Goods_Search_Hot_New keyword, with a separate call for clipboard keywords.
 */
package com.belreno.shoppingguide.presenter.fpresenter.contract;

import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Presenter of the search-everywhere tab.
 */
public interface AllSearchPresenter {
    void loadSearchData();

    void searchKeyword(Goods_Search_Hot_New keyword);

    void searchClipboardKeyword(Goods_Search_Hot_New keyword);
}
