package com.belreno.shoppingguide.ui.fragment.base;

import android.view.View;

/**
 * A pager page: inflateContentView sets contentView, and onRetry loads the page again.
 */
public abstract class BaseChildFragment extends BaseFragment {
    protected View contentView;
    protected boolean isInitialized;

    public abstract void onRetry();

    @Override
    public View getRootView() {
        return contentView;
    }
}
