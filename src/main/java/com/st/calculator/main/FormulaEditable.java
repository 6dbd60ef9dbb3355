/*
 * Rewrites each edit of formula text before it lands: ASCII '*' and '/' become '×' and '÷', a
 * second decimal point or a repeated minus is dropped, a lone '.' gets a leading "0", an implicit
 * '×' is added after an operand end, and runs of operators collapse. replace intercepts the edit
 * and formatReplacement picks the final text. Its superclass replace calls re-enter replace, where
 * the replacing flag passes them straight through. Instances come only from the nested factory,
 * because the constructor is private.
 */
package com.st.calculator.main;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import unnamed.CharUtils;

/**
 * <p>Editable formula text.</p>
 *
 */
public class FormulaEditable extends SpannableStringBuilder {

    /**
     * Parallel arrays: entry i of asciiOperators becomes entry i of displayOperators, and '-' maps
     * to itself.
     */
    private static final char[] asciiOperators = { '-', '*', '/' };
    private static final char[] displayOperators = { '-', '×', '÷' };
    /**
     * Set while formatReplacement runs, so its own edits are applied as given and not formatted a
     * second time.
     */
    private boolean replacing;

    private FormulaEditable(CharSequence source) {
        super(source);
        replacing = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        // Outer call: trims the source to [tbstart, tbend) and formats it. The finally block
        // clears the flag even when formatting throws.
        if (!replacing) {
            replacing = true;
            try {
                tb = tb.subSequence(tbstart, tbend);
                return formatReplacement(start, end, tb.toString());
            } finally {
                replacing = false;
            }
        } else {
            // Re-entered call from formatReplacement; on any error the stack trace is printed and
            // the text stays as it was.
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
            // Scans left over digits; if that run starts after a '.', the number already has a
            // point and nothing is inserted. For example, "12.3" plus '.' stops at index 2. A '.'
            // that does not follow a digit becomes "0.", or "×0." after an operand end.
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

            // A minus typed right after a minus is discarded.
            if (c == '-') {
                if (c2 == '-')
                    return super.replace(start, end, "");
            }

            // Joins after an operand end. Operand-end characters and '^', '!', '%' are added as
            // typed; anything else gets an implicit "×".
            if (CharUtils.isOperandEnd(c2) && c != ')' && !CharUtils.isOperator(c)) {
                if (CharUtils.isOperandEnd(c) || c == '^' || c == '!' || c == '%')
                    return super.replace(start, end, str);
                return super.replace(start, end, "×" + c);
            }
            // Moves start left so the new operator overwrites the operators before it; a '-'
            // overwrites only a '+', so it can follow other operators as a sign.
            if (CharUtils.isOperator(c)) {
                while (CharUtils.isOperator(c2) && (c != '-' || c2 == '+')) {
                    --start;
                    if (start > 0)
                        c2 = charAt(start - 1);
                    else
                        c2 = '\0';
                }
            }
            // A closing parenthesis overwrites any operators directly before it.
            if (c == ')') {
                while (CharUtils.isOperator(c2)) {
                    --start;
                    if (start > 0)
                        c2 = charAt(start - 1);
                    else
                        c2 = '\0';
                }
            }
        } else if (length > 1) {
            char c;
            if (start > 0)
                c = charAt(start - 1);
            else
                c = '\0';
            char c2 = str.charAt(0);
            // A multi-character insert uses the same join rule, keyed on its first character.
            if (CharUtils.isOperandEnd(c)) {
                if (CharUtils.isOperandEnd(c2) || c2 == '^' || c2 == '!' || c2 == '%')
                    return super.replace(start, end, str);
                return super.replace(start, end, "×" + str);
            }
        }
        return super.replace(start, end, str);
    }

    /**
     * Factory that creates {@link FormulaEditable} instances
     */
    public static class EditableFactory extends Editable.Factory {

        /**
         * {@inheritDoc}
         */
        @Override
        public Editable newEditable(CharSequence source) {
            return new FormulaEditable(source);
        }

    }

}
