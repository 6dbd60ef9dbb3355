/*
 * Sets how an activity's content sits relative to the status bar. One way uses the
 * translucent-status window flag; the other sets the bar colour together with layout flags on the
 * decor view.
 */
package com.snail.utilsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Lays the content out under a transparent status bar, or below an opaque one.
     */
    public static void setup(Activity activity, boolean underStatusBar) {
        activity.getWindow().setStatusBarColor(underStatusBar ? Color.TRANSPARENT : Color.BLACK);
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content extend under the bar. The
        // value 0 clears every system UI flag on the decor view, including flags set by other
        // code.
        activity.getWindow().getDecorView().setSystemUiVisibility(underStatusBar
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);
    }
}
