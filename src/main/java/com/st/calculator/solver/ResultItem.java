package com.st.calculator.solver;

/**
 * One checked or computed line, such as 3+4=7.
 */
public class ResultItem {

    private final String text;
    private final boolean hasResult;
    private final boolean correct;

    /**
     * @param hasResult true when the line gave its own answer and it was checked
     * @param correct   whether the line's answer is right
     */
    public ResultItem(String text, boolean hasResult, boolean correct) {
        this.text = text;
        this.hasResult = hasResult;
        this.correct = correct;
    }

    public String getText() {
        return text;
    }

    public boolean hasResult() {
        return hasResult;
    }

    public boolean isCorrect() {
        return correct;
    }
}
