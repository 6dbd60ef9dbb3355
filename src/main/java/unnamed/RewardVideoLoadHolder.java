/*
 * Bundles the context of one reward-video load request into final fields: task, slot, config, game
 * id, timeout, platform list with current index, callbacks, logger and ad holder. An object
 * registered as a UPRewardVideoLoadCallback can then carry that request's state.
 */
package unnamed;

import com.st.adsdk.AdSlot;
import com.st.adsdk.utils.AdUtils;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

class RewardVideoLoadHolder implements UPRewardVideoLoadCallback {

    final AdTask adTask;
    final AdSlot tracker;
    final AdConfig3 adConfig;
    final String gameId;
    final long timeoutMillis;
    final String[] platforms;
    /**
     * Position in platforms of the platform this load targets. It is fixed at construction.
     */
    final int platformIndex;
    final AdCallback callback;
    final AdPlacement.AdLoadListener styleCallback;
    final AdUtils logger;
    final AdHolder holder;

    /**
     * Stores each argument as given, without null checks, so a field is null whenever the caller
     * passes null.
     */
    RewardVideoLoadHolder(AdTask adTask, AdSlot tracker, AdConfig3 adConfig, String gameId, long timeoutMillis, String[] platforms, int platformIndex, AdCallback callback, AdPlacement.AdLoadListener styleCallback, AdUtils logger, AdHolder holder) {
        this.adTask = adTask;
        this.tracker = tracker;
        this.adConfig = adConfig;
        this.gameId = gameId;
        this.timeoutMillis = timeoutMillis;
        this.platforms = platforms;
        this.platformIndex = platformIndex;
        this.callback = callback;
        this.styleCallback = styleCallback;
        this.logger = logger;
        this.holder = holder;
    }

}
