package com.st.calculator.main.photo

import android.animation.ValueAnimator

/**
 * Fades the blurred copy of the photo with the animated value.
 */
internal class ResultBlurUpdateListener(private val layout: PhotoResultLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        layout.blurImage.alpha = animation.animatedValue as Float
    }
}
