package com.st.calculator.solver.model;

import android.text.TextUtils;

import java.util.List;

/**
 * The input of one solve: one expression or equation, or a system of them.
 */
public class SolveItem {

    private final List<String> expressions;
    private Boolean verdict;

    SolveItem(List<String> expressions) {
        this.expressions = expressions;
    }

    /**
     * The expressions one per line, as the solver reads them.
     */
    public String getExpression() {
        return TextUtils.join("\n", expressions);
    }

    public String getLatex() {
        return TextUtils.join("\\\\", expressions).replace("×", "\\times ").replace("÷", "\\div ");
    }

    public boolean hasVerdict() {
        return verdict != null;
    }

    public boolean isCorrect() {
        return verdict != null && verdict;
    }

    public void setVerdict(boolean correct) {
        verdict = correct;
    }
}
