package com.snail.utilsdk;

import android.app.Activity;
import android.view.View;

/**
 * Hides and shows the system bars of a full-screen activity.
 */
public final class SystemUiUtils {

    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private SystemUiUtils() {
    }

    public static void setImmersive(Activity activity, boolean immersive) {
        activity.getWindow().getDecorView().setSystemUiVisibility(immersive ? IMMERSIVE : 0);
    }

    /**
     * Bars that come back while the window has focus are hidden again.
     */
    public static void updateSystemUi(Activity activity, boolean barsShown) {
        if (barsShown && activity.hasWindowFocus()) {
            setImmersive(activity, true);
        }
    }
}
