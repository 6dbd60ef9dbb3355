/*
 * Reflects the outcome of a decode task for a cropped photo on the fragment. On failure, success
 * and cancel alike, it clears the fragment's decode task, logs, sets the take-photo button state
 * and tracks an event. A non-empty result while the fragment is attached uses one reward and opens
 * the result with the crop rect and bitmap.
 */
package com.st.calculator.main.photo

import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils

import com.snail.utilsdk.LogUtils

import unnamed.EventTracker
import unnamed.DecodeTask

class RecognitionCallback internal constructor(
        private val view: PhotoFragment,
        private val params: DecodeTask.Params,
        private val cropRect: Rect,
        private val bitmap: Bitmap
) : DecodeTask.Callback {

    /**
     * The tracked error carries the request image's byte count and the message.
     */
    override fun onFailure(message: String) {
        view.setDecodeTask(null)
        LogUtils.d("PhotoFragment", "识别错误: $message")
        view.takePhotoBtn.onStateChanged(TakePhotoButton.State.FAILURE)
        EventTracker.trackRecognitionError("fail", params.image.byteCount, message)
        view.dismissLoading()
    }

    override fun onSuccess(latex: String) {
        view.setDecodeTask(null)
        // A null context means the fragment is detached. Such a result goes down the null_data
        // path even when latex is present.
        if (!TextUtils.isEmpty(latex) && view.context != null) {
            // Reads the count, passing 0, and stores one less, so 3 becomes 2.
            view.mDataManager.setRewordCount(view.mDataManager.getRewordCount(0) - 1)
            view.onRecognitionSuccess()
            LogUtils.d("PhotoFragment", "识别成功: $latex")
            view.takePhotoBtn.onStateChanged(TakePhotoButton.State.OK)
            view.openResult(cropRect, bitmap, latex)
            EventTracker.trackRecognitionResult("sec", params.image.byteCount)
        } else {
            view.setDecodeTask(null)
            LogUtils.d("PhotoFragment", "识别没内容")
            view.takePhotoBtn.onStateChanged(TakePhotoButton.State.FAILURE)
            EventTracker.trackRecognitionResult("null_data", params.image.byteCount)
        }
        // Loading is dismissed here and on failure; the cancel path leaves it showing.
        view.dismissLoading()
    }

    override fun onCancel() {
        view.setDecodeTask(null)
        LogUtils.d("PhotoFragment", "请求任务取消")
        view.takePhotoBtn.onStateChanged(TakePhotoButton.State.FAILURE)
        // Cancel is tracked with -2 as its size instead of the image byte count.
        EventTracker.trackRecognitionResult("cancel", -2)
    }
}
