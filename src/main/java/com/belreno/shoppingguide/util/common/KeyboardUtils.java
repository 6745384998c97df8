/*
 * Hides the soft keyboard of the window the given view is attached to. The flags go unchanged to
 * hideSoftInputFromWindow.
 */
package com.belreno.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 功能：软键盘工具
 */
public class KeyboardUtils {
    public static void hideKeyboard(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
