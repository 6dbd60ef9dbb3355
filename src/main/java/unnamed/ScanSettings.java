package unnamed;

import android.app.Activity;

import com.snail.utilsdk.LogUtils;

/**
 * Hooks of the scan result screens.
 */
public final class ScanSettings {

    private ScanSettings() {
    }

    public static void onResultShown() {
        LogUtils.d("ScanSettings", "result shown");
    }

    /**
     * @return true when the exit was taken over; the exit ad that would take it is not in this
     * version, so the screen always closes itself
     */
    public static boolean handleExit(Activity activity) {
        return false;
    }
}
