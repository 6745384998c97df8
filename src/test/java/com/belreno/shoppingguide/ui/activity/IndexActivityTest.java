/*
 * Robolectric tests of IndexActivity against the local shop API server. They cover the bottom tab
 * bar and which fragment shows, back handling around the classify layer, and pushed classify ids
 * moving the home pager. They also cover recovery after the server stops, tabs still loading after
 * other pages were opened and left, ActivityCollector.finishAll, and page statistics records. Each
 * test builds activities on Robolectric's paused main looper, so ShopTestSupport.waitFor idles it
 * until rx answers arrive. Static fields such as IndexTodayNewsFragment.viewPager, tabNineActive
 * and isPushClassify are read directly.
 */
package com.belreno.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.data.prefs.ClassifyCidStore;
import com.belreno.shoppingguide.ui.activity.base.ActivityCollector;
import com.belreno.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belreno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app9642.R;
import com.xckj.stat.sdk.b.g;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * Runs before each test. startServer only starts a new server when the field is null, which is
     * how later tests recover after one stops the server and clears the field.
     */
    @Before
    public void setUp() {
        ShopTestSupport.startServer();
    }

    private static IndexActivity start() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Sends both the down and the up event, so back handling tied to either one runs.
     */
    private static void pressBack(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsWithTabBarAndHomeShown() {
        IndexActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_index_tab).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_index_tab_home).isSelected());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Only the home fragment exists at start. Tapping the nine tab adds its fragment at index
        // 1, as the next test expects.
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof IndexTodayNewsFragment);
        assertTrue(fragments.get(0).isVisible());
    }

    @Test
    public void tabTapShowsItsFragmentAndHidesTheOthers() {
        IndexActivity activity = start();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Switching tabs hides fragments instead of removing them, so home stays at index 0.
        assertTrue(fragments.get(0).isHidden());
        assertTrue(fragments.get(1) instanceof IndexNineNineFragment && fragments.get(1).isVisible());
        // tabNineActive is expected to follow whether the nine tab is the one shown.
        assertTrue(IndexNineNineFragment.tabNineActive);
        activity.findViewById(R.id.tv_index_tab_home).performClick();
        assertTrue(fragments.get(1).isHidden() && fragments.get(0).isVisible());
        assertFalse(IndexNineNineFragment.tabNineActive);
    }

    @Test
    public void backClosesTheClassifyLayerFirstThenLeaves() {
        IndexActivity activity = start();
        // Tapping this view shows the classify layer over home.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        View layer = activity.findViewById(R.id.layout_today_pop);
        assertTrue(layer.isShown());
        // The first back only closes the layer, and the activity stays open. The layer's hiding
        // completes only once the looper clock advances, hence the one-second idle before checking
        // it.
        pressBack(activity);
        assertFalse(activity.isFinishing());
        ShopTestSupport.idleFor(1000);
        assertFalse(layer.isShown());
        pressBack(activity);
        assertTrue(activity.isFinishing());

        // On the personal tab there is no layer, so a single back finishes the activity.
        IndexActivity personal = start();
        personal.findViewById(R.id.tv_index_tab_personal).performClick();
        pressBack(personal);
        assertTrue(personal.isFinishing());
    }

    private static Intent push(String cid) {
        return new Intent().putExtra("push_cid", cid);
    }

    /**
     * Polls for up to ten seconds, since the pushed page can only be selected after the classify
     * answer has built the pages.
     */
    private static boolean homeOnPage(int page) throws Exception {
        return ShopTestSupport.waitFor(() -> IndexTodayNewsFragment.viewPager.getCurrentItem() == page);
    }

    @Test
    public void pushedClassifyWaitsForThisActivitysPages() throws Exception {
        // cid 3 opens on page 3. This activity is then backed out and destroyed, so the next
        // activity starts on its own.
        ActivityController<IndexActivity> closed = Robolectric.buildActivity(IndexActivity.class, push("3")).setup();
        assertTrue(homeOnPage(3));
        pressBack(closed.get());
        closed.pause().stop().destroy();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, push("2")).setup();
        // The pushed cid is saved through ClassifyCidStore before the page switches.
        assertEquals("2", ClassifyCidStore.getCid(controller.get()));
        assertTrue(homeOnPage(2));
        // Once the pages exist, a new intent switches the page at once, without polling.
        controller.newIntent(push("4"));
        assertEquals(4, IndexTodayNewsFragment.viewPager.getCurrentItem());
        // An unknown cid such as 99 falls back to page 0 and clears isPushClassify.
        controller.newIntent(push("99"));
        assertEquals(0, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.isPushClassify);
        // The classify answer still on its way.
        Robolectric.buildActivity(IndexActivity.class).setup().newIntent(push("1"));
        // The push is held until the pages exist, and then page 1 is selected.
        assertTrue(homeOnPage(1));
        // The shop API down, then the error layout's reload with it back.
        ShopTestSupport.server.stop();
        // Clearing the field lets a later startServer create a new server.
        ShopTestSupport.server = null;
        // Built while the server is down, so home's first load fails and its error layout must
        // appear.
        ActivityController<IndexActivity> down = Robolectric.buildActivity(IndexActivity.class).setup();
        View error = ((IndexTodayNewsFragment) down.get().getSupportFragmentManager().getFragments().get(0))
                .getErrorReloadLayout();
        assertTrue(ShopTestSupport.waitFor(error::isShown));
        // A push that arrives during the error state is kept; once the reload succeeds, page 3 is
        // selected.
        down.newIntent(push("3"));
        ShopTestSupport.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(homeOnPage(3));
    }

    /**
     * Opens the page that the index activity asked for, leaves it by its back arrow and resumes the
     * index activity.
     */
    private static void openAndLeave(ActivityController<IndexActivity> index, Class<? extends Activity> page) {
        // Takes the next intent the index activity started, so the page is built with the same
        // extras.
        Intent intent = shadowOf(index.get()).getNextStartedActivity();
        // The lifecycle order follows a real switch: index pauses, the page starts, the page
        // pauses, index resumes, and then the page stops and is destroyed.
        index.pause();
        ActivityController<? extends Activity> other = Robolectric.buildActivity(page, intent).setup();
        other.get().findViewById(R.id.linear_left_back).performClick();
        other.pause();
        index.resume();
        other.stop().destroy();
    }

    @Test
    public void tabsWorkAfterAnotherPageWasOpenedAndLeft() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        IndexTodayNewsFragment home = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits until home's floating view is shown, since it is tapped further on.
        assertTrue(ShopTestSupport.waitFor(() -> home.getDragFloatView().isShown()));
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        activity.findViewById(R.id.tv_index_tab_home).performClick();

        // After opening and leaving search, a pull-to-refresh of home's first page must still
        // reload. The cleared title text must fill again and the error layout stay hidden.
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        openAndLeave(controller, SearchActivity.class);
        home.getTitleDescText().setText("");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) ((FragmentPagerAdapter) home.getViewPager().getAdapter())
                .getItem(0).getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertTrue(ShopTestSupport.waitFor(() -> !swipe.isRefreshing() && home.getTitleDescText().length() > 0));
        assertFalse(home.getErrorReloadLayout().isShown());
        // The home pager must still hold five pages after the refresh.
        assertEquals(5, home.getViewPager().getAdapter().getCount());

        // The floating view's click is expected to start NineNieActivity.
        home.getDragFloatView().performClick();
        openAndLeave(controller, NineNieActivity.class);
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        ViewPager nine = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.viewpager);
        // The nine tab's second page must fill its list, which shows that tabs still load after
        // returning from another page.
        nine.setCurrentItem(1);
        RecyclerView twenty = ((FragmentPagerAdapter) nine.getAdapter()).getItem(1).getView().findViewById(R.id.swipe_target);
        assertTrue(ShopTestSupport.waitFor(() -> twenty.getChildCount() > 0));
    }

    @Test
    public void finishAllLeavesIndexOpenAndDestroyedActivitiesLeave() {
        IndexActivity index = start();
        ActivityController<NineNieActivity> other = Robolectric.buildActivity(NineNieActivity.class).setup();
        assertTrue(ActivityCollector.activities.contains(index));
        assertTrue(ActivityCollector.activities.contains(other.get()));
        ActivityCollector.finishAll();
        assertTrue(other.get().isFinishing());
        assertFalse(index.isFinishing());
        other.destroy();
        assertFalse(ActivityCollector.activities.contains(other.get()));
    }

    @Test
    public void pageStatisticsCarryTheIntentTagUnlessNull() {
        Intent tagged = new Intent().putExtra("intent_tag", "sale");
        ActivityController<NineNieActivity> controller = Robolectric.buildActivity(NineNieActivity.class, tagged).setup();
        assertEquals("start:NineNieActivity-sale", g.records.get(g.records.size() - 1));
        controller.pause();
        assertEquals("end", g.records.get(g.records.size() - 1));
        Robolectric.buildActivity(NineNieActivity.class, new Intent().putExtra("intent_tag", "null")).setup();
        assertEquals("start:NineNieActivity", g.records.get(g.records.size() - 1));
    }
}
