/*
 * Horizontally scrollable strip of title views kept in step with a ViewPager. setViewPager
 * rebuilds one TextView per TabEntity and wires each click to the pager's setCurrentItem. It also
 * registers a page listener that marks the matching title selected, and the color state list then
 * styles the selected title. Calling it again first detaches the listener from the previous pager,
 * so stale pages stop moving the selection. The pager must already hold its pages when it is
 * bound.
 */
package com.belreno.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app9642.R;

import java.util.List;

/**
 * 功能：与 ViewPager 联动的标题栏. A title tap selects its page; a page change selects its title.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the visible width, so the weighted titles
        // spread across it when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A single field instance, so the very same listener object can later be removed from an old
     * pager.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    /**
     * Makes one title per entity, in page order; the pager must already have its adapter.
     */
    public void setViewPager(ViewPager pager, List<TabEntity> tabEntities) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            title.setTextColor(getResources().getColorStateList(R.color.color_index_tab));
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the viewPager field at click time; removeAllViews drops the old titles
                    // on each rebind, so only titles built for the current pager stay clickable.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(pageListener);
        // Selects the current page's title right away, because the listener only fires on later
        // page changes.
        updateSelection(pager.getCurrentItem());
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /**
     * For a position outside 0..getTabCount()-1, getChildAt gives null, so this returns null.
     */
    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }
}
