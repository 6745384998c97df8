/*
 * A search-screen fragment driven by a DtkSearchPresenter. Through the DtkSearchView getters it
 * exposes its search bar, related-word list, and hot, category and history tag sections, which the
 * presenter fills. initViews wires the back button and marks the fragment prepared. lazyLoad then
 * has the presenter load data and set up the views, once per instance. Each onShow asks the
 * presenter to refresh, and setKeyword runs a search for a keyword the caller supplies.
 */
package com.belreno.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app9642.R;
import com.belreno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belreno.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.belreno.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.belreno.shoppingguide.ui.fragment.views.DtkSearchView;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.widget.CleanableEditText;
import com.belreno.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.b.g;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set after the first successful load and never cleared in this class. Later lazyLoad calls
     * therefore do not reload, even after the view is destroyed and rebuilt.
     */
    private boolean dataLoaded = false;

    /**
     * Created in initPresenter. lazyLoad, setKeyword and onShow call it without null checks.
     */
    private DtkSearchPresenter presenter;

    /**
     * g.d runs only when wasVisible is set; there is no resumed flag to clear here.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible)
        {
            g.d();
        }
    }

    /**
     * Stores the tag in the arguments under "category_tag", as AllSearchFragment does.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * loadSearchData runs before initSearchViews. The flag is set only after both return, so if
     * either throws, dataLoaded stays false and a later call tries again.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared && !dataLoaded)
        {
            presenter.loadSearchData();
            presenter.initSearchViews();
            dataLoaded = true;
        }
    }

    @Override
    protected void initViews() {
        // Hides the keyboard while the box is bound, then finishes the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null)
                {
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // isPrepared has to be set before this call, or lazyLoad's guard rejects it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // Fills the @Bind fields through DtkSearchFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Ignores null or empty input. Otherwise it builds an item with act 1 and the keyword as name
     * and describe, and fills the box and the label. It puts the cursor at the end, so "bag" puts
     * it at 3, and calls searchKeyword. The views must be bound.
     */
    public void setKeyword(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0)
        {
            Goods_Search_Hot_New goods_search_hot  = new Goods_Search_Hot_New();
            goods_search_hot.setAct(1);
            goods_search_hot.setName(keyword);
            goods_search_hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.searchKeyword(goods_search_hot);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike AllSearchFragment, resuming does not check the clipboard.
        g.b(TAG);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs on every show, whatever the state of dataLoaded.
        presenter.refreshOnShow();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int index) {
    }

    /**
     * Returns the intent of the host activity, so activity must be attached.
     */
    @Override
    public Intent getActivityIntent() {
        return activity.getIntent();
    }

    /**
     * These getters return bound views to the presenter, or null after onDestroyView.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getKeywordBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }
    /**
     * Returns the trimmed box text, so " bag " gives "bag", or an empty string when unbound.
     */
    public String getKeyword() {
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }
    @Override
    public TextView getKeywordView() {
        return tvSearchKeyword;
    }
    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }
}
