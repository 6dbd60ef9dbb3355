/*
 * Shows a background bitmap under a blurred copy, both taken from ShowResultHelper when the view
 * is attached, and lets the user look beneath the blur by holding a finger on it. Touch-down fades
 * the blur out and hands the crop view to ShowResultHelper. Release or cancel fades it back in.
 * Both fades share one animator and one update listener, so each new fade cancels the one running
 * and starts from the current alpha.
 */
package com.st.calculator.main.photo

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import calculator.scientific.math.R

import com.st.calculator.view.PhotoCropView

class PhotoResultLayout : FrameLayout, View.OnTouchListener {

    /**
     * Length in milliseconds of a full 0-to-1 fade; shorter fades are scaled by the alpha distance
     * left.
     */
    private val animDuration = 500
    private lateinit var bgImage: ImageView
    internal lateinit var blurImage: ImageView

    private var animator = ValueAnimator()
    private val updateListener: ValueAnimator.AnimatorUpdateListener = ResultBlurUpdateListener(this)

    private lateinit var back: View
    private lateinit var contentView: FrameLayout
    private lateinit var mScanCropView: PhotoCropView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        blurImage = findViewById(R.id.blur_image)
        bgImage = findViewById(R.id.bg)
        back = findViewById(R.id.back)
        contentView = findViewById(R.id.content_view)
        mScanCropView = findViewById(R.id.photo_crop_view)
        // Only touches on the blur image are handled here.
        blurImage.setOnTouchListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bgImage.scaleType = ImageView.ScaleType.FIT_XY
        blurImage.scaleType = ImageView.ScaleType.FIT_XY
        bgImage.setImageBitmap(ShowResultHelper.getInstance().getBgBitmap())
        blurImage.setImageBitmap(ShowResultHelper.getInstance().getBlurBitmap())
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fadeOut()
                ShowResultHelper.getInstance().setScanCropView(mScanCropView)
                // Consuming DOWN is what delivers the matching UP or CANCEL that restores the
                // blur.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fadeIn()
                return true
            }
            else -> return false
        }
    }

    private fun fadeIn() {
        animator.cancel()
        // Clamped to 0..1 so the duration stays in range, for example alpha 0.4 fading in takes
        // 500 * 0.6 / 1 = 300 ms.
        val start = Math.max(0f, Math.min(1f, blurImage.alpha))
        val end = 1.0f

        if (start == end) return

        animator = ValueAnimator.ofFloat(start, end)
        animator.addUpdateListener(updateListener)
        animator.duration = (animDuration * (end - start) / end).toLong()
        animator.start()
    }

    private fun fadeOut() {
        animator.cancel()
        val start = Math.max(0f, Math.min(1f, blurImage.alpha))
        val end = 0f

        // Already fully transparent, so there is nothing to animate. Otherwise alpha 0.4 fades out
        // in 200 ms.
        if (start == end) return

        animator = ValueAnimator.ofFloat(start, end)
        animator.addUpdateListener(updateListener)
        animator.duration = (animDuration * start / 1f).toLong()
        animator.start()
    }
}
