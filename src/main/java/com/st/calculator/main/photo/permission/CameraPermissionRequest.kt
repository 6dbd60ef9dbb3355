/*
 * Gets the camera permission, then runs onGranted. request runs it at once, shows a rationale
 * dialog whose callback can call ask, or asks the system directly. The activity must pass its
 * permission results to onRequestPermissionsResult, which runs onGranted or, once the system no
 * longer asks, shows the denied dialog. The dialog field keeps the last dialog shown, so request
 * does not open a second one over it.
 */
package com.st.calculator.main.photo.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

import calculator.scientific.math.R

import com.snail.utilsdk.permission.RunTimePermissionUtils

/**
 * Asks for the camera before it opens. Refused once, a dialog explains why and may ask again;
 * refused for good, a dialog offers the app's permission settings.
 */
class CameraPermissionRequest(val activity: Activity, private val onGranted: () -> Unit) : RunTimePermissionUtils.RationaleHandler {

    /**
     * The dialog on screen, if any.
     */
    internal var dialog: AppDialog? = null

    fun request() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else if (dialog?.dialog?.isShowing != true) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                showRationale(RationaleResult(this))
            } else {
                ask()
            }
        }
    }

    internal fun ask() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
    }

    override fun showRationale(callback: RunTimePermissionUtils.RationaleHandler.Callback) {
        show(R.string.camera_permission_rationale, AppDialogConfirmAction(CameraPermissionGrantedAction(callback)))
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        // grantResults is empty when the request was interrupted, which counts as a refusal here.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            show(R.string.camera_permission_denied, AppDialogConfirmAction(CameraPermissionDeniedAction(this)))
        }
    }

    private fun show(message: Int, confirm: (android.view.View) -> Unit) {
        dialog = AppDialog(activity, message, confirm, AppDialogCancelAction).also { it.show() }
    }

    companion object {
        const val REQUEST_CODE = 0x21
    }
}

/**
 * Asks again when the user agrees to the rationale.
 */
internal class RationaleResult(private val request: CameraPermissionRequest) : RunTimePermissionUtils.RationaleHandler.Callback {

    override fun onResult(proceed: Boolean) {
        if (proceed) request.ask()
    }
}
