/*
 * Text view that sets the Oswald-Bold.ttf typeface from the app assets in each of its
 * constructors.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 卡路里文本控件
 * {@link AppCompatTextView}
 */

public class CalorieCountTextView extends AppCompatTextView {

    public CalorieCountTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CalorieCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CalorieCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * Loads a new Typeface from assets on every call, so each instance reads the font file. A
     * missing asset makes createFromAsset throw.
     */
    public void applyFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(), "Oswald-Bold.ttf"
        );
        setTypeface(typeface);
    }

}
