/*
 * Receives the result of a batch native-ad request from the Facebook NativeAdsManager, logs its
 * timing and outcome through AdEventLogger, and passes the loaded ads to AdCallback. The
 * constructor holds all of the request context, and both callbacks pass the same arguments to
 * loader.onLoadFinished so the loader learns that the request ended, on success, failure or
 * exception. Each loaded NativeAd gets a ManagedNativeAdListener that refers back to this object,
 * so that ad's later events can use the same context.
 */
package unnamed;

import android.os.Handler;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.snail.utilsdk.LogUtil;
import com.st.adsdk.AdSlot;
import com.st.adsdk.AdStyle;
import com.st.adsdk.utils.AdUtils;

import java.util.ArrayList;
import java.util.List;

class NativeAdsManagerListener implements NativeAdsManager.Listener {
    final AdLoader loader;
    final NativeAdsManager nativeAdsManager;
    final AdSlot adSlot;
    final String adUnitId;
    /**
     * Start time of the request in milliseconds, subtracted from the current time to get
     * spendTime, e.g. a start of 1000 and a callback at 1350 give 350.
     */
    final long startTime;
    final AdConfig3 extras;
    final AdPlacement.AdLoadListener loadListener;
    final AdCallback adCallback;
    final String[] reporter;
    final int index;
    final Handler mainHandler;
    final AdUtils adUtils;

    NativeAdsManagerListener(AdLoader loader, NativeAdsManager nativeAdsManager, AdSlot adSlot,
                                    String adUnitId, long startTime, AdConfig3 extras,
                                    AdPlacement.AdLoadListener loadListener, AdCallback adCallback, String[] reporter,
                                    int index, Handler mainHandler, AdUtils adUtils) {
        this.loader = loader;
        this.nativeAdsManager = nativeAdsManager;
        this.adSlot = adSlot;
        this.adUnitId = adUnitId;
        this.startTime = startTime;
        this.extras = extras;
        this.loadListener = loadListener;
        this.adCallback = adCallback;
        this.reporter = reporter;
        this.index = index;
        this.mainHandler = mainHandler;
        this.adUtils = adUtils;
    }

    @Override
    public void onAdsLoaded() {
        try {
            // The count of distinct ads is both the logged value and the loop bound below.
            final int adViewSize = nativeAdsManager.getUniqueNativeAdCount();

            final long spendTime = System.currentTimeMillis() - startTime;
            // The loaded event is sent even when the count is zero, with the count attached as
            // fb_nati_count.
            AdEventLogger.logLoaded(extras, AdStyle.fb_native, adUnitId, null, spendTime)
                    .put("fb_nati_count", adViewSize).send();

            // With zero ads neither onAdsLoaded nor onAdsSettled is called; only the finally block
            // runs.
            if (adViewSize > 0) {
                final List<Object> nativeAdList = new ArrayList<>();
                for (int i = 0; i < adViewSize; i++) {
                    // nextNativeAd is called adViewSize times and null results are skipped, so the
                    // list can be shorter than the count, e.g. a count of 3 with one null gives a
                    // list of 2.
                    NativeAd nativeAd = nativeAdsManager.nextNativeAd();
                    if (nativeAd != null) {
                        // The per-ad listener receives this object, so that ad's events can reach
                        // the same slot, callback and logging context.
                        nativeAd.setAdListener(new ManagedNativeAdListener(this, nativeAd));
                        if (LogUtil.isDebug()) {
                            LogUtil.v("Ad_SDK",
                                    "[mId:" + extras.getId(),
                                    "]requestFbNativeMore(nativeAd, index:" + i,
                                    ", AdTitle:" + nativeAd.getAdTitle(),
                                    ")"
                            );
                        }
                        nativeAdList.add(nativeAd);
                    }
                }
                adCallback.onAdsLoaded(adUnitId, nativeAdList);
                // Called only after onAdsLoaded has received the list for this unit.
                adCallback.onAdsSettled(adSlot, extras, null);
            }

            if (LogUtil.isDebug()) {
                LogUtil.d("Ad_SDK",
                        "[mId:" + extras.getId(),
                        "]requestFbNativeMore(onAdLoaded, adUnitId:", adUnitId,
                        ", requestCount:" + extras.getRequestCount(),
                        ", adViewSize:" + adViewSize,
                        ", nativeAdsManager:" + nativeAdsManager,
                        ")"
                );
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the finally block still notifies the
            // loader.
            e.printStackTrace();
        } finally {
            // Placed in finally so the loader is told the request ended even if logging or a
            // callback throws.
            loader.onLoadFinished(adSlot, reporter, index, extras, adCallback, mainHandler, adUtils, loadListener);
        }
    }

    @Override
    public void onAdError(final AdError adError) {
        if (LogUtil.isDebug()) {
            LogUtil.e("Ad_SDK",
                    "[mId:" + extras.getId(),
                    "]requestFbNativeMore(onError, adUnitId:", adUnitId,
                    ", nativeAdsManager:" + nativeAdsManager,
                    ", aderror:" + (adError != null ? adError.getErrorCode() + "--" + adError.getErrorMessage() : "null"),
                    ")"
            );
        }
        // The loader is notified before the error event is built, so spendTime also counts the
        // time onLoadFinished takes.
        loader.onLoadFinished(adSlot, reporter, index, extras, adCallback, mainHandler, adUtils, loadListener);
        final long spendTime = System.currentTimeMillis() - startTime;
        // Formats as "[code]message", e.g. code 1001 with message "No fill" gives "[1001]No fill";
        // a null error gives an empty string.
        final String errorInfo = adError != null ? "[" + adError.getErrorCode() + "]" + adError.getErrorMessage() : "";
        AdEventLogger.logError(extras, AdStyle.fb_native, adUnitId, null, spendTime, errorInfo).send();
    }
}
