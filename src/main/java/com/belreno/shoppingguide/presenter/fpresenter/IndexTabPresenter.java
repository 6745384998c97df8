/*
 * Drives the home page from two separate index requests. loadContent fills the title bar and the
 * floating ad. initTabs refreshes the static classifyList and rebuilds the pager and tab strip
 * through bindTabs and setPages. The pager adapter is made on the first setPages and reused after
 * that, and the new-arrivals fragment is kept across rebuilds until clearTabs drops it. Failures
 * of both requests end in the same error layout.
 */
package com.belreno.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belreno.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.belreno.shoppingguide.model.db.Today_Classify;
import com.belreno.shoppingguide.model.response.ResponseIndexContent;
import com.belreno.shoppingguide.net.ApiClient;
import com.belreno.shoppingguide.net.ParamUtil;
import com.belreno.shoppingguide.ui.activity.NineNieActivity;
import com.belreno.shoppingguide.ui.activity.SearchActivity;
import com.belreno.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.belreno.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.belreno.shoppingguide.ui.fragment.iview.IndexTabView;
import com.belreno.shoppingguide.ui.widget.tablayout.TabEntity;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app9642.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the home page's header, classify strip and pager. The header comes from
 * index/content; the pages are the new arrivals (page 0) and one page per classify of
 * index/classify (classify i is page i + 1). A failed request shows the error layout, whose
 * reload button reloads everything.
 */
public class IndexTabPresenter {
    /**
     * Static, so its contents outlive this presenter and are shared by every instance: initTabs
     * replaces the contents in place, clearTabs empties it and bindTabs reads it.
     */
    public static List<Today_Classify> classifyList = new ArrayList<>();
    private final IndexTabView view;
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Made once by bindTabs and reused on every later bind, so the new-arrivals page keeps its
     * fragment while the classify pages are recreated; clearTabs sets it back to null.
     */
    private IndexTodayNewsArrivalFragment arrivalPage;
    /**
     * Titles of the pages last handed to setPages, kept for the classify grid; each setPages
     * replaces it with a new list rather than changing it.
     */
    private List<String> titles = new ArrayList<>();

    public IndexTabPresenter(IndexTabView view) {
        this.view = view;
    }

    /**
     * Every request here carries only the route under "r"; the map goes to ParamUtil.buildParams
     * together with the activity to give the request's parameters.
     */
    private static Map<String, String> query(String route, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamUtil.wrapValue(route));
        return ParamUtil.buildParams(params, activity);
    }

    public void loadContent() {
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestIndexContent(query("index/content", view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero status counts as a failure just like a thrown error, so both show
                    // the error layout.
                    if (response.getStatus() != 0) {
                        showError();
                        return;
                    }
                    showContent(response.getData());
                }, throwable -> showError());
    }

    private void showContent(final ResponseIndexContent.Data content) {
        final Activity activity = view.getHostActivity();
        Glide.with(activity).load(content.getLogo()).into(view.getTitleLogoImage());
        view.getTitleDescText().setText(content.getHot_search_desc());
        Glide.with(activity).load(content.getFloat_ad_pic()).into(view.getFloatAdImage());
        view.getDragFloatView().setVisibility(View.VISIBLE);
        // content is final so the listener can read the ad's tag whenever the float view is
        // clicked.
        view.getDragFloatView().setOnClickListener(v -> activity.startActivity(
                new Intent(activity, NineNieActivity.class).putExtra("categoryTag", content.getFloat_ad_tag())));
    }

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set anew on each error, replacing the previous one; a click hides the
        // layout and leaves reloading to IndexTodayNewsFragment.reloadAll.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            IndexTodayNewsFragment.reloadAll();
        });
    }

    /**
     * Empties the classify list, the pager and the strip.
     */
    public void clearTabs() {
        classifyList.clear();
        arrivalPage = null;
        setPages(new ArrayList<>(), new ArrayList<>());
    }

    public void reloadPages() {
        // initTabs only starts the request, so bindTabs right after it binds the classify list
        // already held (empty after clearTabs) at once, and the answer binds again with the new
        // list.
        initTabs();
        bindTabs();
    }

    /**
     * Loads the classify list, then binds its pages and moves to a pushed classify.
     */
    public void initTabs() {
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestClassifyList(query("index/classify", view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        showError();
                        return;
                    }
                    // Clearing before addAll leaves only this answer's classifies, not those of an
                    // earlier load.
                    classifyList.clear();
                    classifyList.addAll(response.getData());
                    bindTabs();
                    // Runs after bindTabs so the classify pages it may move to are already in the
                    // pager.
                    IndexTodayNewsFragment.showPushedClassify();
                }, throwable -> showError());
    }

    /**
     * Fills the pager and the strip: the new arrivals, then one page per classify of classifyList.
     */
    public void bindTabs() {
        if (arrivalPage == null) {
            arrivalPage = IndexTodayNewsArrivalFragment.newInstance("shangxin", view.getBaseFragment());
        }
        List<String> pageTitles = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        pageTitles.add(view.getHostActivity().getString(R.string.today_new_arrival));
        pages.add(arrivalPage);
        // With three classifies A, B and C the pager gets four pages, titled today's new arrival,
        // A, B and C; each classify page is a new fragment made from its name and cid.
        for (Today_Classify classify : classifyList) {
            pageTitles.add(classify.getName());
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        setPages(pageTitles, pages);
    }

    private void setPages(List<String> pageTitles, List<BaseFragment> pages) {
        // The adapter is made and attached to the ViewPager only once; later calls just swap its
        // data.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseChildFragmentAdapter(view.getBaseFragment().getChildFragmentManager(),
                    view.getHostActivity());
            view.getViewPager().setAdapter(pagerAdapter);
        }
        titles = pageTitles;
        pagerAdapter.setData(pageTitles, pages);
        List<TabEntity> tabEntities = new ArrayList<>();
        for (String title : pageTitles) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        // The strip is rebuilt from the same titles each time, one TabEntity per page, so its tabs
        // match the pager's pages.
        view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
    }

    /**
     * Fills the classify layer's grid with every page's title, in page order.
     */
    public void setupDeployGrid() {
        // The ArrayAdapter gets the titles list of the moment; a later setPages assigns a new
        // list, so the grid shows new pages only after this is called again.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_deploy_grid, titles));
    }

    public void openSearchPage() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
