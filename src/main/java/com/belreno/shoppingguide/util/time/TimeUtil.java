package com.belreno.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the shop API. A goods' start_time is "yyyy-MM-dd HH:mm:ss" in the JVM default time
 * zone; its qiang_sort is the number of whole hours the goods stays on sale after its start, so
 * parseTime(start_time) + sortOffset(qiang_sort) is the end of its rush, and it is ongoing while
 * start &lt;= server_time &lt; end. All values are epoch seconds.
 */
public class TimeUtil {

    /**
     * Epoch seconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 if it is missing or bad.
     */
    public static long parseTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setLenient(false);
            return format.parse(time.trim()).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Seconds a goods stays on sale: qiang_sort hours times 3600, or 0 if it is missing, not a
     * whole number or negative.
     */
    public static long sortOffset(String qiangSort) {
        try {
            long hours = Long.parseLong(qiangSort.trim());
            return hours > 0 ? hours * 3600 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
