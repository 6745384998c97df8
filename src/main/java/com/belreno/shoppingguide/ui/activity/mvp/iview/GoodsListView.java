/*
 * Getter-only contract for a goods-list screen. Code holding just this interface can reach the
 * host activity, the intent, the grid list and its layout manager, the swipe layout, and the
 * header, error, footer and loading layouts, title texts, reload button and two spacing
 * decorations without knowing the concrete screen.
 */
package com.belreno.shoppingguide.ui.activity.mvp.iview;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.util.SpaceItemDecoration;

public interface GoodsListView  {

    Button getReloadButton();

    Activity getActivity();

    RecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    Intent getIntent();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getHeaderLayout();

    LinearLayout getErrorLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getFooterLayout();

    SpaceItemDecoration getItemDecoration();

    SpaceItemDecoration getHeaderDecoration();

    LinearLayout getLoadingLayout();

}
