/*
 * Robolectric tests cover the ddq tab of IndexActivity: a pager with one IndexDdqListFragment per
 * rush round under a CustomTabLayout of round titles, each round's goods list with refresh and
 * error reload, page statistics in g.records, and the empty view for a round without goods or a
 * null round. openTab taps the tab, stores the tab's view in the tab field and waits for the
 * rounds to give the pager an adapter. Tests therefore read tab only after calling openTab.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import static com.belreno.shoppingguide.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.belreno.shoppingguide.model.RushBuyRoundBean;
import com.belreno.shoppingguide.ui.activity.IndexActivity;
import com.belreno.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.belreno.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app9642.R;
import com.xckj.stat.sdk.b.g;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqFragmentTest {
    private IndexActivity activity;
    /**
     * Set by openTab; null until it has run.
     */
    private View tab;

    @Before
    public void setUp() {
        ShopTestSupport.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private ViewPager openTab() throws Exception {
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        tab = activity.getSupportFragmentManager().getFragments().get(1).getView(); // after home
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // Rounds arrive from the server, so the pager has no adapter at first.
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        return pager;
    }

    private static IndexDdqListFragment page(ViewPager pager, int position) {
        return (IndexDdqListFragment) ((BaseChildFragmentAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void showsOnePagePerRoundTitledByRoundShowCurrentSelected() throws Exception {
        ViewPager pager = openTab();
        CustomTabLayout tabs = tab.findViewById(R.id.custom_smart_text_tab);
        // The test server gives five rounds, one page and one title each.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            // Each page carries its round in the "rushBuyRound" argument.
            RushBuyRoundBean round = (RushBuyRoundBean) page(pager, i).getArguments().getSerializable("rushBuyRound");
            assertEquals(round.getRound_show(), tabs.getTitleView(i).getText().toString());
            // Only the current round's page is shown and only its title is selected.
            assertEquals(round.isCurrent(), i == pager.getCurrentItem());
            assertEquals(round.isCurrent(), tabs.getTitleView(i).isSelected());
        }
    }

    @Test
    public void roundGoodsLoadRefreshAndReloadAfterError() throws Exception {
        ViewPager pager = openTab();
        IndexDdqListFragment page = page(pager, pager.getCurrentItem());
        RecyclerView list = page.getRecyclerView();
        // the catalogue has 7 goods starting at the current hour, the current round
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7));
        // Once loaded, neither the loading view nor the empty view remains.
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals(View.GONE, page.getRelativeEmptyBase().getVisibility());
        page.getSwipeToLoadLayout().setRefreshing(true);
        assertTrue(waitFor(() -> !page.getSwipeToLoadLayout().isRefreshing()));
        // Pointing the API at port 1 on this machine makes the next refresh fail and show the
        // error layout.
        System.setProperty("shop.api.url", "http://127.0.0.1:1/");
        page.getSwipeToLoadLayout().setRefreshing(true);
        assertTrue(waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE));
        // startServer restores the API address, so the reload button's request succeeds and
        // refills the seven goods.
        ShopTestSupport.startServer();
        page.getErrorReloadButton().performClick();
        assertTrue(waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.GONE));
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void pageStatStartsWhenShownAndEndsWhenHidden() throws Exception {
        ViewPager pager = openTab();
        String start = "fragmentStart:IndexDdqListFragment_";
        // Statistics events in the order recorded, newest last.
        List<String> records = g.records;
        // Showing the tab starts a stat for the current page, named after its round_show.
        assertEquals(start + page(pager, pager.getCurrentItem()).getRushBuyRound().getRound_show(),
                records.get(records.size() - 1));
        ((CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab)).getTitleView(0).performClick();
        // Tapping the first title ends the old page's stat and then starts one for page 0, the
        // last two records.
        assertEquals(Arrays.asList("fragmentEnd", start + page(pager, 0).getRushBuyRound().getRound_show()),
                records.subList(records.size() - 2, records.size()));
    }

    @Test
    public void emptyOrMissingRoundShowsTheEmptyView() throws Exception {
        RushBuyRoundBean past = new RushBuyRoundBean(); // a round without goods
        past.setId("2000010100");
        for (RushBuyRoundBean round : Arrays.asList(past, null)) {
            // A round with an id but no goods and a null round both end on the empty view with
            // loading hidden.
            IndexDdqListFragment page = IndexDdqListFragment.newInstance(round);
            // commitNow attaches the page synchronously so its views exist before the wait.
            activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_index_content, page).commitNow();
            assertTrue(waitFor(() -> page.getRelativeEmptyBase().getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        }
    }
}
