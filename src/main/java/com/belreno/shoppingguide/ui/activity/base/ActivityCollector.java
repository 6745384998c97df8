/*
 * Keeps one static list of live activities. The base activity classes add themselves at the end of
 * setup in onCreate and remove themselves in onDestroy. finishAll asks each listed activity that
 * is not already finishing, except IndexActivity instances, to finish.
 */
package com.belreno.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.belreno.shoppingguide.ui.activity.IndexActivity;
import com.belreno.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：Activity 容器
 */
public class ActivityCollector {
    /**
     * finishAll leaves this list unchanged. Entries come out through removeActivity, which the
     * base classes call from onDestroy once each finished activity is destroyed.
     */
    public static List<Activity> activities = new ArrayList<>();

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                LogUtil.logTag("ActivityCollector_FI_ALL_AC", activity + "");

                //index 不退出
                if (activity instanceof IndexActivity) {

                } else {
                    activity.finish();
                }

            }
        }
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
        LogUtil.logTag("ActivityCollector_ADD_AC", activity + "");
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        LogUtil.logTag("ActivityCollector_RE_AC", activity + "");
    }
}
