/*
 * Drives a camera preview surface as a scan source and turns a captured frame into a cropped
 * bitmap for the scene. onViewCreated must run first, because it binds the lateinit preview, focus
 * view and switch button. A capture starts with requestCapture, which raises the cropping flag.
 * startCrop then asks the preview to capture the scene's crop rectangle, with this object as
 * callback, and the success or failure callback clears the flag. A busy check during that window
 * marks the result as cancelled, so it is dropped.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import calculator.scientific.math.R
import com.snail.utilsdk.LogUtils
import com.st.calculator.main.photo.camera.CameraSurfaceView
import com.st.calculator.main.photo.permission.PermissionUtils
import unnamed.EventTracker

class CameraScanComponent(scanScene: ScanScene) : ScanComponent(scanScene), View.OnClickListener,
        CameraSurfaceView.CaptureCallback{
    private lateinit var mCameraPreview: CameraSurfaceView
    private lateinit var cameraFocus: View
    private lateinit var changeBtn:ImageView
    /**
     * True from requestCapture until a capture callback arrives; isBusy reads it.
     */
    private var cropping = false
    /**
     * Set when isBusy is asked during a crop; it makes onCaptureSuccess discard the result instead
     * of handing it to the scene.
     */
    private var cancelled = false


    override fun onViewCreated(bundle: Bundle?, vg: View) {
        mCameraPreview = vg.findViewById(R.id.camera_surface)
        cameraFocus = vg.findViewById(R.id.focus_view)
        mCameraPreview.setFocusView(cameraFocus)
        changeBtn = vg.findViewById(R.id.change)
        changeBtn.setOnClickListener(this)
        // The switch button starts hidden, so onClick can only switch cameras once something makes
        // the button visible.
        changeBtn.visibility = View.GONE
    }

    override fun deactivate() {
        super.deactivate()
        mCameraPreview.stopPreview()
    }

    override fun suspend() {
        super.suspend()
        mCameraPreview.pausePreview()
    }

    override fun onClick(view: View?) {
        if (view == changeBtn) {
            mCameraPreview.switchCamera()
        }
    }

    fun hasPermission() = PermissionUtils.hasPermission()

    override fun startPreview() {
        mCameraPreview.startPreview()
    }

    /**
     * Captures the scene's current crop rectangle; the result comes back through onCaptureSuccess
     * or onCaptureFailed on this object.
     */
    fun startCrop() {
        val rect = scene.getCropRect()
        LogUtils.log("ScanFragment", "截图区域: " + rect.width() + "* " + rect.height() + "，" + rect)
        mCameraPreview.capture(rect, this)

    }

    fun isPreviewReady()= mCameraPreview.isPreviewReady()

    override fun onShow() {
        super.onShow()
        // The preview restarts on show only when the component is both enabled and activated, so a
        // suspended or deactivated component leaves it stopped.
        if (isEnabled() && isActive()) {
            startPreview()
        }
    }

    /**
     * Asking for the busy state has a side effect: during a crop it flags the pending result as
     * cancelled, so any caller that checks first drops the frame in flight.
     */
    override fun isBusy(): Boolean {
        return if (cropping) {
            cancelled = true
            true
        } else {
            super.isBusy()
        }
    }

    /**
     * Must run before startCrop; clearing cancelled here stops a cancel left over from an earlier
     * crop from dropping this one.
     */
    override fun requestCapture() {
        cropping = true
        cancelled = false
        scene.resetPhotos()
    }

    override fun onPictureTaken(data: ByteArray?) {
       //NOOP
    }

    override fun onCaptureSuccess(srcBitmap: Bitmap, bitmap: Bitmap, cropRect: Rect) {
        cropping = false
        LogUtils.log("ScanFragment", "截图成功: " + cropRect.width() + "* " + cropRect.height())
        if (!cancelled) {
            scene.onCropFinished(srcBitmap, bitmap, cropRect)
        } else {
            EventTracker.recordCode("cancel", -1)
        }
        // Recorded on every success, whether or not the crop was cancelled.
        EventTracker.record("sec", null)
    }

    override fun onCaptureFailed(code: Int, message: String?) {
        cropping = false
        // A failure always reaches the scene, even if the crop was cancelled.
        scene.onCropFailed()
        LogUtils.log("ScanFragment", "截图失败: $code,$message")
        EventTracker.record("fail", message)
    }

}
