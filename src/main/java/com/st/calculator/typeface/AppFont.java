/*
 * Fonts the app ships, each by its path in the assets.
 */
package com.st.calculator.typeface;

public enum AppFont {
    RU("fonts/RU.ttf");

    final String asset;

    AppFont(String asset) {
        this.asset = asset;
    }
}
