package com.belreno.shoppingguide.presenter.fpresenter;

import com.belreno.shoppingguide.data.db.SearchHistoryDb;
import com.belreno.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.belreno.shoppingguide.ui.fragment.views.AllSearchView;
import com.belreno.shoppingguide.ui.widget.CleanableEditText;
import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜: shows the keyword the search page was opened with (extra "keyword"); a search saves the
 * word to the history and opens its results page, as the in-app search does.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;
    private final SearchHistoryDb history;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
        history = new SearchHistoryDb(view.getHostActivity());
    }

    @Override
    public void loadSearchData() {
        String keyword = view.getHostActivity().getIntent().getStringExtra("keyword");
        CleanableEditText edit = view.getSearchEditText();
        if (keyword != null) {
            edit.setText(keyword);
            edit.setSelection(keyword.length());
        }
        DtkSearchPresenterImpl.bindSearchBar(view, this::searchKeyword);
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        DtkSearchPresenterImpl.search(view.getHostActivity(), history, keyword);
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New keyword) {
        searchKeyword(keyword);
    }
}
