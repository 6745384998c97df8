package com.belreno.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app9642.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void setUp() {
        ShopTestSupport.startServer();
    }

    @Test
    public void startsWithTabBarAndHomeShown() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_index_tab).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_index_tab_home).isSelected());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof IndexTodayNewsFragment);
        assertTrue(fragments.get(0).isVisible());
    }
}
