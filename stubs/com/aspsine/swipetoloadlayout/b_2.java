package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's load-more listener, under the name the app calls.
 */
public interface b_2 {
    void c_();
}
