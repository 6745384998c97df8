/*
 * Chrome client for the fragment's effects web view. It keeps a reference to the fragment, ignores
 * progress updates and passes titles to the base class.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayNewsWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
