/*
 * Draws a bar: a translucent dark rounded rectangle over the padded size, then a progress
 * rectangle filled with a linear gradient. onSizeChanged sets the bar size and the progress
 * height, and rebuilds the gradient. setProgress posts a ProgressRunnable to run later on the UI
 * thread. An animator held in the animator field is cancelled when the view leaves the window.
 */
package com.st.calculator.main.photo.calorie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条
 * {@link android.view.View}
 */

public class CalorieBar extends View {

    /**
     * Default gradient end colors, replaced by setGradientColors.
     */
    private int startColor = 0xFFF1A400;
    private int endColor = 0xFFFF3333;

    private Paint backgroundPaint;
    private Paint progressPaint;

    /**
     * Package-visible, so other classes in this package can read or set them. barWidth is the view
     * width minus horizontal padding, e.g. w=300 with 10 padding each side gives 280.
     */
    float barWidth;
    float progressWidth;

    private LinearGradient gradient;

    private float barHeight;
    private float progressHeight;

    public CalorieBar(Context context) {
        this(context, null);
    }

    public CalorieBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalorieBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0x33000000);
        backgroundPaint.setStrokeWidth(8);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setColor(0xFFF1A400);
        progressPaint.setStrokeWidth(8);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.FILL);

        // At construction progressWidth and progressHeight are still 0; onSizeChanged builds the
        // gradient again from the measured size.
        gradient = new LinearGradient(0, 0, progressWidth, progressHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // The gradient runs from the top-left to the bottom-right corner of the full bar, not of
        // the progress area.
        gradient = new LinearGradient(0, 0, barWidth, barHeight, startColor, endColor, Shader.TileMode.CLAMP);
        invalidate();
    }

    public void setProgress(float progressPercent, float animDuration, boolean animated) {
        post(new ProgressRunnable(this, progressPercent, animDuration, animated));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both rectangles start at 0,0 rather than at the padding offsets, with corner radius 5.
        canvas.drawRoundRect(new RectF(0, 0, barWidth, barHeight), 5, 5, backgroundPaint);

        // Paint progress area.
        progressPaint.setShader(gradient);
        canvas.drawRoundRect(new RectF(0, 0, progressWidth, progressHeight), 5, 5, progressPaint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barWidth = w - getPaddingLeft() - getPaddingRight();
        barHeight = h - getPaddingTop() - getPaddingBottom();
        // Progress always fills the full bar height; only its width varies.
        progressHeight = barHeight;
        gradient = new LinearGradient(0, 0, barWidth, barHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    ValueAnimator animator;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel and drop the animator so it no longer updates a detached view.
        if (this.animator != null) {
            animator.cancel();
            this.animator = null;
        }
    }

}
