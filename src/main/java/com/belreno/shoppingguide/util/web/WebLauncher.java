package com.belreno.shoppingguide.util.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 功能：打开网页
 */
public class WebLauncher {
    /**
     * Opens the url in the browser, with requestCode for the result.
     */
    public static void open(Activity activity, String url, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
    }
}
