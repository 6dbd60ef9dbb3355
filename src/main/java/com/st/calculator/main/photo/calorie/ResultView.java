package com.st.calculator.main.photo.calorie;

/**
 * What the calorie presenter shows on its screen.
 */
public interface ResultView {

    void showTitle(String title);
}
