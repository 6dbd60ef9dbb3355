/*
 * Eager singleton that looks each colour up through the application's resources on every call,
 * with no caching.
 */
package unnamed;

import com.st.calculator.MainApp;

/**
 * Colours of the app's one theme.
 */
public final class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public int getColor(int colorRes) {
        return MainApp.getInstance().getResources().getColor(colorRes);
    }
}
