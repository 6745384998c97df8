/*
 * Lists what a home classify page's presenter reads from its fragment: the host activity and
 * category id, and the recycler with its grid layout manager and swipe-to-load layout. It also
 * covers the order view and cut line, the error-reload and loading layouts with the reload button,
 * and the floating counter and back-to-top views.
 */
package com.belreno.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;
import com.belreno.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * View contract of a home classify page.
 */
public interface IndexTodayCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    View getCutLine();
}
