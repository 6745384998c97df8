/*
 * Robolectric tests cover the nine-nine tab of IndexActivity: a two-page pager under a title
 * strip, each page's goods list with sorting, refresh and error reload, and float buttons that
 * show the current and total item numbers and scroll back to the top. The helpers look views up
 * afresh on each call: nine taps the tab and returns fragment 1's view, and page returns the view
 * of the pager's current page fragment. listOfShownPage waits for that page's list to get an
 * adapter. setUp keeps the controller so a test can destroy the activity.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.belreno.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app9642.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() {
        ShopTestSupport.startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    private View nine() {
        // Taps the tab on every call, so the helpers work from any point after setUp.
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        return activity.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private View page() {
        ViewPager pager = nine().findViewById(R.id.viewpager);
        return ((BaseChildFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private RecyclerView listOfShownPage() throws Exception {
        // The wait's result is ignored; if no adapter comes, the caller's assertions fail.
        ShopTestSupport.waitFor(() -> ((RecyclerView) page().findViewById(R.id.swipe_target)).getAdapter() != null);
        return page().findViewById(R.id.swipe_target);
    }

    private String firstPrice(RecyclerView list) throws Exception {
        // Reads the price of the first laid-out item, after waiting for one to exist.
        ShopTestSupport.waitFor(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString();
    }

    private String currentNumber() {
        return ((TextView) nine().findViewById(R.id.tv_float_btn_num_current)).getText().toString();
    }

    @Test
    public void stripTitlesSelectPagesAndFollowSwipes() {
        // The title views are the children of the tab layout's first child.
        ViewGroup strip = (ViewGroup) ((ViewGroup) nine().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        ViewPager pager = nine().findViewById(R.id.viewpager);
        String[] names = activity.getResources().getStringArray(R.array.nine_nine_tab_name);
        assertEquals(2, strip.getChildCount());
        assertEquals(names[0], ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(names[1], ((TextView) strip.getChildAt(1)).getText().toString());
        // A tapped title selects its page, and turning the pager moves the selection back.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(strip.getChildAt(0).isSelected() && !strip.getChildAt(1).isSelected());
    }

    @Test
    public void leavingTheAppReleasesTheFloatViews() {
        nine();
        controller.pause().stop().destroy();
        // Destroying the activity clears the static float views.
        assertNull(IndexNineNineFragment.getRelativeFloatBtn());
        assertNull(IndexNineNineFragment.getTvFloatBtnNumCurrent());
    }

    @Test
    public void pageListsItsColumnSortsRefreshesAndCounts() throws Exception {
        RecyclerView list = listOfShownPage();
        assertEquals(8, list.getAdapter().getItemCount());
        // Eight goods loaded, the loading view hidden and the total float number reads "8".
        assertEquals(View.GONE, page().findViewById(R.id.linear_loading).getVisibility());
        assertEquals("8", ((TextView) nine().findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertEquals(View.VISIBLE, nine().findViewById(R.id.relative_float_btn).getVisibility());

        ((ViewGroup) page().findViewById(R.id.order_view_nine_nine_list)).getChildAt(1).performClick();
        // Tapping the order view's second option reorders the list; the wait lasts until the first
        // price is "9.9".
        ShopTestSupport.waitFor(() -> "9.9".equals(firstPrice(list)));
        assertEquals("9.9", firstPrice(list));

        // Scrolling away from the top gives the to-top button something to undo.
        list.scrollToPosition(7);
        ShopTestSupport.waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        nine().findViewById(R.id.linear_float_btn_to_top).performClick();
        ShopTestSupport.waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Coming back to the page shows the same position as scrolling there did.
        String shown = currentNumber();
        ViewPager pager = nine().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals(shown, currentNumber());

        SwipeToLoadLayout swipe = page().findViewById(R.id.swipeToLoadLayout);
        // A pull refresh keeps the full loading view hidden and shows only the spinner.
        swipe.setRefreshing(true);
        assertEquals(View.GONE, page().findViewById(R.id.linear_loading).getVisibility());
        assertTrue(ShopTestSupport.waitFor(() -> !swipe.isRefreshing()));
    }

    @Test
    public void sortingWorksAfterAQuickPageSwitch() throws Exception {
        ViewPager pager = nine().findViewById(R.id.viewpager);
        // Lays the pages out before the first page's answer is delivered.
        for (int i = 0; i < 100 && pager.getWidth() == 0; i++) {
            // Runs queued main-looper tasks one at a time, at most 100, until the pager has a
            // width.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Switching pages before the first page's answer arrives must not break its sorting.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        RecyclerView list = listOfShownPage();
        ((ViewGroup) page().findViewById(R.id.order_view_nine_nine_list)).getChildAt(1).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> "9.9".equals(firstPrice(list))));
    }

    @Test
    public void failedLoadShowsErrorAndReloadFillsTheList() throws Exception {
        // With the server stopped, the first page's load fails and the error layout shows.
        ShopTestSupport.server.stop();
        ShopTestSupport.server = null;
        View error = page().findViewById(R.id.linear_error_reload);
        assertTrue(ShopTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE));
        ShopTestSupport.startServer();
        page().findViewById(R.id.btn_error_reload).performClick();
        // Reload shows the loading view at once, before the answer arrives.
        assertEquals(View.VISIBLE, page().findViewById(R.id.linear_loading).getVisibility());
        assertEquals(8, listOfShownPage().getAdapter().getItemCount());
        // The error view found before the reload is hidden once the eight goods are back.
        assertEquals(View.GONE, error.getVisibility());
    }
}
