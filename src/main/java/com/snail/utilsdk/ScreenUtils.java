/*
 * Reads the status bar height from the platform's own dimension resource.
 */
package com.snail.utilsdk;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the height then falls back
        // to 0 pixels.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
