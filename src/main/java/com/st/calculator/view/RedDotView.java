/*
 * Owns two looping float animators whose updates go to listener objects built with a reference to
 * this view. The animators are started when the view is made visible and cancelled when it is
 * hidden or detached. setVisibility builds them on demand if inflation never did, so start and
 * cancel always have objects to act on.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * Image view that runs two endless animations while it is visible and attached. The animators are
 * created in onFinishInflate, or on the first setVisibility for a view made in code.
 */
public class RedDotView extends AppCompatImageView {
    private ValueAnimator pulseAnimator;
    private ValueAnimator wobbleAnimator;
    /**
     * Fed by pulseAnimator; the pairing with the animators is set in onFinishInflate.
     */
    private ValueAnimator.AnimatorUpdateListener touchListener = new TouchListener(this);
    private ValueAnimator.AnimatorUpdateListener pulseListener = new PulseListener(this);
    public RedDotView(Context context) {
        super(context);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keyframes are spread evenly: 9 values over 3600 ms give 8 steps of 450 ms, and the three
        // trailing 1f values hold still for the last 900 ms before each restart.
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f, 1.1f, 1.0f, 1.1f, 1f, 1f, 1f);
        // Same timing as pulseAnimator, but it swings between 0.9 and 1.2 instead of 1.0 and 1.1.
        wobbleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.2f, 0.9f, 1.2f, 0.9f, 1f, 1f, 1f);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);

        wobbleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        wobbleAnimator.setRepeatMode(ValueAnimator.RESTART);

        pulseAnimator.setDuration(3600);
        wobbleAnimator.setDuration(3600);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        wobbleAnimator.setInterpolator(new LinearInterpolator());

        pulseAnimator.addUpdateListener(touchListener);
        wobbleAnimator.addUpdateListener(pulseListener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Calling onFinishInflate here also runs super.onFinishInflate; the null check makes it
        // happen at most once.
        if (pulseAnimator == null)
            onFinishInflate();
        // Any state other than VISIBLE, whether INVISIBLE or GONE, cancels both animators.
        if (visibility == VISIBLE) {
            pulseAnimator.start();
            wobbleAnimator.start();
        } else {
            pulseAnimator.cancel();
            wobbleAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animators may not exist if neither inflation nor setVisibility ran; both are created
        // together, so checking one covers both.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            wobbleAnimator.cancel();
        }
    }
}
