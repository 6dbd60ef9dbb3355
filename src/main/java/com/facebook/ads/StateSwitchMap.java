package com.facebook.ads;

import com.facebook.ads.internal.nativead.ToggleState;

// Maps each ToggleState constant to the case label of a switch over it.
class StateSwitchMap {
    static final int[] SWITCH_MAP = new int[ToggleState.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            SWITCH_MAP[ToggleState.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[ToggleState.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[ToggleState.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

    StateSwitchMap() {
    }
}
