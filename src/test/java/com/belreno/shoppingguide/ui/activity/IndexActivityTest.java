package com.belreno.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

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

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void setUp() {
        ShopTestSupport.startServer();
    }

    private static IndexActivity start() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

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
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof IndexTodayNewsFragment);
        assertTrue(fragments.get(0).isVisible());
    }

    @Test
    public void tabTapShowsItsFragmentAndHidesTheOthers() {
        IndexActivity activity = start();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0).isHidden());
        assertTrue(fragments.get(1) instanceof IndexNineNineFragment && fragments.get(1).isVisible());
        assertTrue(IndexNineNineFragment.tabNineActive);
        activity.findViewById(R.id.tv_index_tab_home).performClick();
        assertTrue(fragments.get(1).isHidden() && fragments.get(0).isVisible());
        assertFalse(IndexNineNineFragment.tabNineActive);
    }

    @Test
    public void backClosesTheClassifyLayerFirstThenLeaves() {
        IndexActivity activity = start();
        activity.findViewById(R.id.linear_today_deploy).performClick();
        View layer = activity.findViewById(R.id.layout_today_pop);
        assertTrue(layer.isShown());
        pressBack(activity);
        assertFalse(activity.isFinishing());
        ShopTestSupport.idleFor(1000);
        assertFalse(layer.isShown());
        pressBack(activity);
        assertTrue(activity.isFinishing());

        IndexActivity personal = start();
        personal.findViewById(R.id.tv_index_tab_personal).performClick();
        pressBack(personal);
        assertTrue(personal.isFinishing());
    }

    @Test
    public void pushedClassifyMovesTheHomePagerOnceItsPagesHaveLoaded() throws Exception {
        // As in a new process: the push arrives before the home page's views are made.
        Field layer = IndexTodayNewsFragment.class.getDeclaredField("todayPopLayout");
        layer.setAccessible(true);
        layer.set(null, null);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra("push_cid", "3")).setup();
        assertEquals("3", ClassifyCidStore.getCid(controller.get()));
        ViewPager pager = IndexTodayNewsFragment.viewPager;
        assertTrue(ShopTestSupport.waitFor(() -> pager.getCurrentItem() == 3));
        assertFalse(IndexActivity.isPushClassify);
        controller.newIntent(new Intent().putExtra("push_cid", "1"));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(IndexActivity.isPushClassify);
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
