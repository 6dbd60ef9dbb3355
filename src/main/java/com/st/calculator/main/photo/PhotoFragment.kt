/*
 * Takes a cropped camera picture, scales it down and passes it to a DecodeTask for recognition,
 * with captures gated by a stored reward count that reward ads refill. TakePhotoButton state
 * changes arrive in onStateChanged, which starts a crop through CameraSurfaceView. The camera
 * reports back through onCaptureStart, onCropSuccess or onCaptureError. updateRewordView turns the
 * count from PhotoDataManager into a button state, and it runs again on data, network and
 * visibility changes. One Handler carries the delayed tip check and the ad-loading poll, and
 * onDestroy clears both.
 */
package com.st.calculator.main.photo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import calculator.scientific.math.R

import com.snail.utilsdk.LogUtils
import com.snail.utilsdk.NetworkUtil
import com.st.calculator.ad.ABClientBean
import com.st.calculator.main.BaseFragment
import com.st.calculator.main.photo.TakePhotoButton.State
import com.st.calculator.main.photo.camera.CameraSurfaceView
import com.st.calculator.view.PhotoCropView

import unnamed.AdDetail
import unnamed.AdInfo
import unnamed.BitmapUtils
import unnamed.CompleteAdController
import unnamed.DataObservable
import unnamed.DecodeTask
import unnamed.EventTracker
import unnamed.LoadingDialog
import unnamed.PhotoDataManager
import unnamed.RewardAdController

/**
 * Listens to the shutter button, the camera, the reward ad controller and the data manager at
 * once, so each callback below can change the button state and counters that the others read.
 */
class PhotoFragment : BaseFragment(), View.OnClickListener, TakePhotoButton.StateListener, CameraSurfaceView.Callback, RewardAdController.Listener, DataObservable.DataListener {

    /**
     * 拍照按钮
     */
    internal lateinit var takePhotoBtn: TakePhotoButton
    /**
     * parent
     */
    internal lateinit var rewordParent: ViewGroup
    /**
     * 提示parent
     */
    private lateinit var tipParent: ViewGroup

    internal lateinit var takeParent: ViewGroup
    /**
     * 闪光灯
     */
    private lateinit var flashBtn: ImageView
    /**
     * 摄像头切换
     */
    private lateinit var changeBtn: ImageView
    /**
     * 聚焦view
     */
    private lateinit var cameraFocus: View
    /**
     * 已知晓
     */
    private lateinit var knowTv: View
    /**
     * 预览
     */
    private lateinit var mCameraPreview: CameraSurfaceView

    private lateinit var mPhotoCropView: PhotoCropView

    /**
     * True from onCaptureStart until the crop succeeds or fails. onBackPressed uses it to tell
     * whether a capture can still be cancelled.
     */
    private var isTaking = false

    private lateinit var handler: Handler

    private lateinit var rewordTv: TextView

    private lateinit var rewordImg: ImageView

    /**
     * Set by a back press during capture. onCropSuccess then drops the finished crop instead of
     * uploading it, and the next onCaptureStart clears it.
     */
    private var isCancelled = false


    /**
     * Holds the last recognition task so that a back press, a new upload or showing the screen
     * again can cancel it. The reference stays set after cancel, and only setDecodeTask(null)
     * clears it.
     */
    private var decodeTask: DecodeTask? = null

    internal fun setDecodeTask(task: DecodeTask?) {
        decodeTask = task
    }

    override fun getTitleRes(): Int {
        return R.string.photo_math
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onPreCreateView()
        val viewgroup = inflater.inflate(R.layout.photo_solver_layout, container, false)
        initViews(viewgroup)
        return viewgroup
    }

    override fun initViews(vg: View) {
        // The Handler must exist before postRewardCheck and the loading poll post to it, and
        // before onDestroy clears it.
        handler = Handler()
        mDataManager = PhotoDataManager.getInstance()
        mDataManager.addListener(this, false)
        loadCheckRunnable = LoadCheckRunnable()
        tipParent = vg.findViewById(R.id.tip_parent)
        knowTv = vg.findViewById(R.id.know_tv)
        knowTv.setOnClickListener(this)
        rewordImg = vg.findViewById(R.id.reward_img)
        rewordImg.setOnClickListener(this)
        rewordTv = vg.findViewById(R.id.reward_tv)
        rewordParent = vg.findViewById(R.id.reward_parent)
        takeParent = vg.findViewById(R.id.take_parent)
        mCameraPreview = vg.findViewById(R.id.camera_surface)
        takePhotoBtn = vg.findViewById(R.id.takePhotoButton)
        mPhotoCropView = vg.findViewById(R.id.photo_crop_view)
        cameraFocus = vg.findViewById(R.id.focus_view)
        flashBtn = vg.findViewById(R.id.flashBtn)
        changeBtn = vg.findViewById(R.id.change)
        mCameraPreview.setFocusView(cameraFocus)
        takePhotoBtn.setStateListener(this)

        mPhotoCropView.setOnClickListener(this)
        flashBtn.setOnClickListener(this)
        changeBtn.setOnClickListener(this)
        // Flash and camera-switch buttons start hidden, so their onClick branches do nothing until
        // something makes them visible.
        changeBtn.visibility = View.GONE
        flashBtn.visibility = View.GONE
        // Order matters here. initRewardAd sets abClientBean, which loadRewordCount needs when no
        // count is stored. The second updateRewordView then shows the loaded count.
        initRewardAd()
        initCompleteAd()
        loadRewordCount()
        updateRewordView()
        retryRewardAd()
        postRewardCheck()
        // Posted to the view's queue so the adjuster runs after initViews returns, not while the
        // view is still being built.
        vg.post(BottomMarginAdjuster(this))
    }
    /**
     * 激励广告
     */
    private lateinit var rewardAdController: RewardAdController

    private fun initRewardAd() {
        rewardAdController = RewardAdController(activity, this)
        abClientBean = rewardAdController.abInfoBean
        // This runs before loadRewordCount, while rewordCount is still 0, so the button briefly
        // takes the REWORD_AD state until initViews refreshes it.
        updateRewordView()
    }
    /**
     * 完成插屏广告控制器
     */
    private lateinit var completeAdController: CompleteAdController

    private fun initCompleteAd() {
        completeAdController = CompleteAdController(activity)
    }

    private var rewordCount = 0
    /**
     * 已失败重试次数
     */
    private var loadRetryCount = 0

    private lateinit var abClientBean: ABClientBean

    private fun loadRewordCount() {
        rewordCount = mDataManager.getRewordCount(-10)
        // -10 means no stored count yet, so the default from the AB config is used
        if (rewordCount == -10) {
            rewordCount = abClientBean.defaultRewordCount
            mDataManager.setRewordCount(rewordCount)
        }
    }

    private fun postRewardCheck() {
        // Delayed by 200 ms so the tip check runs after the first layout. The runnable is removed
        // in onDestroy if it is still pending.
        handler.postDelayed(TipRunnable(this@PhotoFragment), 200)
    }
    /**
     * 加载检查
     */
    private lateinit var loadCheckRunnable: Runnable
    /**
     * 提示框
     */
    private lateinit var loadingDialog: LoadingDialog

    internal fun showTipIfNeeded() {
        // The tip appears only when the screen is visible, the data manager has not yet marked it
        // shown, the button is not busy, and the count is exactly rewordLimit (3). It is marked
        // shown first, so it pops up at most once per stored flag.
        if (isVisibleToUser() && !mDataManager.isTipShown && !takePhotoBtn.isBusy() && rewordCount == PhotoConfig.rewordLimit) {
            mDataManager.markTipShown()
            tipParent.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(activity, R.anim.tip_popwindow)
            tipParent.startAnimation(animation)
            EventTracker.trackTipShow()
        }
    }

    /**
     * 更新奖励信息
     */
    private fun updateRewordView() {
        // Branches by count with rewordLimit 3. A busy button wins over everything. A count of 4
        // hides the counter and allows capture. A count of 0 or less switches the button to
        // REWORD_AD. A count of 1 to 3 allows capture and shows the number.
        if (takePhotoBtn.isBusy()) {
            takePhotoBtn.setState(State.NET_ERROR)
            rewordParent.visibility = View.INVISIBLE
            tipParent.visibility = View.INVISIBLE
        } else if (rewordCount > PhotoConfig.rewordLimit) {//达到上限
            rewordParent.visibility = View.INVISIBLE
            takePhotoBtn.setState(State.PREVIEW)
        } else if (rewordCount <= 0) {
            takePhotoBtn.setState(TakePhotoButton.State.REWORD_AD)
            EventTracker.trackRewordEmpty(rewordCount)
            rewordParent.visibility = View.VISIBLE
            rewordTv.text = "" + rewordCount
            showTipIfNeeded()
            EventTracker.trackCount(rewordCount)
        } else {
            takePhotoBtn.setState(State.PREVIEW)
            rewordParent.visibility = View.VISIBLE
            rewordTv.text = "" + rewordCount
            showTipIfNeeded()
            EventTracker.trackCount(rewordCount)
        }
    }

    override fun onStateChanged(state: TakePhotoButton.State?) {
        // TAKEING is ignored because onCaptureStart sets it itself. Reacting to it would start
        // another crop.
        if (state == null || state == TakePhotoButton.State.TAKEING) {
            return
        }

        if (state == State.FAILURE) {
            takePhotoBtn.setState(State.PREVIEW)
            mCameraPreview.resumePreview()
            updateRewordView()
            showTipIfNeeded()
            EventTracker.trackTakeFailure()
            return
        }

        // PREVIEW or OK starts the crop only while the preview reports capturing. Otherwise the
        // tap just restarts the preview.
        if (state == State.PREVIEW || state == State.OK) {
            if (mCameraPreview.isCapturing()) {
                captureCropRect()
                completeAdController.show()
            } else {
                mCameraPreview.resumePreview()
            }
        } else if (state == State.REWORD_AD) {
            // Passing false tags the ad request as coming from the button (source "1") rather than
            // the reward image (source "0").
            onRewardAdResult(false)
            EventTracker.trackRewardStateClick(rewordCount)
        } else if (state == State.NET_OK) {
            updateRewordView()
        }
    }

    private fun retryRewardAd() {
        // Ads are reloaded only while the count is at or below the limit. Above it no reward is
        // needed, so no ad is fetched.
        if (rewordCount <= PhotoConfig.rewordLimit) {
            rewardAdController.reload()
        }
    }

    internal lateinit var mDataManager: PhotoDataManager

    override fun onNetworkStateChanged() {
        updateRewordView()
    }

    /**
     * A recognition used one scan: the count is read again.
     */
    internal fun onRecognitionSuccess() {
        loadRewordCount()
    }

    internal fun dismissLoading() {
        // loadingDialog is created only on the first showLoadingDialog, so this guard avoids
        // touching an uninitialized lateinit.
        if (this::loadingDialog.isInitialized) hideLoadingDialog()
    }

    private fun hideLoadingDialog() {
        loadingDialog.hide()
        // Resetting here lets the next poll sequence start again from zero retries.
        loadRetryCount = 0
    }

    private fun postLoadingTimeout() {
        // Starts the LoadCheckRunnable poll, with retryDelay treated as milliseconds by
        // postDelayed.
        handler.postDelayed(loadCheckRunnable, PhotoConfig.retryDelay.toLong())
    }

    private fun showLoadingDialog() {
        loadingDialog = LoadingDialog(activity)
        // The dialog is not shown on a finishing activity, but the poll is still posted. It then
        // sees the dialog not showing and stops.
        if (!activity.isFinishing)
            loadingDialog.show()
    }

    override fun onRewardAdRetry(adInfo: AdInfo?) {
        retryRewardAd()
    }

    override fun onDataUpdated(detail: AdDetail?) {
        // Pushes the AB tip limit into the data manager before the count is reread and redrawn.
        mDataManager.setTipLimit(abClientBean.tipLimit)
        loadRewordCount()
        updateRewordView()
    }

    override fun onClick(view: View?) {
        if (view == knowTv) {
            tipParent.visibility = View.GONE
            EventTracker.trackTipKnow()
        } else if (view == rewordImg) {
            onRewardAdResult(true)
            EventTracker.trackRewordClick(rewordCount)
        } else if (view == flashBtn) {
            // The icon follows whatever mode the preview reports. Values other than "on", "off"
            // and "auto", or null, leave the icon unchanged.
            val model = mCameraPreview.getFlashMode()
            if (model != null)
                when (model) {
                    "on" -> {
                        flashBtn.setImageResource(R.drawable.camera_flash_on)
                    }
                    "off" -> {
                        flashBtn.setImageResource(R.drawable.camera_flash_off)
                    }
                    "auto" -> {
                        flashBtn.setImageResource(R.drawable.camera_flash_auto)
                    }
                }
        } else if (view == changeBtn) {
            mCameraPreview.switchCamera()
        }
    }

    private inner class LoadCheckRunnable : Runnable {
        override fun run() {

            // A dialog closed elsewhere ends the poll: the retry count is reset and nothing is
            // reposted.
            if (!loadingDialog.isShowing) {
                loadRetryCount = 0
                EventTracker.trackEvent("reward_ad_load_faild")
                return
            }
            if (rewardAdController.isAdLoaded) {
                EventTracker.trackEvent("reward_ad_load_success")
                hideLoadingDialog()
            } else if (loadRetryCount > PhotoConfig.maxRetryCount) {
                hideLoadingDialog()
                if (context != null)
                    Toast.makeText(context, R.string.video_faild, Toast.LENGTH_LONG).show()
                EventTracker.trackAdEvent("reward_ad_load_faild")
            } else {
                loadRetryCount++
                handler.postDelayed(loadCheckRunnable, PhotoConfig.retryDelay.toLong())
            }
        }

    }

    private fun onRewardAdResult(withReward: Boolean) {
        // When an ad is already loaded, only the event is recorded here. When no ad is loaded and
        // the network is up, the loading dialog and poll wait for the ad. Without a network, a
        // toast is shown instead.
        if (rewardAdController.isAdLoaded) {
            EventTracker.trackEvent("reward_ad_success")
        } else {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                showLoadingDialog()
                postLoadingTimeout()
            } else {
                Toast.makeText(context, R.string.netword_faild, Toast.LENGTH_LONG).show()
                EventTracker.trackEvent("reward_ad_no_net")
            }
        }
        if (withReward) {
            EventTracker.trackRewardSource("0")
        } else {
            EventTracker.trackRewardSource("1")
        }
    }

    /**
     * Shared limits: 5 poll retries, 1000 ms between polls, and a reward count of 3 that marks
     * both the tip and the counter cut-off.
     */
    companion object PhotoConfig {
        val maxRetryCount = 5
        val retryDelay = 1000
        val rewordLimit = 3
    }

    override fun onShowChanged(show: Boolean) {
        LogUtils.d("PhotoFragment", "onShow:$show")
        if (show) {
            // Calls super directly because the override below skips alpha changes during capture,
            // and a newly shown screen must be fully opaque.
            super.setBackgroundAlpha(1f)
            decodeTask?.cancel(true)
            loadRewordCount()
            // A capture that was in progress when the screen was hidden is turned into a failure.
            // A finished one (OK) returns to preview and may show the completion ad.
            if (takePhotoBtn.getState() == State.TAKEING) {
                takePhotoBtn.setState(State.FAILURE)
            } else if (takePhotoBtn.getState() == State.OK) {
                takePhotoBtn.setState(State.PREVIEW)
                completeAdController.showIfReady()
            }
            mCameraPreview.resumePreview()
            updateRewordView()
            showTipIfNeeded()
        } else {
            mCameraPreview.stopPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released on every pause, while onShowChanged only stops or resumes the
        // preview.
        mCameraPreview.releaseCamera()
    }

    override fun onDestroy() {
        // Removes pending tip and load-check runnables so none run against views after destroy, and
        // closes the loading dialog that their polling would have hidden.
        handler.removeCallbacksAndMessages(null)
        rewardAdController.destroy()
        mDataManager.removeListener(this)
        completeAdController.setEnabled(false)
        if (this::loadingDialog.isInitialized) loadingDialog.dismiss()
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        var handled = false
        // Back is consumed whenever a decode task reference or a running capture exists. Otherwise
        // it returns false so the host can handle it.
        if (decodeTask != null) {
            decodeTask?.cancel(true)
            handled = true
        }
        if (isTaking) {
            isCancelled = true
            takePhotoBtn.setState(State.FAILURE)
            handled = true
        }
        return handled
    }

    private fun captureCropRect() {
        // Only the area marked by PhotoCropView is cropped, and the result comes back through
        // onCropSuccess or onCaptureError.
        val rect = mPhotoCropView.getCropRect()
        LogUtils.d("PhotoFragment", "截图区域: ${rect.width()}* ${rect.height()}，$rect")
        mCameraPreview.cropPicture(rect, this)
        EventTracker.trackCrop()
    }

    override fun onCaptureStart() {
        isTaking = true
        isCancelled = false
        takePhotoBtn.setState(State.TAKEING)
    }

    override fun onCaptureError(error: Int, msg: String) {
        isTaking = false
        takePhotoBtn.setState(State.FAILURE)
        LogUtils.d("PhotoFragment", "截图失败: $error,$msg")
    }

    override fun onPictureTaken(bytes: ByteArray?) {

    }

    override fun onCropSuccess(bitmap: Bitmap, cropRect: Rect) {
        isTaking = false
        LogUtils.d("PhotoFragment", "截图成功: ${cropRect.width()}* ${cropRect.height()}")
        if (!isCancelled) {
            compressAndUpload(bitmap, cropRect)
        } else {
            EventTracker.trackResult("cancel", -1)
        }
    }

    private fun compressAndUpload(bitmap: Bitmap, cropRect: Rect) {
        if (decodeTask != null) {
            decodeTask?.cancel(true)
        }
        LogUtils.d("拍照", "压缩前：" + bitmap.byteCount)
        val targetWidth = Math.min(cropRect.width(), 400)
        // Width is capped at 400 and height keeps the crop's aspect ratio. For example, 800×300
        // becomes 400×150, while 200×100 stays 200×100. RGB_565 uses 2 bytes per pixel, which
        // halves the size compared with ARGB_8888.
        val deBitmap = BitmapUtils.scale(bitmap, targetWidth, (cropRect.height() * 1.0 / cropRect.width() * targetWidth).toInt(), Bitmap.Config.RGB_565)
        val params = DecodeTask.Params(deBitmap ?: bitmap)
        LogUtils.d("拍照", "压缩后：" + deBitmap.byteCount)
        // The callback also gets the unscaled bitmap and the crop rect, so the result screen can
        // use the full picture while only the scaled copy is sent.
        decodeTask = DecodeTask(RecognitionCallback(this, params, cropRect, bitmap))
        EventTracker.trackImageSize(params.image.byteCount)
        LogUtils.d("PhotoFragment", "请求api...")
        decodeTask!!.execute(params)
    }

    override fun setBackgroundAlpha(backgroundAlpha: Float) {
        // Alpha changes are ignored once the view is gone or while a capture is running.
        if (view != null && !mCameraPreview.isCapturing()) {
            super.setBackgroundAlpha(backgroundAlpha)
        }
    }

    internal fun openResult(cropRect: Rect, bitmap: Bitmap, latex: String) {
        val intent = Intent(activity, PhotoResultActivity::class.java)
        val extra = Bundle()
        extra.putString(PhotoResultActivity.latexViewName, latex)
        extra.putParcelable(PhotoResultActivity.rectKey, cropRect)
        intent.putExtra(PhotoResultActivity.photoName, extra)
        // The bitmap travels through a static field, while only the LaTeX and rect go in the intent
        // extras.
        PhotoResultActivity.sharedBitmap = bitmap
        activity.startActivity(intent)
        // Uses custom fade animations for the switch to the result screen instead of the default
        // transition.
        activity.overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in)
    }
}
