package com.belreno.shoppingguide.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the query map of a ShopApi call from the values callers put in a map.
 */
public class ParamUtil {

    /**
     * Wraps one param value; null becomes "".
     */
    public static Object wrapValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * The query map: every entry with a non-null value, as text. The context is not used.
     */
    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                query.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return query;
    }
}
