/*
 * Shows a bitmap in its child image view and pushes its content below the status bar and title
 * bar. After inflation it looks up the image view and, on Lollipop and later, sets a fixed
 * transition name. So showBitmap is only usable after inflation, because the image view is set
 * late. Each attach recomputes the top padding from the recorded base value.
 */
package com.st.calculator.main.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import calculator.scientific.math.R

import com.snail.utilsdk.ScreenUtils

open class PhotoDisplayLayout : FrameLayout {

    private lateinit var previewImage: ImageView

    /**
     * A negative value means the top padding from before the first attach has not been recorded
     * yet.
     */
    private var basePaddingTop = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This constant name lets a shared-element transition match this view.
            transitionName = "share_camera2photo"
        }
        previewImage = findViewById(R.id.img)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moves content below the status bar and title bar. It is added to the top padding the
        // layout had before its first attach, so a later attach does not add it again.
        val topPadding = ScreenUtils.getStatusBarHeight(context) + resources.getDimension(R.dimen.titleBar_h).toInt()
        if (basePaddingTop < 0) basePaddingTop = paddingTop
        setPadding(paddingLeft, basePaddingTop + topPadding, paddingRight, paddingBottom)
    }

    /**
     * With a null rect the image view keeps its current layout size. Otherwise its layout params
     * take the rect's size, so a 300x200 rect gives a 300x200 view.
     */
    fun showBitmap(bitmap: Bitmap, rect: Rect?) {
        previewImage.setImageBitmap(bitmap)
        if (rect != null) {
            val layoutParams = previewImage.layoutParams
            layoutParams.width = rect.width()
            layoutParams.height = rect.height()
        }
    }
}
