package com.st.calculator.solver;

import java.util.Locale;

/**
 * Checks one line of input before it is solved: the editors' text (×, ÷) or the recogniser's
 * LaTeX.
 */
public final class ExpressionValidator {

    private static final String ALLOWED = "0123456789.+-*/^!%()=xy";

    private ExpressionValidator() {
    }

    /**
     * @throws IllegalArgumentException when the line is empty, holds a character that is no
     *                                  maths, has unbalanced parentheses, more than one '=' or an
     *                                  operator without its operand
     */
    public static void validate(String expr) {
        String s = normalize(expr);
        if (s.isEmpty()) {
            throw new IllegalArgumentException("empty expression");
        }
        int depth = 0;
        int equals = 0;
        for (char c : s.toCharArray()) {
            if (ALLOWED.indexOf(c) < 0) {
                throw new IllegalArgumentException("invalid character: " + c);
            }
            if (c == '(') {
                depth++;
            } else if (c == ')' && --depth < 0 || c == '=' && depth != 0) {
                throw new IllegalArgumentException("unbalanced parentheses");
            } else if (c == '=' && ++equals > 1) {
                throw new IllegalArgumentException("more than one '='");
            }
        }
        if (depth != 0) {
            throw new IllegalArgumentException("unbalanced parentheses");
        }
        if ("*/^=!%)".indexOf(s.charAt(0)) >= 0 || "+-*/^(".indexOf(s.charAt(s.length() - 1)) >= 0) {
            throw new IllegalArgumentException("operator without operand");
        }
    }

    /**
     * Turns one line of display text or LaTeX into the solver's plain form: lower case, no
     * spaces, '*' and '/' for ×, ÷, \times, \cdot and \div, ((a)/(b)) for \frac{a}{b}, and
     * parentheses for braces.
     */
    static String normalize(String text) {
        String s = text.toLowerCase(Locale.ROOT)
                .replace("\\left", "").replace("\\right", "")
                .replace("\\times", "*").replace("\\cdot", "*").replace("\\div", "/")
                .replace('×', '*').replace('÷', '/').replace('−', '-')
                .replaceAll("[\\s$]", "");
        for (int i; (i = s.indexOf("\\frac")) >= 0; ) {
            int numeratorEnd = closingBrace(s, i + 5);
            int denominatorEnd = closingBrace(s, numeratorEnd + 1);
            s = s.substring(0, i) + "((" + s.substring(i + 6, numeratorEnd) + ")/("
                    + s.substring(numeratorEnd + 2, denominatorEnd) + "))" + s.substring(denominatorEnd + 1);
        }
        return s.replace('{', '(').replace('}', ')');
    }

    private static int closingBrace(String s, int open) {
        if (open >= s.length() || s.charAt(open) != '{') {
            throw new IllegalArgumentException("\\frac needs {numerator}{denominator}");
        }
        for (int i = open, depth = 0; i < s.length(); i++) {
            if (s.charAt(i) == '{') {
                depth++;
            } else if (s.charAt(i) == '}' && --depth == 0) {
                return i;
            }
        }
        throw new IllegalArgumentException("unbalanced braces");
    }
}
