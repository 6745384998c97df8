package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the page-statistics SDK (an analytics service, not rebuilt): it records activity
 * page starts (a), ends (c), fragment page starts (b), ends (d) and events in memory and logs them.
 */
public class g {
    public static final List<String> records = new ArrayList<>();

    private static void record(String line) {
        records.add(line);
        Log.d("StatStandIn", line);
    }

    public static void a(String page) {
        record("start:" + page);
    }

    public static void a(Context context, String event, String label) {
        record("event:" + event + ":" + label);
    }

    public static void b(String page) {
        record("fragmentStart:" + page);
    }

    public static void c() {
        record("end");
    }

    public static void d() {
        record("fragmentEnd");
    }
}
