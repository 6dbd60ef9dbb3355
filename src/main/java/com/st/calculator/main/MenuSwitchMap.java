/*
 * Gives each MenuView.Menu constant a case number, indexed by ordinal, so a switch can use
 * cases[menu.ordinal()].
 */
package com.st.calculator.main;

import com.st.calculator.view.MenuView;

/**
 * Maps {@link MenuView.Menu} ordinals to switch case indices.
 */
public final class MenuSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index; an unassigned constant reads 0.
     */
    public static final int[] cases = new int[MenuView.Menu.values().length];

    static {
        cases[MenuView.Menu.BMI.ordinal()] = 1;
        cases[MenuView.Menu.THEME.ordinal()] = 2;
        cases[MenuView.Menu.FLOATING.ordinal()] = 3;
        cases[MenuView.Menu.CONTACT_US.ordinal()] = 4;
        cases[MenuView.Menu.SUPPORT_US.ordinal()] = 5;
        cases[MenuView.Menu.PRIVACY.ordinal()] = 6;
    }
}
