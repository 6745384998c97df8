/*
 * Getters that a search screen exposes, so that code driving it can reach the host activity, the
 * search field, the keyword label and the surrounding layouts.
 */
package com.belreno.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreno.shoppingguide.ui.widget.CleanableEditText;

/**
 * View contract of the search-everywhere tab.
 */
public interface AllSearchView {
    Activity getHostActivity();

    LinearLayout getKeywordBackLayout();

    CleanableEditText getSearchEditText();

    TextView getKeywordView();

    LinearLayout getRightIconLayout();
}
