package com.st.calculator.view;

/**
 * The entries of the app's menu.
 */
public final class MenuView {

    private MenuView() {
    }

    public enum Menu {
        BMI, THEME, FLOATING, CONTACT_US, SUPPORT_US, PRIVACY
    }
}
