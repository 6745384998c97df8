/*
 * Runs the search page. loadSearchData requests the hot words and the categories, shows each list
 * as tags in its own section, and shows the history rows from SQLite. initSearchViews wires the
 * tags, the history, the clear button, the suggestion list and the search bar, so each of them
 * ends in searchKeyword. The static search, word and bindSearchBar are also used by
 * AllSearchPresenterImpl, so both pages save and open searches the same way.
 */
package com.belreno.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreno.shoppingguide.data.db.SearchHistoryDb;
import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belreno.shoppingguide.model.response.ResponseSearchWords;
import com.belreno.shoppingguide.net.ApiClient;
import com.belreno.shoppingguide.net.ParamUtil;
import com.belreno.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.belreno.shoppingguide.ui.fragment.views.AllSearchView;
import com.belreno.shoppingguide.ui.fragment.views.DtkSearchView;
import com.belreno.shoppingguide.util.web.WebLauncher;
import com.dataoke.shoppingguide.app9642.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索页 (the app's goods): hot words and categories from the shop API and the history from SQLite
 * as tags, each section hidden while it has none; typing lists search/suggest's words under the
 * search bar. A search saves the word to the history and opens its results page.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    /**
     * Passed to WebLauncher.open with each results page this class opens.
     */
    static final int REQUEST_SEARCH = 1101;
    private final DtkSearchView view;
    private final SearchHistoryDb history;
    /**
     * The rows as last shown, newest first, so history tag i is historyRows.get(i); showHistory
     * replaces the list rather than editing it.
     */
    private List<Goods_Search_Hot_New> historyRows = new ArrayList<>();

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
        history = new SearchHistoryDb(view.getHostActivity());
    }

    @Override
    public void loadSearchData() {
        // Both requests start at once and may answer in either order; each section stays hidden
        // until its own answer arrives.
        loadWords(ApiClient.getApi(ApiClient.BASE_URL).requestSearchHotWords(params("search/hot", null)),
                view.getHotListLayout(), view.getHotFlowLayout());
        loadWords(ApiClient.getApi(ApiClient.BASE_URL).requestSearchCategories(params("search/category", null)),
                view.getCategoryListLayout(), view.getCategoryFlowLayout());
        // Reads the history from SQLite on the calling thread, unlike the two word lists.
        showHistory();
    }

    @Override
    public void initSearchViews() {
        bindSearchBar(view, this::searchKeyword);
        // Hot and category tags carry only text, so the word is rebuilt from the tag's TextView
        // with act 1 and describe equal to name.
        TagFlowLayout.OnTagClickListener tagSearch = (tag, position) ->
                searchKeyword(word(((TextView) tag).getText().toString()));
        view.getHotFlowLayout().setOnTagClickListener(tagSearch);
        view.getCategoryFlowLayout().setOnTagClickListener(tagSearch);
        // A history tap searches with the saved row itself, so its stored describe is kept.
        view.getHistoryFlowLayout().setOnTagClickListener((tag, position) -> searchKeyword(historyRows.get(position)));
        // The history is read again after clearing, so the empty section hides.
        view.getClearHistoryLayout().setOnClickListener(v -> {
            history.clear();
            showHistory();
        });
        view.getRelativeWordList().setOnItemClickListener((parent, item, position, id) ->
                searchKeyword(word((String) parent.getItemAtPosition(position))));
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change starts a suggest request for the trimmed text, so "  shoe " and
                // "shoe" ask for the same words.
                suggest(s.toString().trim());
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // The history is redrawn only when a search happened; a blank word leaves it as it is.
        if (search(view.getHostActivity(), history, keyword)) {
            showHistory();
        }
    }

    @Override
    public void refreshOnShow() {
        // The history is read again because it may have changed while the page was hidden, for
        // example by the all-search page, which writes the same database.
        showHistory();
    }

    private void showHistory() {
        historyRows = history.list();
        List<String> names = new ArrayList<>();
        for (Goods_Search_Hot_New row : historyRows) {
            // Tags show describe rather than name, while a tapped tag still searches with the
            // whole row.
            names.add(row.getDescribe());
        }
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), names);
    }

    private void loadWords(Observable<ResponseSearchWords> request, LinearLayout section, TagFlowLayout flow) {
        // The section stays hidden until an answer arrives; errors are swallowed, so a failed
        // request leaves it hidden.
        section.setVisibility(View.GONE);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showTags(section, flow, words(response)), throwable -> {
                });
    }

    private void suggest(String keyword) {
        // Empty text hides the suggestions and sends no request.
        if (keyword.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.getApi(ApiClient.BASE_URL).requestSearchSuggest(params("search/suggest", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An answer for a text no longer in the search bar is dropped.
                    if (keyword.equals(view.getSearchEditText().getText().toString().trim())) {
                        // A failed status or null data gives an empty list here, and an empty list
                        // hides the suggestion layout.
                        List<String> words = words(response);
                        view.getRelativeWordList().setAdapter(
                                new ArrayAdapter<>(view.getHostActivity(), R.layout.item_search_word, words));
                        view.getRelativeWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, throwable -> {
                });
    }

    private static List<String> words(ResponseSearchWords response) {
        // Status 0 with data set is the only case that returns words; anything else gives an empty
        // list, which hides the section in showTags.
        return response.getStatus() == 0 && response.getData() != null
                ? response.getData() : Collections.<String>emptyList();
    }

    private static void showTags(LinearLayout section, TagFlowLayout flow, List<String> tags) {
        flow.setTags(tags);
        section.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static Map<String, String> params(String route, String keyword) {
        Map<String, Object> params = new HashMap<>();
        // "r" names the route on "/"; "kw" is sent only when a keyword is given, as search/suggest
        // needs.
        params.put("r", ParamUtil.wrapValue(route));
        if (keyword != null) {
            params.put("kw", ParamUtil.wrapValue(keyword));
        }
        // buildParams ignores its context, so passing null is fine here.
        return ParamUtil.buildParams(params, null);
    }

    /**
     * A search row for the word, as the search fragments make it.
     */
    static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        // Act 1 marks a search, and describe equals name until search trims both.
        word.setAct(1);
        word.setName(name);
        word.setDescribe(name);
        return word;
    }

    /**
     * The IME search action and the search icon search the search bar's text.
     */
    static void bindSearchBar(AllSearchView view, Action1<Goods_Search_Hot_New> search) {
        view.getSearchEditText().setOnEditorActionListener((edit, actionId, event) -> {
            // Other IME actions return false, so the editor handles them as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // Passes the untrimmed text; search trims it and drops a blank word.
            search.call(word(edit.getText().toString()));
            return true;
        });
        view.getRightIconLayout().setOnClickListener(v ->
                search.call(word(view.getSearchEditText().getText().toString())));
    }

    /**
     * Saves the word, name and text trimmed, to the history and opens its results page; a blank word does nothing.
     * Returns whether it searched.
     */
    static boolean search(Activity activity, SearchHistoryDb history, Goods_Search_Hot_New keyword) {
        // A null name counts as blank. For example, "  shoes " becomes "shoes", while "   "
        // returns false with nothing saved and no page opened.
        String name = keyword.getName() == null ? "" : keyword.getName().trim();
        if (name.isEmpty()) {
            return false;
        }
        keyword.setName(name);
        // Describe is trimmed on its own, or set to the name when null, so a row can show a text
        // different from its name.
        keyword.setDescribe(keyword.getDescribe() == null ? name : keyword.getDescribe().trim());
        // Saved before the results page opens, and it moves an earlier row of the same name to the
        // front.
        history.save(keyword);
        // Uri.encode percent-encodes the name before it is appended to the search_result_url
        // string; for example, a space becomes %20.
        WebLauncher.open(activity, activity.getString(R.string.search_result_url) + Uri.encode(name), REQUEST_SEARCH);
        return true;
    }
}
