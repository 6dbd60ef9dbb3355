/*
 * Routes the init result to a configurer. On success the request gets the controller, a fresh
 * AdConfig and the full request configurer bound to the exit ad id. On failure it gets the
 * controller and only the fallback configurer.
 */
package unnamed;

import calculator.scientific.math.R;

import com.st.ad.adSdk.AdRequest;
import com.st.calculator.MainApp;

class ExitAdInitListener implements AdInitListener {
    final ExitAdController owner;

    ExitAdInitListener(ExitAdController controller) {
        this.owner = controller;
    }

    @Override
    public void onInitSuccess(AdRequest initResult) {
        // Same resource id that getAdBean uses, so the config and the A/B bean refer to one ad.
        final int adId = MainApp.getInstance().getResources().getInteger(R.integer.exit_ad_id);
        initResult.setController(owner);
        initResult.setConfig(new AdConfig());
        initResult.setConfigurer(new ExitAdRequestConfigurer(this, adId, initResult));
    }

    @Override
    public void onInitFailure(AdRequest initResult) {
        initResult.setController(owner);
        initResult.setConfigurer(new ExitAdFallbackConfigurer(this));
    }
}
