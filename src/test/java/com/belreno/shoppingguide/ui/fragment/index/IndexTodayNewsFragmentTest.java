/*
 * Robolectric tests of the home tab, the fragment at index 0 of IndexActivity, run against the
 * shop API. They cover its header with error reload, the five-page classify pager and its tab
 * strip, the new arrivals and category lists, the classify layer, the search bar and the effects
 * WebView. setUp starts the server, but only start() builds the activity, so a test can call
 * offline() first and make the very first requests fail. offline() points shop.api.url at a closed
 * port, and ShopTestSupport.startServer is called again when a test needs answers back. Most
 * checks go through ShopTestSupport.waitFor because the pages fill in from network answers.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.ui.activity.IndexActivity;
import com.belreno.shoppingguide.ui.activity.NineNieActivity;
import com.belreno.shoppingguide.ui.activity.SearchActivity;
import com.belreno.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.belreno.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.belreno.shoppingguide.ui.widget.HackyViewPager;
import com.belreno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app9642.R;
import com.xckj.stat.sdk.b.g;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {
    /**
     * Kept so tests can reach the activity for started intents and for sending it the back key.
     */
    private ActivityController<IndexActivity> controller;
    private IndexTodayNewsFragment home;

    @Before
    public void setUp() {
        ShopTestSupport.startServer();
    }

    /**
     * Only builds the activity; home is the first fragment the support manager lists. Each test
     * calls this itself, after offline() where the start must fail.
     */
    private void start() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        home = (IndexTodayNewsFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Five is the number of classify pages once the header has loaded. Right after reloadAll the
     * adapter holds a single page, so this also waits for the reload to finish.
     */
    private void waitForPages() throws Exception {
        assertTrue(ShopTestSupport.waitFor(() -> home.getViewPager().getAdapter().getCount() == 5));
    }

    /**
     * The tests read this fragment's views and wait for them to be shown, so they rely on getItem
     * returning the fragment the pager shows rather than a detached new one.
     */
    private Fragment page(int position) {
        return ((FragmentPagerAdapter) home.getViewPager().getAdapter()).getItem(position);
    }

    /**
     * Gives null while the row at that position has no view holder, for example before the list
     * has laid it out. The wait conditions therefore call equals on the expected title, so they
     * stay false instead of throwing.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).getText().toString();
    }

    /**
     * Binds a free port, then closes it at the end of the try. The URL then names a loopback port
     * nothing listens on, and requests to it are expected to be refused.
     */
    private static void offline() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("shop.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    private View find(int id) {
        return home.getRootView().findViewById(id);
    }

    /**
     * Advances the main looper's clock by two seconds and runs what comes due, so delayed work
     * such as closing the layer is done before the layer is checked.
     */
    private void idleAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void headerFailsShowsErrorAndReloadLoadsAll() throws Exception {
        // offline() comes before start(), so the first header request already fails and the error
        // reload layout is what is shown.
        offline();
        start();
        assertTrue(ShopTestSupport.waitFor(() -> home.getErrorReloadLayout().isShown()));
        ShopTestSupport.startServer();
        // One click on reload must bring back the whole tab: the five pages, the floating view and
        // the search hint, with the error layout hidden again.
        home.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        waitForPages();
        assertTrue(ShopTestSupport.waitFor(() -> home.getDragFloatView().isShown()));
        assertEquals("Search 30 goods, e.g. cup", home.getTitleDescText().getText().toString());
        assertFalse(home.getErrorReloadLayout().isShown());
        home.getDragFloatView().performClick();
        Intent ad = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("nine", ad.getStringExtra("categoryTag"));
    }

    @Test
    public void classifyPagesFollowStripAndReloadAnew() throws Exception {
        start();
        waitForPages();
        HackyViewPager pager = home.getViewPager();
        CustomTabLayout strip = home.getTabLayout();
        assertEquals(5, strip.getTabCount());
        assertEquals("Food", strip.getTitleView(1).getText().toString());
        // The strip and the pager follow each other both ways: a title click moves the pager, and
        // setCurrentItem selects the matching title.
        strip.getTitleView(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(strip.getTitleView(3).isSelected());
        Fragment food = page(1);
        // Page 1 is Food, built with cid 1 in its arguments; this instance is kept to compare with
        // after the reload.
        assertEquals("1", food.getArguments().getString("cid"));
        // reloadAll is static and shrinks the adapter and the strip to one page at once, as the
        // asserts right after it show, before the five pages come back from the network.
        IndexTodayNewsFragment.reloadAll();
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, strip.getTabCount());
        waitForPages();
        pager.setCurrentItem(1);
        // After the reload, position 1 gives a new fragment, and the wait checks that this new
        // page is the one actually on screen.
        assertNotSame(food, page(1));
        assertTrue(ShopTestSupport.waitFor(() -> page(1).getView() != null && page(1).getView().isShown()));
    }

    @Test
    public void newArrivalsNewestFirstWithCounterRefreshToTopAndReload() throws Exception {
        start();
        RecyclerView list = ((IndexTodayNewsArrivalFragment) page(0)).getRecyclerView();
        assertTrue(ShopTestSupport.waitFor(() -> "Rice cooker, mini".equals(title(list, 0))));
        // The counter shows the API's total of 30 new goods, even though the first answer fills
        // only part of the list.
        assertEquals("30", IndexTodayNewsFragment.getTotalNumText().getText().toString());
        // Scrolling to position 19 reaches the last row of the first page of 20. The item count
        // then reaching 30 means the remaining 10 were appended as a second page.
        list.scrollToPosition(19);
        assertTrue(ShopTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 30));
        IndexTodayNewsFragment.getFloatBtnToTopLayout().performClick();
        assertTrue(ShopTestSupport.waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0));
        // The search hint is emptied so that its being filled again later proves the refresh
        // reloaded the header as well as the list.
        home.getTitleDescText().setText("");
        offline();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(0).getView().findViewById(R.id.swipeToLoadLayout);
        // This SwipeToLoadLayout calls its refresh listener only when refreshing goes from false
        // to true. The wait below for refreshing to end is therefore also needed before the second
        // setRefreshing(true) can start another refresh.
        swipe.setRefreshing(true);
        View error = page(0).getView().findViewById(R.id.linear_error_reload);
        // While offline, the refresh must end and leave this page's error layout shown.
        assertTrue(ShopTestSupport.waitFor(() -> error.isShown() && !swipe.isRefreshing()));
        ShopTestSupport.startServer();
        swipe.setRefreshing(true);
        assertTrue(ShopTestSupport.waitFor(() -> !swipe.isRefreshing() && !error.isShown()
                && home.getTitleDescText().length() > 0));
    }

    @Test
    public void categoryPageLoadsItsCidInChosenOrder() throws Exception {
        start();
        waitForPages();
        home.getViewPager().setCurrentItem(1);
        IndexTodayCategoryFragment food = (IndexTodayCategoryFragment) page(1);
        // The loading layout covers the first load only: it is visible right after the page is
        // chosen and gone once the first row arrives.
        assertEquals(View.VISIBLE, food.getLoadingLayout().getVisibility());
        assertTrue(ShopTestSupport.waitFor(() -> "Dried mango slices 500g".equals(title(food.getRecyclerView(), 0))));
        assertEquals(View.GONE, food.getLoadingLayout().getVisibility());
        // The total count view is reached statically from IndexTodayNewsFragment and is shared by
        // all pages; Food has 8 goods.
        TextView total = IndexTodayNewsFragment.getTotalNumText();
        assertEquals("8", total.getText().toString());
        // Home asks for its goods and answers once the user is back on Food: Food keeps its counter.
        home.getViewPager().setCurrentItem(2);
        home.getViewPager().setCurrentItem(1);
        // Page 2, Home, was chosen a moment ago and so has asked for its goods. Waiting for its
        // first row shows its answer arrived while Food is current, and the counter must still
        // read 8.
        RecyclerView homeGoods = ((IndexTodayCategoryFragment) page(2)).getRecyclerView();
        assertTrue(ShopTestSupport.waitFor(() -> title(homeGoods, 0) != null));
        assertEquals("8", total.getText().toString());
        // The counter follows the current page: Home's total is 9, and Food's 8 comes back when
        // Food is chosen again.
        home.getViewPager().setCurrentItem(2);
        assertEquals("9", total.getText().toString());
        home.getViewPager().setCurrentItem(1);
        assertEquals("8", total.getText().toString());
        // The order view's second child picks another order, and Food's first row changes to the
        // goods that order puts first.
        food.getOrderView().getChildAt(1).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> "Instant noodles, 5 pack".equals(title(food.getRecyclerView(), 0))));
        // A pull refresh keeps the loading layout gone and shows only the refresh state, which
        // must end once the answer is in.
        food.getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(View.GONE, food.getLoadingLayout().getVisibility());
        assertTrue(ShopTestSupport.waitFor(() -> !food.getSwipeToLoadLayout().isRefreshing()));
    }

    @Test
    public void classifyLayerOpensSelectsAndCloses() throws Exception {
        start();
        waitForPages();
        View pop = find(R.id.layout_today_pop);
        find(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = home.getDeployGrid();
        // The grid lists the same five classify titles as the strip, with Food at position 1.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("Food", grid.getAdapter().getItem(1));
        // Choosing item 2 must move the pager to page 2 and also close the layer.
        grid.performItemClick(null, 2, 2);
        idleAnimations();
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertFalse(pop.isShown());
        find(R.id.linear_today_deploy).performClick();
        find(R.id.view_pop_close).performClick();
        idleAnimations();
        assertFalse(pop.isShown());
        find(R.id.linear_today_deploy).performClick();
        // While the layer is open, the activity must consume the back key by returning true,
        // closing the layer instead of leaving.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleAnimations();
        assertFalse(pop.isShown());
    }

    @Test
    public void searchBarOpensSearchPage() throws Exception {
        start();
        find(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.records.contains("event:linear_click_index_to_search:index_to_search"));
    }

    @Test
    public void effectsWebViewHasChromeClient() throws Exception {
        start();
        assertTrue(shadowOf((WebView) find(R.id.web_wg_index_effects)).getWebChromeClient()
                instanceof IndexTodayNewsWebChromeClient);
    }
}
