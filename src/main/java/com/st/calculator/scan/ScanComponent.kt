/*
 * Base class for scan sources owned by a ScanScene, holding an active flag and a set of lifecycle
 * hooks. Most public entry points check isEnabled() and only then forward to an open hook, so a
 * disabled component ignores them; show and the hooks themselves are not gated. activate sets the
 * active flag, deactivate and suspend both clear it, and subclasses read it through isActive.
 */
package com.st.calculator.scan

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View

abstract class ScanComponent(scanScene: ScanScene) {
    val scene: ScanScene = scanScene
    /**
     * Read once at construction, so the scene must already expose its activity when the component
     * is built.
     */
    private val activity: Activity = scene.getActivity()
    private val appContext: Context = scene.getActivity().applicationContext
    private var active = false

    protected fun isActive(): Boolean {
        return active
    }

    abstract fun onViewCreated(bundle: Bundle?, view: View)

    protected fun getActivity() = activity

    protected fun getAppContext() = appContext

    open fun onVisibleChanged(visible: Boolean) {}

    open fun isEnabled() = true

    /**
     * By default these ask the component that the scene reports; subclasses that hold the mode
     * state override them.
     */
    protected open fun isSecondModeOn(): Boolean {
        return scene.getComponent().isSecondModeOn()
    }

    protected open fun isFirstModeOn(): Boolean {
        return scene.getComponent().isFirstModeOn()
    }

    open fun activate() {
        active = true
    }

    open fun deactivate() {
        active = false
    }

    /**
     * Has the same effect on the flag as deactivate; subclasses differ in what else they do, for
     * example pausing the preview versus stopping it.
     */
    open fun suspend() {
        active = false
    }

    open fun startPreview() {}
    open fun onStop() {}

    open fun isBusy(): Boolean {
        return false
    }

    open fun onResume() {}

    /**
     * Not gated by isEnabled, unlike hide.
     */
    open fun show() {
        onShow()
    }

    open fun hide() {
        if (isEnabled()) {
            onHide()
        }
    }

    open fun setEnabled(enabled: Boolean) {
        if (isEnabled()) {
            onEnabledChanged(enabled)
        }
    }

    open fun setVisible(visible: Boolean) {
        if (isEnabled()) {
            onVisibleChanged(visible)
        }
    }

    /**
     * Through the activate hook, this only raises the active flag unless a subclass overrides
     * activate.
     */
    open fun resume() {
        if (isEnabled()) {
            activate()
        }
    }

    open fun restartPreview() {
        if (isEnabled()) {
            startPreview()
        }
    }

    open fun reset() {
        if (isEnabled()) {
            onReset()
        }
    }

    open fun stop() {
        if (isEnabled()) {
            onStop()
        }
    }

    /**
     * Forwards to the onCropFinished hook, which is empty here.
     */
    open fun cropImage(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
        if (isEnabled()) {
            onCropFinished(srcBitmap, bitmap, rect)
        }
    }

    open fun prepareCapture() {
        if (isEnabled()) {
            onPrepareCapture()
        }
    }

    /**
     * Calls the onResume hook, not resume; the two are separate paths.
     */
    open fun resumeScan(): Unit {
        if (isEnabled()) {
            onResume()
        }
    }

    /**
     * Returns true when the component is enabled and busy, and false whenever it is disabled. For
     * CameraScanComponent, the busy query also cancels a crop in flight.
     */
    open fun checkReady(): Boolean {
        return if (isEnabled()) {
            isBusy()
        } else false
    }

    open fun deactivateSafely(): Unit {
        if (isEnabled()) {
            deactivate()
        }
    }

    open fun suspendSafely(): Unit {
        if (isEnabled()) {
            suspend()
        }
    }

    open fun onHide() {}
    open fun onEnabledChanged(enabled: Boolean) {}
    open fun onCropFinished(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {}
    open fun onPrepareCapture() {}
    open fun onReset() {}

    open fun onShow() {}
}
