/*
 * Runs as a task against one CalorieBar and writes the bar's progressWidth, either once or on each
 * frame of a ValueAnimator that this object also listens to. barWidth is read when run() executes,
 * not when the runnable is built.
 */
package com.st.calculator.main.photo.calorie;

import android.animation.ValueAnimator;

/**
 * Fills a {@link CalorieBar} to a percentage of its width, at once or animated.
 */
class ProgressRunnable implements Runnable, ValueAnimator.AnimatorUpdateListener {

    private final CalorieBar bar;
    private final float progressPercent;
    private final float animDuration;
    private final boolean animated;

    ProgressRunnable(CalorieBar bar, float progressPercent, float animDuration, boolean animated) {
        this.bar = bar;
        this.progressPercent = progressPercent;
        this.animDuration = animDuration;
        this.animated = animated;
    }

    @Override
    public void run() {
        // The percent is clamped to 0..100 before scaling: 150 on a 200 px bar gives 200 px, and
        // -5 gives 0.
        float target = bar.barWidth * Math.max(0f, Math.min(100f, progressPercent)) / 100f;
        if (bar.animator != null) {
            // An animation that is still running is cancelled first, so it does not keep
            // overwriting the new value.
            bar.animator.cancel();
        }
        if (animated) {
            // An animated fill always starts from 0, not from the bar's current width.
            bar.animator = ValueAnimator.ofFloat(0f, target);
            // The float duration is truncated to whole milliseconds.
            bar.animator.setDuration((long) animDuration);
            bar.animator.addUpdateListener(this);
            bar.animator.start();
        } else {
            bar.progressWidth = target;
            bar.invalidate();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        bar.progressWidth = (Float) animation.getAnimatedValue();
        bar.invalidate();
    }
}
