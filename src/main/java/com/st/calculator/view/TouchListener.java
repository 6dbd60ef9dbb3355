/*
 * Update listener for a float ValueAnimator that sets the view's horizontal scale on every frame.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Scales its view's width with the animated value.
 */
class TouchListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;

    TouchListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Float cast means an animator built with ofInt would throw ClassCastException here.
        view.setScaleX((Float) animation.getAnimatedValue());
    }
}
