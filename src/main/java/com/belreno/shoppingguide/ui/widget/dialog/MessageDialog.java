/*
 * Holds a builder that is a plain AlertDialog.Builder for the given context and adds nothing to
 * it.
 */
package com.belreno.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 功能：消息对话框
 */
public class MessageDialog {
    public static class MessageDialogBuilder extends AlertDialog.Builder {
        public MessageDialogBuilder(Context context) {
            super(context);
        }
    }
}
