/*
 * Shows one solving step as rendered LaTeX, with a right or wrong icon. After inflation finds the
 * math view and icon, bind sets the text color from the highlighted flag and the theme. It
 * enlarges the text and makes it clickable when asked, then shows a verdict icon when the item has
 * a verdict, and sets the LaTeX last.
 */
package com.st.calculator.main.equation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import calculator.scientific.math.R;

import com.st.calculator.solver.model.SolveItem;

import katex.hourglass.in.mathlib.MathView;

import unnamed.ThemeManager;

public class CalculateItemView extends LinearLayout {

    private MathView mathView;
    private ImageView iconView;
    private boolean  highlighted = true;
    private boolean  enlarged;

    public CalculateItemView(Context context) {
        super(context);
    }

    public CalculateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalculateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalculateItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mathView = findViewById(R.id.math_view);
        iconView = findViewById(R.id.icon);
    }

    /**
     * 根据计算状态{@link SolveItem}改变ui显示
     */
    public void bind(SolveItem groupItem, boolean highlighted, boolean enlarged) {
        this.highlighted = highlighted;
        this.enlarged = enlarged;

        // A highlighted item takes the theme color; any other item starts white and may be
        // recolored below by verdict.
        if (this.highlighted) {
            mathView.setTextColor(ThemeManager.getInstance().getColor(R.color.bz));
        } else {
            mathView.setTextColor(Color.WHITE);
        }

        // Size 24 and clickability are set only here; a false value changes neither.
        if (this.enlarged) {
            mathView.setClickable(true);
            mathView.setTextSize(24);
        }

        Resources resources = mathView.getContext().getResources();
        int success = resources.getColor(R.color.dz);
        int fail = resources.getColor(R.color.e0);
        // With a verdict the icon is shown: drawable g2 when correct, fm otherwise.
        if (groupItem.hasVerdict()) {
            boolean isCorrect = groupItem.isCorrect();
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(isCorrect ? R.drawable.g2 : R.drawable.fm);
            // Only a non-highlighted, enlarged item is recolored by verdict: the dz color when
            // correct, e0 otherwise. A highlighted item keeps the theme color.
            if (!this.highlighted && this.enlarged) {
                if (isCorrect) {
                    mathView.setTextColor(success);
                } else {
                    mathView.setTextColor(fail);
                }
            }
        } else {
            // Without a verdict, an enlarged non-highlighted item still takes the dz color. The
            // icon goes INVISIBLE, so it keeps its space in the row.
            if (!this.highlighted && this.enlarged) {
                mathView.setTextColor(success);
            }
            iconView.setVisibility(INVISIBLE);
        }
        // The text is set after all color and size calls.
        mathView.setDisplayText(groupItem.getLatex());
    }

}
