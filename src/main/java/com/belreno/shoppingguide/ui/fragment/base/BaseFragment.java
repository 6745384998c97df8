package com.belreno.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能：Fragment基类
 * <p>
 * The view is made by inflateContentView after initPresenter; initViews runs once the subclass has
 * bound its views. Once the view exists, a pager page (setUserVisibleHint) or a shown or hidden tab
 * (onHiddenChanged) calls onVisible or onInvisible, and onVisible calls lazyLoad.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static, so static helpers of the subclasses can reach them; set in onAttach and again in
     * onResume, so that they follow the activity the user is on.
     */
    protected static Activity activity;
    protected static Context context;
    protected View rootView;
    /**
     * The user sees this fragment: pager hint on and not hidden.
     */
    protected boolean isVisible;
    /**
     * initViews ran.
     */
    protected boolean isPrepared;
    /**
     * A visible spell is open, so a page-stat end pairs with its start.
     */
    protected boolean wasVisible;

    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void lazyLoad();

    public void initPresenter() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment.context = context;
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        context = getActivity();
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateContentView(inflater, container, savedInstanceState);
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean visible = getView() != null && getUserVisibleHint() && !isHidden();
        if (visible == isVisible) {
            return;
        }
        isVisible = visible;
        if (visible) {
            onVisible();
            wasVisible = true;
        } else {
            onInvisible();
            wasVisible = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public View getRootView() {
        return rootView;
    }

    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Called by the search page when it shows this tab.
     */
    public void onShow() {
    }

    /**
     * Called by the search page when it hides this tab.
     */
    public void onHide() {
    }
}
