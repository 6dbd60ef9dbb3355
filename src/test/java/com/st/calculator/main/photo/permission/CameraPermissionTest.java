/*
 * Robolectric tests for the camera permission flow of MainActivity. launch() first sets whether
 * the system would show a rationale, meaning the user refused before, and then starts the
 * activity. Without a rationale the activity requests CAMERA at once; with one it shows a dialog
 * first. answer() feeds the system's reply back through onRequestPermissionsResult under
 * CameraPermissionRequest.REQUEST_CODE, and previewing() reads CameraSurfaceView.isCapturing. A
 * final refusal leads to a dialog whose confirm button opens the app's own settings page.
 */
package com.st.calculator.main.photo.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;

import calculator.scientific.math.R;

import com.st.calculator.main.MainActivity;
import com.st.calculator.main.photo.camera.CameraSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraPermissionTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Before
    public void setUp() {
        // Registering camera 0 gives the preview a device to open once permission is granted.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    private static MainActivity launch(boolean refusedBefore) {
        // true stands for a user who refused once already, so the activity is expected to explain
        // itself before asking.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, refusedBefore);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean previewing(MainActivity activity) {
        return ((CameraSurfaceView) activity.findViewById(R.id.camera_surface)).isCapturing();
    }

    private static void answer(MainActivity activity, int result) {
        // The result array has one entry, matching the single CAMERA permission in the request.
        activity.onRequestPermissionsResult(CameraPermissionRequest.REQUEST_CODE, CAMERA, new int[]{result});
    }

    /**
     * Presses a button, given as a DialogInterface constant, on the dialog shown most recently.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void grantedCameraStartsThePreview() {
        MainActivity activity = launch(false);
        assertArrayEquals(CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(previewing(activity));
        // The grant is recorded in the shadow application before the answer arrives, so any later
        // permission check the activity makes also sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(previewing(activity));
    }

    @Test
    public void refusedOnceTheRationaleAsksAgain() {
        MainActivity activity = launch(true);
        // While the rationale is shown, no system request has been made yet; only the positive
        // button triggers one.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.camera_permission_rationale),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void cancelLeavesTheCameraClosed() {
        MainActivity activity = launch(true);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancel dismisses the rationale without asking for the permission or opening the camera.
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(previewing(activity));
    }

    @Test
    public void refusedForGoodConfirmOpensTheAppSettings() {
        MainActivity activity = launch(false);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.camera_permission_denied),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clearing earlier starts ensures that getNextStartedActivity returns the intent caused by
        // the button press.
        shadowOf(activity).clearNextStartedActivities();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is addressed by a package: URI built from the app's package name.
        assertEquals(Uri.parse("package:calculator.scientific.math"), settings.getData());
        assertFalse(previewing(activity));
    }
}
