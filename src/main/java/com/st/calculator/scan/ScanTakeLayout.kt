/*
 * Places its six inflated children by hand from their measured sizes. The tab strip, capture
 * button and text are centred and stacked from the top, with spare height split into quarter gaps.
 * The reward view sits at the right edge, centred on the button, and the tip sits just above the
 * reward. onFinishInflate must run before layout so the lateinit fields are set.
 */
package com.st.calculator.scan

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import calculator.scientific.math.R

import com.st.calculator.main.photo.TakePhotoButton
import com.st.calculator.view.ScanTabLayout

class ScanTakeLayout : FrameLayout {

    lateinit var tip: LinearLayout
    lateinit var takebutton: TakePhotoButton
    lateinit var reward: View
    lateinit var textView: TextView
    lateinit var slideTabLayout: ScanTabLayout
    lateinit var indicator: View

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr)

    @TargetApi(21)
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, set, defStyleAttr, defStyleRes)

    override fun onFinishInflate() {
        super.onFinishInflate()
        takebutton = findViewById(R.id.takePhotoButton)
        reward = findViewById(R.id.reward)
        textView = findViewById(R.id.text)
        slideTabLayout = findViewById(R.id.slideTabLayout)
        tip = findViewById(R.id.tip_parent)
        indicator = findViewById(R.id.indicator)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        val slideTriangleHeight = slideTabLayout.measuredHeight
        val takePhotoButtonHeight = takebutton.measuredHeight
        val textHeight = textView.measuredHeight
        val rewardHeight = reward.measuredHeight
        val tipParentHeight = tip.measuredHeight
        val indicatorHeight = indicator.measuredHeight

        val slideTriangleWidth = slideTabLayout.measuredWidth
        val takePhotoButtonWidth = takebutton.measuredWidth
        val textWidth = textView.measuredWidth
        val rewardWidth = reward.measuredWidth
        val tipParentWidth = tip.measuredWidth
        val indicatorWidth = indicator.measuredWidth

        val height = this.height

        val viewHeight = slideTriangleHeight + takePhotoButtonHeight + textHeight
        // The heights read above still include the old padding, so this pass does not reflect the
        // change.
        if (height < viewHeight) {
            slideTabLayout.setPadding(slideTabLayout.paddingLeft, 0, slideTabLayout.paddingRight, 0)
        }

        // This is negative when the stack overflows, which pulls the views together. For example,
        // height 600 and stack 400 leave 200, giving 50 px gaps.
        val verticalSpace = height - viewHeight

        //slideTriangle
        var l = width / 2 - slideTriangleWidth / 2
        var t = 0
        var r = width / 2 + slideTriangleWidth / 2
        var b = t + slideTriangleHeight
        slideTabLayout.layout(l, t, r, b)

        //takePhotoButton
        l = width / 2 - takePhotoButtonWidth / 2
        t = b + verticalSpace / 4
        r = width / 2 + takePhotoButtonWidth / 2
        b = t + takePhotoButtonHeight
        takebutton.layout(l, t, r, b)

        //text
        l = width / 2 - textWidth / 2
        t = b + verticalSpace / 4
        r = width / 2 + textWidth / 2
        b = t + textHeight
        textView.layout(l, t, r, b)

        var layoutParams = reward.layoutParams as LayoutParams

        //reward, vertically centered on the take photo button
        l = width - rewardWidth - layoutParams.rightMargin
        r = width - layoutParams.rightMargin
        // Here t is the text top, so t - verticalSpace / 4 is the button bottom. Subtracting the
        // button height gives its top, and the average of the two is the button centre. For
        // example, a button spanning 100..200 with a 40 px reward gives t = 130.
        t = (t - verticalSpace / 4 - takePhotoButtonHeight + (t - verticalSpace / 4)) / 2 - rewardHeight / 2
        b = t + rewardHeight
        reward.layout(l, t, r, b)

        layoutParams = tip.layoutParams as LayoutParams

        //tipParent
        l = width - tipParentWidth - layoutParams.rightMargin
        r = width - layoutParams.rightMargin
        // The tip's bottom lands at the reward's top plus the tip's bottomMargin, so the margin
        // pushes it down over the reward.
        t = t - tipParentHeight + layoutParams.bottomMargin
        b = t + tipParentHeight
        tip.layout(l, t, r, b)

        //indicator
        l = (width - indicatorWidth) / 2
        t = 0
        r = (width + indicatorWidth) / 2
        b = indicatorHeight
        indicator.layout(l, t, r, b)
    }
}
