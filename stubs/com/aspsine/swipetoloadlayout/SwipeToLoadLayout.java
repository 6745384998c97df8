package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeToLoadLayout library (not served by any registry): a container around its
 * swipe_target child. A pull down while the child is at its top, or setRefreshing(true), starts a
 * refresh and calls the listener; setRefreshing(false) ends it.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private static final float PULL_DISTANCE = 150f;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a refresh listener can be set here. The library's layout also takes an
     * OnLoadMoreListener through setOnLoadMoreListener and has setLoadMoreEnabled, but this stub
     * has neither, so an OnLoadMoreListener is never called.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return refreshEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > PULL_DISTANCE / 3 && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && refreshEnabled && event.getY() - downY > PULL_DISTANCE) {
            setRefreshing(true);
        }
        return true;
    }
}
