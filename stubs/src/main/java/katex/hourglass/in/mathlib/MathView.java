package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the LaTeX renderer library: a plain view that shows the LaTeX source as text. It
 * holds only the members that the app calls, under the library's (obfuscated) names.
 */
public class MathView extends TextView {

    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayText(String latex) {
        setText(latex);
    }

    /** Sets the text colour. */
    public void KDdAL(int color) {
        setTextColor(color);
    }

    /** Sets the text colour. */
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int color) {
        KDdAL(color);
    }

    /** Sets the LaTeX to show. */
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(String latex) {
        setDisplayText(latex);
    }

    /** Sets the LaTeX to show. */
    public void CUMHa(String latex) {
        setDisplayText(latex);
    }

    /** Makes the view clickable or not. */
    public MathView CUMHa(boolean clickable) {
        setClickable(clickable);
        return this;
    }

    /** Sets the text size in scaled pixels. */
    public MathView rzAQB(int size) {
        setTextSize(size);
        return this;
    }
}
