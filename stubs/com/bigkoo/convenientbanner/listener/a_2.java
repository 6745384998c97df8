package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library's item-click listener (not served by any registry),
 * under the name the app calls.
 */
public interface a_2 {
    void a(int position);
}
