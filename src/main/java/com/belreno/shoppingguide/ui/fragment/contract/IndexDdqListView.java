/*
 * Lists what a rush round list's presenter reads from its fragment: the host activity, the
 * RushBuyRoundBean it shows, and the views it drives. These are the recycler with its linear
 * layout manager and swipe-to-load layout, the empty, error-reload and loading layouts with the
 * reload button, and the floating counter and back-to-top views.
 */
package com.belreno.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.model.RushBuyRoundBean;
import com.belreno.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * View contract of one rush round's list.
 */
public interface IndexDdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
