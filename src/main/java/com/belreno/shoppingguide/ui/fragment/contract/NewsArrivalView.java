/*
 * Lists what the new-arrivals presenter needs from its fragment: the host activity, the recycler
 * with its grid layout manager and swipe-to-load layout, the cut line, the error layout, and the
 * floating counter and back-to-top views.
 */
package com.belreno.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * View contract of the home page's new-arrivals list.
 */
public interface NewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    View getCutLine();

    LinearLayout getErrorLayout();

    /**
     * The one call here that asks the fragment to act rather than return something.
     */
    void reloadAll();

    GridLayoutManager getLayoutManager();
}
