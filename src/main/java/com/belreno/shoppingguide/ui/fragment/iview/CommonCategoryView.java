package com.belreno.shoppingguide.ui.fragment.iview;

import android.widget.LinearLayout;

import com.belreno.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * View contract of a goods list by category tag: the category grid's, with its order view and
 * loading layout.
 */
public interface CommonCategoryView extends CategoryView {
    GoodsListOrderByView getOrderView();

    LinearLayout getLoadingLayout();
}
