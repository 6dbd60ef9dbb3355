/*
 * Passes debug and info messages to android.util.Log unchanged, under the caller's tag.
 */
package com.snail.utilsdk;

import android.util.Log;

/**
 * Log output of the app.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
