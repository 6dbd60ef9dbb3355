package unnamed;

import android.app.Activity;

import com.st.calculator.ad.ABClientBean;

/**
 * Stand-in for the reward video ad service. It never loads an ad: isAdLoaded stays false, so the
 * reward gate stays in force.
 * Its A/B configuration is the default bean.
 */
public class RewardAdController {

    public interface Listener {

        void onRewardAdRetry(AdInfo adInfo);

        void onDataUpdated(AdDetail detail);
    }

    private final ABClientBean abInfoBean = new ABClientBean();

    public RewardAdController(Activity activity, Listener listener) {
    }

    public ABClientBean getAbInfoBean() {
        return abInfoBean;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void reload() {
    }

    public void destroy() {
    }
}
