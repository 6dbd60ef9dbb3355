package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the LaTeX renderer library: a plain view that shows the LaTeX source as text. The
 * app's other calls (text colour, size, clickable) are the text view's own.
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
}
