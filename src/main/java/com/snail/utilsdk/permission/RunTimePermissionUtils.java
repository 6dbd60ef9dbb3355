package com.snail.utilsdk.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class RunTimePermissionUtils {

    private RunTimePermissionUtils() {
    }

    /**
     * Opens the system screen where the user can grant this app's permissions by hand.
     */
    public static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Explains to the user why a permission that was refused once is needed.
     */
    public interface RationaleHandler {

        void showRationale(Callback callback);

        interface Callback {
            /**
             * @param proceed true to ask for the permission again
             */
            void onResult(boolean proceed);
        }
    }
}
