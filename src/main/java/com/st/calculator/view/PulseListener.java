/*
 * Update listener for a float ValueAnimator that sets the view's vertical scale on every frame.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Scales its view's height with the animated value.
 */
class PulseListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;

    PulseListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Float cast means an animator built with ofInt would throw ClassCastException here.
        view.setScaleY((Float) animation.getAnimatedValue());
    }
}
