package com.belreno.shoppingguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belreno.shoppingguide.presenter.fpresenter.IndexTabPresenter;
import com.belreno.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the shop API stand-in, opens IndexActivity in Robolectric and
 * prints the texts its screen shows. Not part of the test suite (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Shop API stand-in at " + ShopTestSupport.startServer().url());
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShopTestSupport.waitFor(() -> !IndexTabPresenter.classifyList.isEmpty());
        ShopTestSupport.idleFor(1000);
        System.out.println("=== IndexActivity shows ===");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), view.getId() == View.NO_ID ? indent : indent + "  ");
            }
        }
    }
}
