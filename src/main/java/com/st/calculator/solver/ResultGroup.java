package com.st.calculator.solver;

/**
 * One solution or value, such as x=2, as LaTeX.
 */
public class ResultGroup {

    private final String latex;

    public ResultGroup(String latex) {
        this.latex = latex;
    }

    public String getLatex() {
        return latex;
    }
}
