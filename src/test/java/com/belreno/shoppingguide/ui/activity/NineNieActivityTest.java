/*
 * Robolectric tests of NineNieActivity against the local shop API server. They cover which
 * fragment it hosts for each intent extra, the goods counts its list and total label show, and
 * back handling. They also cover the push route from IndexActivity and reloading after a network
 * error. loadedList waits until the goods list has an adapter before any count is read.
 */
package com.belreno.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.ui.fragment.CategoryFragment;
import com.belreno.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.dataoke.shoppingguide.app9642.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NineNieActivityTest {

    @Before
    public void setUp() {
        ShopTestSupport.startServer();
    }

    /**
     * A null extra builds an intent with no extras at all.
     */
    private static NineNieActivity start(String extra, String tag) {
        Intent intent = extra == null ? new Intent() : new Intent().putExtra(extra, tag);
        return Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
    }

    private static RecyclerView loadedList(NineNieActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        assertTrue(ShopTestSupport.waitFor(() -> list.getAdapter() != null));
        return list;
    }

    private static Fragment hosted(NineNieActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void hostsTheFragmentOfItsExtraAndBackFinishes() throws Exception {
        // category_tag hosts CommonCategoryListFragment and categoryTag hosts CategoryFragment.
        // The food tag lists four goods and the beauty tag three.
        NineNieActivity common = start("category_tag", "food");
        assertTrue(hosted(common) instanceof CommonCategoryListFragment);
        assertEquals(4, loadedList(common).getAdapter().getItemCount());
        NineNieActivity category = start("categoryTag", "beauty");
        assertTrue(hosted(category) instanceof CategoryFragment);
        assertEquals(3, loadedList(category).getAdapter().getItemCount());
        category.findViewById(R.id.linear_left_back).performClick();
        assertTrue(category.isFinishing());
        // Once a tagless activity is destroyed, the static float button layout must be null.
        Robolectric.buildActivity(NineNieActivity.class, new Intent()).setup().pause().stop().destroy();
        assertNull(NineNieActivity.getFloatBtnLayout());
    }

    @Test
    public void pushedCategoryTagOpensTheCategoryPage() {
        // IndexActivity turns push_category_tag into a NineNieActivity start that carries the same
        // tag as category_tag.
        Intent push = new Intent().putExtra("push_category_tag", "home");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, push).setup().get();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("home", started.getStringExtra("category_tag"));
    }

    @Test
    public void categoryGridRefreshesCountsAndReloadsAfterAnError() throws Exception {
        NineNieActivity activity = start("categoryTag", "twenty");
        RecyclerView list = loadedList(activity);
        // The twenty category shows a two-column grid, and its float button total reads 6.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // Stopping the server before a refresh forces the error layout to appear. Restarting it
        // and tapping reload must hide the layout and bring back all six goods.
        ShopTestSupport.server.stop();
        ShopTestSupport.server = null;
        swipe.setRefreshing(true);
        View error = activity.findViewById(R.id.linear_error_reload);
        assertTrue(ShopTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE && !swipe.isRefreshing()));
        ShopTestSupport.startServer();
        activity.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> error.getVisibility() == View.GONE));
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void missingOrEmptyTagListsTheWholeCatalogueAndUnknownTagShowsEmpty() throws Exception {
        // No extra, or an empty tag, lists all thirty goods. An unknown tag shows an empty list
        // with the empty_goods reminder.
        assertEquals("30", totalShown(start(null, null)));
        assertEquals("30", totalShown(start("category_tag", "")));
        NineNieActivity none = start("category_tag", "none");
        assertEquals(0, loadedList(none).getAdapter().getItemCount());
        TextView reminder = none.findViewById(R.id.tv_error_reminder);
        assertEquals(none.getString(R.string.empty_goods), reminder.getText().toString());
        assertTrue(reminder.isShown());
    }

    /**
     * Waits for the list first, so the label holds the loaded total rather than its initial text.
     */
    private static String totalShown(NineNieActivity activity) throws Exception {
        loadedList(activity);
        return ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString();
    }
}
