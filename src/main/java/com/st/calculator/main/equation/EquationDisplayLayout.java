/*
 * Binds to its first two child views once inflation finishes and reads or writes their text. The
 * type parameter only sets the type those children are cast to.
 */
package com.st.calculator.main.equation;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the two equations of a system, one field each: its first two children.
 */
public class EquationDisplayLayout<T extends TextView> extends LinearLayout {

    private T first;
    private T second;

    public EquationDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onFinishInflate() {
        super.onFinishInflate();
        // T erases to TextView, so a child that is not a TextView fails here. A missing child
        // leaves null, which fails at the first text access.
        first = (T) getChildAt(0);
        second = (T) getChildAt(1);
    }

    /**
     * Animates the fields as their content changes.
     */
    public void setAnimationEnabled(boolean enabled) {
        // A new LayoutTransition animates children that are added, removed or change visibility;
        // null turns this off.
        setLayoutTransition(enabled ? new LayoutTransition() : null);
    }

    /**
     * Writes only the first field; the second has its own setter.
     */
    public void setText(String text) {
        first.setText(text);
    }

    public void setSecondText(String text) {
        second.setText(text);
    }

    public String getFirstText() {
        return first.getText().toString();
    }

    public String getSecondText() {
        return second.getText().toString();
    }
}
