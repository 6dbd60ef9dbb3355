/*
 * Shows a recognized formula from a ResultGroup as LaTeX. After inflation finds the math view,
 * bindData logs the call and picks a text color from the highlighted and large flags. It enlarges
 * the text when large and then sets the LaTeX.
 */
package com.st.calculator.main.equation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import calculator.scientific.math.R;

import com.snail.utilsdk.LogUtils;
import com.st.calculator.solver.ResultGroup;

import katex.hourglass.in.mathlib.MathView;

import unnamed.ThemeManager;

/**
 * 公式识别
 * {@link LinearLayout}
 */

public class EquationItemView extends LinearLayout {

    MathView mathView;
    private boolean highlighted = true;
    private boolean large;

    public EquationItemView(Context context) {
        super(context);
    }

    public EquationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EquationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EquationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mathView = findViewById(R.id.math_view);
    }

    /**
     * 根据{@link ResultGroup}改变ui样式
     */
    public void bindData(ResultGroup groupData, boolean highlighted, boolean large) {
        LogUtils.i("拍照", "bindData");
        this.highlighted = highlighted;
        this.large = large;
        // Color choice: highlighted uses the theme color; otherwise large uses the dz color and
        // small uses white.
        if (this.highlighted) {
            mathView.setTextColor(ThemeManager.getInstance().getColor(R.color.bz));
        } else {
            if (this.large) {
                mathView.setTextColor(mathView.getResources().getColor(R.color.dz));
            } else {
                mathView.setTextColor(Color.WHITE);
            }
        }
        // As in the color branch, size 24 and clickability are set only when large; false leaves
        // them unchanged.
        if (this.large) {
            mathView.setClickable(true);
            mathView.setTextSize(24);
        }
        // A null group shows an empty string instead of failing on getLatex.
        mathView.setDisplayText(groupData == null ? "" : groupData.getLatex());
    }

}
