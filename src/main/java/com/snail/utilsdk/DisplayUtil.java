/*
 * Converts dp to pixels with the density captured by init; until init runs, density stays 1.
 */
package com.snail.utilsdk;

import android.content.Context;

public final class DisplayUtil {

    private static float density = 1f;

    private DisplayUtil() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 1.5 gives
        // 15.45 + 0.5, so 15.
        return (int) (dp * density + 0.5f);
    }
}
