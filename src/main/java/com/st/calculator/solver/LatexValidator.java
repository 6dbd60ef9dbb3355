package com.st.calculator.solver;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks one line of the recogniser's LaTeX: balanced braces and only the commands that the
 * solver reads, then the maths as {@link ExpressionValidator} does.
 */
public final class LatexValidator {

    private static final List<String> COMMANDS = Arrays.asList("times", "div", "cdot", "frac", "left", "right");
    private static final Pattern COMMAND = Pattern.compile("\\\\([a-zA-Z]+)");

    private LatexValidator() {
    }

    public static void validate(String latex) {
        int depth = 0;
        for (char c : latex.toCharArray()) {
            if (c == '{') {
                depth++;
            } else if (c == '}' && --depth < 0) {
                break;
            }
        }
        if (depth != 0) {
            throw new IllegalArgumentException("unbalanced braces");
        }
        Matcher matcher = COMMAND.matcher(latex);
        while (matcher.find()) {
            if (!COMMANDS.contains(matcher.group(1))) {
                throw new IllegalArgumentException("unsupported command: \\" + matcher.group(1));
            }
        }
        ExpressionValidator.validate(latex);
    }
}
