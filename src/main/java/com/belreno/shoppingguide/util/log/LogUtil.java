/*
 * Debug-level logging through android.util.Log, under a fixed app tag or under a tag the caller
 * chooses.
 */
package com.belreno.shoppingguide.util.log;

import android.util.Log;

/**
 * 功能：日志工具
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logTag(String tag, String message) {
        Log.d(tag, message);
    }
}
