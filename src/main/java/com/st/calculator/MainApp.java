/*
 * Stores the running Application in a static field during onCreate; getInstance returns null
 * before that.
 */
package com.st.calculator;

import android.app.Application;

public class MainApp extends Application {

    private static MainApp instance;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
