package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's load-more listener (not served by any registry).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
