package unnamed;

import android.app.Activity;

import com.st.calculator.ad.ABClientBean;

/**
 * Stand-in for the reward video ad service. It never loads an ad by itself: isAdLoaded stays
 * false unless a test's own call to setAdLoaded says otherwise, so the reward gate stays in force.
 * Its A/B configuration is the default bean.
 */
public class RewardAdController {

    public interface Listener {

        void onRewardAdRetry(AdInfo adInfo);

        void onDataUpdated(AdDetail detail);
    }

    private final ABClientBean abInfoBean = new ABClientBean();
    private boolean adLoaded;

    public RewardAdController(Activity activity, Listener listener) {
    }

    public ABClientBean getAbInfoBean() {
        return abInfoBean;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** For tests only. */
    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public void reload() {
    }

    public void destroy() {
        adLoaded = false;
    }
}
