/*
 * Keeps one classify cid as text in the "classify_cid" preferences file; getCid returns "-1" until
 * setCid stores a value, and apply makes that value readable at once while the disk write happens
 * later.
 */
package com.belreno.shoppingguide.data.prefs;

import android.content.Context;

/**
 * 功能：保存推送的分类 cid
 */
public class ClassifyCidStore {
    private static final String PREFS = "classify_cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void setCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
