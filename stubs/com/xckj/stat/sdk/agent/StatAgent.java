package com.xckj.stat.sdk.agent;

import com.xckj.stat.sdk.b.g;

/**
 * Stand-in for the page-statistics SDK's agent (an analytics service, not rebuilt): page starts and
 * ends go to the same in-memory record as g's.
 */
public class StatAgent {
    public static void onPageStart(String page) {
        g.b(page);
    }

    public static void onPageEnd() {
        g.d();
    }
}
