/*
 * Static helpers for an activity's window: a fixed portrait orientation, and a status bar tinted
 * with the dark colour that ThemeManager's shared instance returns.
 */
package com.snail.utilsdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import calculator.scientific.math.R;

import unnamed.ThemeManager;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The result screens are laid out for portrait only.
     */
    public static void init(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void applyTheme(Activity activity) {
        // The colour comes from ThemeManager at call time, not from the resources directly.
        activity.getWindow().setStatusBarColor(ThemeManager.getInstance().getColor(R.color.theme_dark));
    }
}
