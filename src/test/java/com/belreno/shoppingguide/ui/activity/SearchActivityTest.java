/*
 * Robolectric tests drive SearchActivity through its views: hot and category word tags, typed
 * searches, suggestion lists, the search history and the switch between the dtk and all tabs. Each
 * test starts the shared test server and then calls open, which builds the activity and stores it
 * in the field that tags and opened read, so those helpers work only after open. A search is
 * checked by the data string of the next started intent, which must be RESULTS plus the encoded
 * keyword. History is checked by the texts of the history flow layout's children.
 */
package com.belreno.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belreno.shoppingguide.ShopTestSupport;
import com.dataoke.shoppingguide.app9642.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Prefix of every expected result URL; tests append the keyword URL-encoded, so "power bank"
     * becomes "power%20bank".
     */
    private static final String RESULTS = "http://m.shop.example/search?kw=";
    private SearchActivity activity;

    @Before
    public void setUp() {
        ShopTestSupport.startServer();
    }

    private SearchActivity open(Intent intent) {
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * Collects the text of each child of the flow layout in child order; each child must be a
     * TextView or the cast fails.
     */
    private List<String> tags(int flowId) {
        ViewGroup flow = activity.findViewById(flowId);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    private String opened() {
        // Robolectric hands out each started intent once, so repeated calls walk the queue and
        // give null when it is empty.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    /**
     * Works on whatever root is passed, the decor view or one tab fragment's view, so the search
     * field of that tab is the one used; the IME search action is what the keyboard's search key
     * sends.
     */
    private void searchTyped(View page, String text) {
        EditText edit = page.findViewById(R.id.edt_search_keyword);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void dtkPageShowsWordsAndHistory() throws Exception {
        open(new Intent());
        // Hot and category words load from the server, so the check polls until both layouts hold
        // six tags.
        assertTrue(ShopTestSupport.waitFor(() -> tags(R.id.flowlayout_search_hot).size() == 6
                && tags(R.id.flowlayout_search_category).size() == 6));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_hot_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());

        ((ViewGroup) activity.findViewById(R.id.flowlayout_search_category)).getChildAt(2).performClick();
        // The third category tag searches "food" and becomes the only history entry.
        assertEquals(RESULTS + "food", opened());
        assertEquals(Arrays.asList("food"), tags(R.id.flowlayout_search_history));

        activity.findViewById(R.id.linear_clear_history).performClick();
        // Clearing empties the history, which hides its list again.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());

        // A search on the other tab shows in this tab's history once it is shown again.
        activity.findViewById(R.id.tv_search_tab_all).performClick();
        View all = activity.getSupportFragmentManager().getFragments().get(1).getView();
        searchTyped(all, "honey");
        activity.findViewById(R.id.tv_search_tab_dtk).performClick();
        assertEquals(Arrays.asList("honey"), tags(R.id.flowlayout_search_history));
    }

    @Test
    public void typingListsSuggestionsAndATapSearchesOne() throws Exception {
        open(new Intent());
        EditText edit = activity.findViewById(R.id.edt_search_keyword);
        ListView list = activity.findViewById(R.id.list_relative_search_word);
        edit.setText("co");
        assertTrue(ShopTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_search_word_relative).getVisibility());
        String first = (String) list.getAdapter().getItem(0);
        assertTrue(first.toLowerCase().contains("co"));
        // The tapped word is stored first in history and searched.
        list.performItemClick(null, 0, 0);
        assertEquals(first, tags(R.id.flowlayout_search_history).get(0));
        assertTrue(opened().startsWith(RESULTS));

        // Whitespace-only text counts as empty and hides the suggestions.
        edit.setText("  ");
        assertEquals(View.GONE, activity.findViewById(R.id.layout_search_word_relative).getVisibility());
    }

    @Test
    public void searchesKeepOneRowPerKeywordNewestFirstAndSkipBlanks() {
        open(new Intent().putExtra("keyword", "power bank"));
        assertEquals(RESULTS + "power%20bank", opened());
        View page = activity.getWindow().getDecorView();
        searchTyped(page, " cup ");
        assertEquals(RESULTS + "cup", opened());
        searchTyped(page, "power bank");
        searchTyped(page, "   ");
        // Searching "power bank" again moves it ahead of "cup" instead of adding a second row, and
        // the blank search adds nothing.
        assertEquals(Arrays.asList("power bank", "cup"), tags(R.id.flowlayout_search_history));
        assertEquals(RESULTS + "power%20bank", opened());
        // The blank search started no activity, so the queue is now empty.
        assertNull(opened());
    }

    @Test
    public void allTabShowsKeywordSearchesAndBackFinishes() {
        open(new Intent().putExtra("keyword", "tea"));
        // Drops the intent started by the keyword extra so the next opened() sees the earbuds
        // search.
        opened();
        activity.findViewById(R.id.tv_search_tab_all).performClick();
        View all = activity.getSupportFragmentManager().getFragments().get(1).getView();
        EditText edit = all.findViewById(R.id.edt_search_keyword);
        assertEquals("tea", edit.getText().toString());
        searchTyped(all, "earbuds");
        assertEquals(RESULTS + "earbuds", opened());
        all.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
