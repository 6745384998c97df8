/*
 * Reads the system clipboard's primary clip as plain text.
 */
package com.belreno.shoppingguide.util.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 功能：剪切板工具
 */
public class ClipboardUtils {
    /**
     * The text of the clipboard's first item, or "" when it holds none.
     */
    public static String getClipboardText(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Returns "" instead of null when there is no clip, the clip is empty, or its first item
        // holds no text, such as a copied URI.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
