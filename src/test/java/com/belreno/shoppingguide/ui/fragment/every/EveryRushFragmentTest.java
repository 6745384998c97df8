/*
 * Robolectric tests cover the rush screen behind IndexActivity's every tab: the ongoing and
 * upcoming pages and their tab styling, countdowns of ongoing goods, pull-to-refresh and when
 * scrolling enables it, error and empty answers, and opening a goods page. setUp starts the test
 * server, zeroes the frame delay, opens the tab and waits until the ongoing list has items; that
 * list is reached through EveryRushListIngFragment1120's static rootView. The fragment's static
 * swipeLayout, viewPager and cutLine are used directly. Tests that need other answers point the
 * shop.api.url property at a local HttpServer, then call ShopTestSupport.startServer() again in
 * finally so later tests get the usual catalogue.
 */
package com.belreno.shoppingguide.ui.fragment.every;

import static com.belreno.shoppingguide.ui.fragment.every.EveryRushFragment.swipeLayout;
import static com.belreno.shoppingguide.ui.fragment.every.EveryRushFragment.viewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.belreno.shoppingguide.model.EveryRushGoodsBean;
import com.belreno.shoppingguide.ui.activity.IndexActivity;
import com.belreno.shoppingguide.util.time.TimeUtil;
import com.bumptech.glide.request.GenericRequest;
import com.dataoke.shoppingguide.app9642.R;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private RecyclerView ongoing;

    @Before
    public void setUp() throws Exception {
        ShopTestSupport.startServer();
        // Otherwise each layout request of a countdown tick moves the paused clock by a frame.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Opening the every tab creates the rush fragment and its pages, which set the static
        // fields the tests read.
        activity.findViewById(R.id.tv_index_tab_every).performClick();
        ongoing = (RecyclerView) EveryRushListIngFragment1120.rootView;
        loaded(ongoing);
    }

    /**
     * Polls until the list's adapter holds at least one item, then returns it as the rush adapter;
     * the assertion fails if the wait gives up.
     */
    private static RecHalfFareIngListAdapter1120 loaded(RecyclerView list) throws Exception {
        assertTrue(ShopTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0));
        return (RecHalfFareIngListAdapter1120) list.getAdapter();
    }

    /**
     * Round tag "HH:mm" of the start; server_time + the time shown = the end (ongoing) or start.
     */
    private static void assertRoundsAndTimes(RecHalfFareIngListAdapter1120 adapter, boolean ongoing) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            EveryRushGoodsBean g = adapter.getItem(i);
            // For a round tag "10:00" the start time must end in " 10:00:00".
            assertTrue(g.getStart_time().endsWith(" " + g.getRushRoundTag() + ":00"));
            // Ongoing goods count down to the sale's end, qiang_sort hours after the start, so
            // qiang_sort "2" adds 7200 seconds; upcoming goods count down to the start itself.
            long onSale = ongoing ? 3600 * Long.parseLong(g.getQiang_sort()) : 0;
            // server_time plus the seconds left must land exactly on that instant, in the seconds
            // that the 3600 factor implies.
            assertEquals(TimeUtil.parseTime(g.getStart_time()) + onSale, g.getServer_time() + g.getCountTime());
        }
    }

    /**
     * Points the app at a shop API on this machine that answers with the given handler.
     */
    private static HttpServer localShopApi(HttpHandler handler) throws IOException {
        // Port 0 lets the system choose a free port, which is read back through getAddress for the
        // property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        // From here on the app's API requests go to this server, until startServer resets the
        // address.
        System.setProperty("shop.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    private String firstTimeShown() {
        View item = ongoing.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) item.findViewById(R.id.tv_rush_count_time)).getText().toString();
    }

    @Test
    public void tabsSwitchPagerAndRestyleAndBannerLoads() throws Exception {
        View rushing = activity.findViewById(R.id.linear_rushing_base);
        View toRush = activity.findViewById(R.id.linear_to_rush_base);
        // Selecting the upcoming tab moves the pager to page 1, makes that tab 40 high and shrinks
        // the ongoing tab to 35.
        toRush.performClick();
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(35, rushing.getLayoutParams().height);
        assertEquals(40, toRush.getLayoutParams().height);
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        View hotIcon = activity.findViewById(R.id.iv_rushing_icon);
        // The ongoing tab's hot icon switches to its normal drawable while that tab is not
        // selected.
        assertEquals(R.drawable.icon_every_tab_top_hot_normal, shadowOf(hotIcon.getBackground()).getCreatedFromResId());
        // Turning the pager itself restyles the tabs too, so styling follows page changes and not
        // only tab taps.
        viewPager.setCurrentItem(0);
        assertEquals(40, rushing.getLayoutParams().height);
        assertEquals(35, toRush.getLayoutParams().height);

        // Glide keeps its request in the view's tag; the private model field of GenericRequest
        // holds what is being loaded, here the banner URL string.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        Object bannerRequest = activity.findViewById(R.id.iv_every_rushing_banner).getTag();
        assertEquals(activity.getString(R.string.every_rush_banner_url), model.get(bannerRequest));
    }

    @Test
    public void ongoingGoodsCountDownToTheirEnd() throws Exception {
        RecHalfFareIngListAdapter1120 adapter = loaded(ongoing);
        assertEquals(14, adapter.getItemCount());
        assertRoundsAndTimes(adapter, true);
        long left = adapter.getItem(0).getCountTime() - 1;
        // One tick 10 ms on: the seconds are kept whole, so 10 ms less is one second less.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(left, adapter.getItem(0).getCountTime());
        // Seconds left shown as HH:mm:ss, e.g. 3725 shows "01:02:05".
        assertEquals(String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60), firstTimeShown());
        // Past its time (as after a sleep that skipped the ticks) a goods shows its rush ended.
        ShadowSystemClock.advanceBy(Duration.ofHours(30));
        // The due tick finds the end already passed, sets the count to 0 and the item shows the
        // ended text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getItem(0).getCountTime());
        assertEquals(activity.getString(R.string.rush_ended), firstTimeShown());
    }

    @Test
    public void leavingTheScreenStopsTheCountdowns() {
        RecHalfFareIngListAdapter1120 adapter = (RecHalfFareIngListAdapter1120) ongoing.getAdapter();
        // After destroy no tick may run: five idle seconds leave the count unchanged.
        controller.pause().stop().destroy();
        long left = adapter.getItem(0).getCountTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, adapter.getItem(0).getCountTime());
        assertNull(EveryRushListIngFragment1120.rootView);
    }

    @Test
    public void refreshAnsweredAfterLeavingStartsNoCountdowns() throws Exception {
        // Holds the proxied answer until the activity is destroyed, so the refresh is answered
        // only after leaving.
        CountDownLatch gone = new CountDownLatch(1);
        HttpServer server = localShopApi(exchange -> {
            // Forwards each request to the test server, appending the request URI without its
            // leading slash to that server's URL.
            try (InputStream in = new URL(ShopTestSupport.server.url() + exchange.getRequestURI().toString().substring(1))
                    .openStream()) {
                gone.await();
                byte[] body = new Scanner(in, "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so the interruption is wrapped.
                throw new IOException(e);
            }
            exchange.close();
        });
        try {
            // Starts a refresh whose request blocks in the handler above.
            swipeLayout.setRefreshing(true);
            controller.pause().stop().destroy();
            gone.countDown();
            assertTrue(ShopTestSupport.waitFor(() -> !swipeLayout.isRefreshing()));
            // The late answer stops the spinner but fills nothing: the list stays empty.
            assertEquals(0, ongoing.getAdapter().getItemCount());
        } finally {
            server.stop(0);
            ShopTestSupport.startServer();
        }
    }

    @Test
    public void errorAnswerStopsSpinnerAndEmptyAnswerShowsUpcoming() throws Exception {
        // One-element array so the handler lambda reads the body the test swaps later.
        String[] body = {"{\"status\":1}"};
        HttpServer server = localShopApi(exchange -> {
            exchange.sendResponseHeaders(200, body[0].length());
            exchange.getResponseBody().write(body[0].getBytes("UTF-8"));
            exchange.close();
        });
        try {
            swipeLayout.setRefreshing(true);
            assertTrue(ShopTestSupport.waitFor(() -> !swipeLayout.isRefreshing()));
            // Status 1 is an error answer: the spinner stops and the pager stays on the ongoing
            // page.
            assertEquals(0, viewPager.getCurrentItem());
            body[0] = "{\"status\":0,\"data\":[]}";
            swipeLayout.setRefreshing(true);
            // An empty ongoing list moves the pager to the upcoming page.
            assertTrue(ShopTestSupport.waitFor(() -> viewPager.getCurrentItem() == 1));
        } finally {
            server.stop(0);
            ShopTestSupport.startServer();
        }
    }

    @Test
    public void tapOnGoodsOpensItsPage() throws Exception {
        ongoing.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult[] page = new IntentForResult[1];
        // Polls because the page need not start during the click itself; the assignment keeps the
        // intent once found.
        assertTrue(ShopTestSupport.waitFor(() -> (page[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
        assertEquals(30000, page[0].requestCode);
        // Request code 30000 and the item URL of goods 1002, the first ongoing goods in the test
        // catalogue.
        assertEquals("http://item.shop.example/1002", page[0].intent.getDataString());
    }

    @Test
    public void upcomingGoodsAndPullToRefreshOnBothPages() throws Exception {
        swipeLayout.setRefreshing(true);
        // Refresh empties the list at once, then reloads it and stops the spinner.
        assertEquals(0, ongoing.getAdapter().getItemCount());
        loaded(ongoing);
        assertFalse(swipeLayout.isRefreshing());

        activity.findViewById(R.id.linear_to_rush_base).performClick();
        // The upcoming page's list is the view of the pager adapter's fragment 1.
        RecyclerView upcoming = (RecyclerView) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(1).getView();
        RecHalfFareIngListAdapter1120 adapter = loaded(upcoming);
        assertEquals(12, adapter.getItemCount());
        assertRoundsAndTimes(adapter, false);
        EveryRushGoodsBean first = adapter.getItem(0);
        swipeLayout.setRefreshing(true);
        // A refresh from this page replaces its items, detected by the first item no longer being
        // the same object.
        assertTrue(ShopTestSupport.waitFor(() -> adapter.getItem(0) != first));
        assertFalse(swipeLayout.isRefreshing());
    }

    @Test
    public void fingerPullAtTheTopOfTheOngoingListRefreshesIt() throws Exception {
        long t = SystemClock.uptimeMillis();
        // Pairs of action and y at x 50: a finger pressed at y 300 and pulled down to 500.
        int[][] pull = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 350}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 500}};
        for (int[] e : pull) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        // The pull started a refresh, which first empties the list; loaded then waits for the
        // refill.
        assertEquals(0, ongoing.getAdapter().getItemCount());
        loaded(ongoing);
    }

    @Test
    public void scrollEnablesRefreshOnlyAtTopWithCutLineLowEnough() throws Exception {
        int[] top = new int[2];
        EveryRushFragment.cutLine.getLocationOnScreen(top);
        // cut line top in dp, where a drag from y 450 ends, refresh enabled after it
        float[][] cases = {{205, 500, 0}, {210, 500, 1}, {205, 500, 1}, {200, 500, 0}, {250, 50, 0}};
        // Cases run in order and depend on the one before: 205 leaves refresh off before 210 has
        // turned it on and keeps it on after, 200 turns it off, and a drag up to y 50 turns it off
        // even with the line at 250.
        for (float[] c : cases) {
            EveryRushFragment.cutLine.setTranslationY(c[0] - top[1]);
            long t = SystemClock.uptimeMillis();
            ongoing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 450, 0));
            ongoing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, c[1], 0));
            // Cancel ends each gesture so the next case starts with a fresh down.
            ongoing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 50, c[1], 0));
            assertEquals("cut line at " + c[0], c[2] == 1, swipeLayout.isRefreshEnabled());
        }
    }
}
