/*
 * Loads Unity reward video ads within the BaseAdLoader flow. checkRequest accepts a request only
 * when the style asks for Unity reward video and the Unity SDK class can be loaded.
 * loadRewardVideo needs an Activity context and wraps it in an ActivityHolder and a UnityListener
 * for this request. If the SDK is not initialized, it initializes it with that listener. Otherwise
 * it re-registers the listener and reports a load at once when the stored placement is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.snail.utilsdk.LogUtils;
import com.st.adsdk.AdSlot;
import com.st.adsdk.utils.AdUtils;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class UnityRewardAdapter extends BaseAdLoader {

    /**
     * Placement that is checked with UnityAds.isReady and copied into the holder on the
     * already-initialized path. Because it is static, every instance shares it.
     */
    static String pendingMessage = "";

    @Override
    String getAdType() {
        return "unity";
    }

    @Override
    AdWrapper createAdapter(AdSlot adSlot) {
        return adSlot.getAdWrapper();
    }

    @Override
    protected boolean checkRequest(AdConfig3 AdConfig) {
        // Any Throwable from the lookup, such as ClassNotFoundException or a linkage error, lands
        // in the catch and yields false.
        try {
            List<String> classNames = new ArrayList<>();
            if (AdConfig.getStyle().isUnityRewardsVedio()) {
                classNames.add("com.unity3d.ads.UnityAds");
            }
            // An empty list means the style does not request Unity reward video, so the request is
            // refused before any class lookup.
            if (classNames.isEmpty()) {
                if (LogUtils.isDebug()) {
                    super.logAd("缺少UnitySdk", AdConfig.getStyle());
                }
                return false;
            }
            // Fails with an exception if the Unity SDK is not on the classpath
            for (String className : classNames) {
                Class.forName(className);
            }
            return true;
        } catch (Throwable error) {
            while (true) {
                if (LogUtils.isDebug()) {
                    super.logAd("缺少UnitySdk--error:" + error.toString(), AdConfig.getStyle());
                }
                try {
                    return false;
                } catch (Throwable thr) {
                    error = thr;
                }
            }
        }
    }

    @Override
    protected void loadRewardVideo(String[] platforms, AdConfig3 adConfig, AdCallback adCallback, AdSlot adTask, AdPlacement.AdLoadListener adLoadListener, int platformIndex, final String uPlacementId, long timeoutMillis, AdUtils logger) {
        // Runs the base class load first, and the Unity-specific work follows.
        super.loadRewardVideo(platforms, adConfig, adCallback, adTask, adLoadListener, platformIndex, uPlacementId, timeoutMillis, logger);
        Context context = adTask.getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // An application or service context is not an Activity, so the load listener receives a
        // null callback and the load ends.
        if (activity == null) {
            if (LogUtils.isDebug()) {
                super.logAd("缺少 Activity", adConfig.getStyle());
            }
            adLoadListener.onLoadComplete((AdCallback) null);
            return;
        }
        ActivityHolder holder = new ActivityHolder(activity);
        UnityListener unityListener = new UnityListener(this, adConfig, holder, adTask, uPlacementId, timeoutMillis, logger, adCallback, platforms, platformIndex, adLoadListener);
        if (!UnityAds.isInitialized()) {
            // The listener is set before initialize so that SDK events during startup reach this
            // request.
            UnityAds.setListener(unityListener);
            UnityAds.initialize(activity, uPlacementId, unityListener, false);
        } else {
            // Replacing the global listener routes later SDK events to this request's
            // UnityListener instead of an earlier one.
            UnityAds.setListener(unityListener);
            // When the placement is not ready, this method returns without calling onAdLoaded or
            // the load listener.
            if (UnityAds.isReady(pendingMessage)) {


                holder.setPlacementId(pendingMessage);

                super.onAdLoaded(adTask, adConfig.getStyle(), uPlacementId, null, timeoutMillis, logger, adCallback, holder, adConfig, platforms, platformIndex, adLoadListener);
            }
        }
    }


}
