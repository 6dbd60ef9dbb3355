package com.st.calculator.main;

import com.st.calculator.view.MenuView;

/**
 * Maps {@link MenuView.Menu} ordinals to switch case indices.
 */
public final class MenuSwitchMap {
    /**
     * Indexed by Menu ordinal; any constant without an entry keeps the array default 0, which
     * matches no case number.
     */
    public static final int[] $SwitchMap$com$st$calculator$view$MenuView$Menu = new int[MenuView.Menu.values().length];

    static {
        // Case numbers start at 1 so that 0 stays reserved for unmapped constants. Keying by
        // ordinal() keeps the mapping right if the enum is reordered.
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.BMI.ordinal()] = 1;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.THEME.ordinal()] = 2;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.FLOATING.ordinal()] = 3;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.CONTACT_US.ordinal()] = 4;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.SUPPORT_US.ordinal()] = 5;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.PRIVACY.ordinal()] = 6;
    }
}
