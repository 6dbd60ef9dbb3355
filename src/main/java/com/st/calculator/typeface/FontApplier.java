/*
 * Loads an AppFont from the assets once per call and walks a view tree, setting it on each
 * TextView found at any depth.
 */
package com.st.calculator.typeface;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FontApplier {

    private FontApplier() {
    }

    /**
     * Gives every text view under the group the font, keeping each one's bold or italic style.
     */
    public static void applyFont(AppFont font, ViewGroup group) {
        applyFont(Typeface.createFromAsset(group.getContext().getAssets(), font.asset), group);
    }

    private static void applyFont(Typeface typeface, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                // A null typeface has no style to keep, so NORMAL stands in.
                text.setTypeface(typeface, text.getTypeface() == null ? Typeface.NORMAL : text.getTypeface().getStyle());
            } else if (child instanceof ViewGroup) {
                // Groups are searched recursively; a TextView is not a ViewGroup, so its branch
                // ends there.
                applyFont(typeface, (ViewGroup) child);
            }
        }
    }
}
