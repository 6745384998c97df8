/*
 * Keeps one keyword under "last_keyword" in the "keyword" preferences file; getLastKeyword returns
 * its default until saveLastKeyword stores a value.
 */
package com.belreno.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * 功能：保存上次从剪切板读到的关键词
 */
public class KeywordPreferences {
    private static final String PREFS = "keyword";

    public static String getLastKeyword(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("last_keyword", "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        // apply makes the value readable by getLastKeyword at once and writes it to disk later.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("last_keyword", keyword).apply();
    }
}
