package unnamed;

import android.content.SharedPreferences;

import com.st.calculator.MainApp;

/**
 * The stored state of the photo scan: free scans left and how often the reward tip has shown.
 */
public class PhotoDataManager extends DataObservable {

    private static final String REWORD_COUNT = "reword_count";
    private static final String TIP_SHOWN = "tip_shown";
    private static final String TIP_LIMIT = "tip_limit";

    private static PhotoDataManager instance;

    public static synchronized PhotoDataManager getInstance() {
        if (instance == null) {
            instance = new PhotoDataManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return MainApp.getInstance().getSharedPreferences("photo_data", 0);
    }

    public int getRewordCount(int defValue) {
        return prefs().getInt(REWORD_COUNT, defValue);
    }

    public void setRewordCount(int count) {
        prefs().edit().putInt(REWORD_COUNT, count).apply();
    }

    /**
     * True once the tip has shown as often as its limit allows (once, unless set otherwise).
     */
    public boolean isTipShown() {
        return prefs().getInt(TIP_SHOWN, 0) >= prefs().getInt(TIP_LIMIT, 1);
    }

    public void markTipShown() {
        prefs().edit().putInt(TIP_SHOWN, prefs().getInt(TIP_SHOWN, 0) + 1).apply();
    }

    public void setTipLimit(int limit) {
        prefs().edit().putInt(TIP_LIMIT, limit).apply();
    }
}
