package unnamed;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad shown after a scan; it has no ad, so it never shows one.
 */
public class CompleteAdController {

    public CompleteAdController(Activity activity) {
    }

    public void show() {
    }

    public void showIfReady() {
    }

    public void setEnabled(boolean enabled) {
    }
}
