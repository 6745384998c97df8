/*
 * Lists what the home page presenter reads from its fragment: the title logo layout, description
 * and logo image, and the host activity and fragment. It also covers the deploy grid, the pager,
 * tab strip and cut-line indicator, the drag float view and float ad image, and the error-reload
 * layout.
 */
package com.belreno.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreno.shoppingguide.ui.fragment.base.BaseFragment;
import com.belreno.shoppingguide.ui.widget.DragFloatView;
import com.belreno.shoppingguide.ui.widget.HackyViewPager;
import com.belreno.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * View contract of the home page's header, classify strip and pager.
 */
public interface IndexTabView {
    LinearLayout getTitleLogoLayout();

    TextView getTitleDescText();

    ImageView getTitleLogoImage();

    Activity getHostActivity();

    BaseFragment getBaseFragment();

    GridView getDeployGrid();

    HackyViewPager getViewPager();

    DragFloatView getDragFloatView();

    CustomTabLayout getTabLayout();

    View getCutLineIndicator();

    LinearLayout getErrorReloadLayout();

    ImageView getFloatAdImage();
}
