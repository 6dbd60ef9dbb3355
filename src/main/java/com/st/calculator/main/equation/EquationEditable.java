/*
 * Formats each edit of equation text before applying it, using the same re-entrant replace and
 * formatReplacement pair as the formula editor. ASCII operators map to display symbols, a
 * redundant '.' or repeated '-' is dropped, and operator runs collapse. A digit typed after 'x',
 * 'y' or an operand end gets an implicit '×'. Instances come only from the nested factory.
 */
package com.st.calculator.main.equation;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import unnamed.CharUtils;

/**
 * <p>Editable equation text.</p>
 *
 */
public class EquationEditable extends SpannableStringBuilder {

    private static final char[] asciiOperators = { '-', '*', '/' };
    private static final char[] displayOperators = { '-', '×', '÷' };
    /**
     * True during formatReplacement, so its superclass replace calls skip formatting.
     */
    private boolean replacing;

    private EquationEditable(CharSequence source) {
        super(source);
        replacing = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        // Trims the source to its range, formats it, and clears the flag in finally even on
        // failure.
        if (!replacing) {
            replacing = true;
            try {
                tb = tb.subSequence(tbstart, tbend);
                return formatReplacement(start, end, tb.toString());
            } finally {
                replacing = false;
            }
        } else {
            // A failed inner edit is printed, and the unchanged text is returned.
            try {
                return super.replace(start, end, tb, tbstart, tbend);
            } catch (Throwable e) {
                e.printStackTrace();
                return this;
            }
        }
    }

    /**
     * Formats a replacement before applying it
     * @param start replacement start
     * @param end replacement end
     * @param str replacement
     * @return replacement result
     */
    private SpannableStringBuilder formatReplacement(int start, int end, String str) {
        for (int i = asciiOperators.length - 1; i >= 0; i--)
            str = str.replace(asciiOperators[i], displayOperators[i]);
        int length = str.length();
        if (length == 1) {
            char c = str.charAt(0);
            char c2;
            if (start > 0)
                c2 = charAt(start - 1);
            else
                c2 = '\0';
            // A '.' is dropped when the current digit run already follows a point: "0.5" plus '.'
            // inserts nothing. Otherwise a '.' not after a digit becomes "0." or "×0.".
            if (c == '.') {
                int i = start - 1;
                while (i >= 0 && Character.isDigit(charAt(i)))
                    --i;
                if (i >= 0 && charAt(i) == '.')
                    return super.replace(start, end, "");
                if (!Character.isDigit(c2)) {
                    if (CharUtils.isOperandEnd(c2))
                        return super.replace(start, end, "×0" + c);
                    return super.replace(start, end, "0" + c);
                }
            }

            // A minus right after a minus is ignored.
            if (c == '-')
                if (c2 == '-')
                    return super.replace(start, end, "");
            // Widens the range left to overwrite preceding operators; a '-' replaces only a '+'.
            if (CharUtils.isOperator(c)) {
                while (CharUtils.isOperator(c2) && (c != '-' || c2 == '+')) {
                    --start;
                    if (start > 0)
                        c2 = charAt(start - 1);
                    else
                        c2 = '\0';
                }
            }
            if (c == ')') {
                while (CharUtils.isOperator(c2)) {
                    --start;
                    if (start > 0)
                        c2 = charAt(start - 1);
                    else
                        c2 = '\0';
                }
            }
            // Implicit multiplication for digits: after 'x', typing 3 yields "x×3".
            if (Character.isDigit(c)) {
                if (c2 == 'x' || c2 == 'y' || CharUtils.isOperandEnd(c2))
                    return super.replace(start, end, "×" + str);
            }
        } else if (length > 1) {
            char c;
            if (start > 0)
                c = charAt(start - 1);
            else
                c = '\0';
            char c2 = str.charAt(0);
            // A multi-character insert after an operand end gets a '×' unless its first character
            // joins directly.
            if (CharUtils.isOperandEnd(c)) {
                if (CharUtils.isOperandEnd(c2) || c2 == '^' || c2 == '!' || c2 == '%')
                    return super.replace(start, end, str);
                return super.replace(start, end, "×" + str);
            }
        }
        return super.replace(start, end, str);
    }

    /**
     * Factory that creates {@link EquationEditable} instances
     */
    public static class EditableFactory extends Editable.Factory {

        /**
         * {@inheritDoc}
         */
        @Override
        public Editable newEditable(CharSequence source) {
            return new EquationEditable(source);
        }

    }

}
