/*
 * Lists what the personal presenter reads from its fragment: the host activity, the cache size
 * text, the version texts and layout, and the top logo.
 */
package com.belreno.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View contract of the personal tab.
 */
public interface PersonalView {
    Activity getHostActivity();

    TextView getCacheSizeView();

    TextView getVersionRemindView();

    TextView getVersionNameView();

    TextView getVersionNotifyView();

    ImageView getTopLogoView();

    LinearLayout getVersionLayout();
}
