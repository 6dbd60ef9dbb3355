/*
 * Wraps the shared PhotoDataManager singleton as a scan source that tracks a photo index, a photo
 * total and two counting modes. onViewCreated fetches the manager, and it must run before any
 * other member because every method uses that lateinit field. Mode switches go through the manager
 * and then re-run the scene's resume flow.
 */
package com.st.calculator.scan

import android.os.Bundle
import android.os.Handler
import android.view.View
import unnamed.PhotoDataManager
import unnamed.ScanSettings

class PhotoScanComponent(scanScene: ScanScene) : ScanComponent(scanScene) {
    private lateinit var mDataManager: PhotoDataManager
    private val secondState = 4;
    private val firstState = 3
    /**
     * The no-argument Handler binds to the looper of the thread that builds this component, so the
     * delayed start runs on that thread.
     */
    private val handler = Handler()

    override fun onViewCreated(bundle: Bundle?, vg: View) {
        mDataManager = PhotoDataManager.getInstance()
        // Fires 1500 ms after the views are created, through a DelayedStart that holds this
        // component.
        handler.postDelayed(DelayedStart(this), 1500)
    }

    override fun onResume() {
        // Each resume clears the index to -1 before any mode limit is applied.
        mDataManager.photoIndex = -1
        // First mode wins: if both modes report on, only firstLimit is refreshed from
        // ScanSettings.
        if (isFirstModeOn()) {
            setFirstMode()
        } else if (isSecondModeOn()) {
            setSecondMode()
        }
    }

    private fun setFirstMode() {
        mDataManager.firstLimit = ScanSettings.getFirstCount()
    }

    private fun setSecondMode() {
        mDataManager.secondLimit = ScanSettings.getSecondCount()
    }

    fun getPhotoIndex(): Int {
        return mDataManager.photoIndex
    }

    fun hasPhoto(): Boolean {
        return mDataManager.hasPhoto()
    }

    fun resetPhotos() {
        mDataManager.resetPhotos()
    }

    fun isCameraBusy() = mDataManager.isBusy()

    /**
     * Fixed answers: first mode is always allowed and second mode never is.
     */
    fun canUseFirstMode() = true
    fun canUseSecondMode() = false

    public override fun isSecondModeOn(): Boolean {
        return mDataManager.isSecondModeOn()
    }

    public override fun isFirstModeOn(): Boolean {
        return mDataManager.isFirstModeOn()
    }

    fun enableSecondMode() {
        // If second mode is already on, this returns without calling scene.onResume. Otherwise
        // first mode is stopped before second mode starts, and the scene then resumes so that
        // onResume reapplies the limit.
        if (isSecondModeOn()) return
        mDataManager.stopFirstMode()
        mDataManager.startSecondMode()
        scene.onResume()
    }

    fun enableFirstMode() {
        // Unlike enableSecondMode, this does not stop second mode first.
        if (isFirstModeOn()) return
        mDataManager.startFirstMode()
        scene.onResume()
    }

    fun getPhotoTotal(): Int {
        return mDataManager.photoTotal
    }

    fun releasePhotos() {
        mDataManager.releasePhotos()
    }

}
