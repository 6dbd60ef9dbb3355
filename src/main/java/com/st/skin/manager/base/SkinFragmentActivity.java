package com.st.skin.manager.base;

import android.support.v4.app.FragmentActivity;

import calculator.scientific.math.R;

import unnamed.ThemeManager;

/**
 * Activity whose window takes the colours of the current skin.
 */
public class SkinFragmentActivity extends FragmentActivity {

    public void applySkin() {
        getWindow().getDecorView().setBackgroundColor(ThemeManager.getInstance().getColor(R.color.theme_background));
    }
}
