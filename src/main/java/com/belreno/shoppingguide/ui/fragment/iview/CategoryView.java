/*
 * Lists what the category grid's presenter reads from its fragment: the host activity and category
 * tag, the recycler with its grid layout manager and swipe layout, the error layout with its
 * reload button, and the floating counter and back-to-top views; CommonCategoryView extends it.
 */
package com.belreno.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * View contract of the category page's goods grid.
 */
public interface CategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
