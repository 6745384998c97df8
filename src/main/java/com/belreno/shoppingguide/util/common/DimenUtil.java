/*
 * Converts between dp and pixels using the display density. Adding 0.5 before truncating rounds to
 * the nearest value; for example, 3 dp at density 1.5 gives 4.5 + 0.5, which is 5.
 */
package com.belreno.shoppingguide.util.common;

import android.content.Context;

/**
 * 功能：dp 与 px 换算
 */
public class DimenUtil {
    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dp(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
    }
}
