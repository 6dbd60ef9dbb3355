package com.st.calculator.main.photo

import android.widget.RelativeLayout

import calculator.scientific.math.R

internal class BottomMarginAdjuster(private val fragment: PhotoFragment) : Runnable {

    override fun run() {
        // Reads measured heights, so it must run after layout. Example: take button's parent 400,
        // reward parent 100, margin 16 gives a bottom margin of 166.
        val parentHeight = fragment.takeParent.height
        val childHeight = fragment.rewordParent.height
        val dimenSize = if (null != fragment.context) fragment.context!!.resources.getDimensionPixelOffset(R.dimen.photo_reward_margin) else 0
        val params = fragment.rewordParent.layoutParams as RelativeLayout.LayoutParams
        // Half the height difference to the take button's parent, plus the reward margin
        params.bottomMargin = (parentHeight - childHeight) / 2 + dimenSize
        fragment.rewordParent.layoutParams = params
    }
}
