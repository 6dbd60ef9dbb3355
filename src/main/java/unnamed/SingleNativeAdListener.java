/*
 * Handles the callbacks of one Facebook NativeAd: it logs the load result, hands the ad to
 * AdCallback and tells the loader that the request ended. On success the stored ad is wrapped in a
 * one-element list, and the loader is notified from a finally block. On error, only the first
 * callback logs and notifies the loader. Clicks and impressions are forwarded to loadListener with
 * the stored nativeAd and logged as events.
 */
package unnamed;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.snail.utilsdk.LogUtil;
import com.st.adsdk.AdSlot;
import com.st.adsdk.AdStyle;
import com.st.adsdk.utils.AdUtils;

import java.util.ArrayList;
import java.util.List;

class SingleNativeAdListener implements AdListener {
    final AdLoader loader;
    final AdSlot adSlot;
    final String adUnitId;
    final long startTime;
    final AdConfig3 extras;
    final String[] reporter;
    final int index;
    final AdCallback adCallback;
    final Handler mainHandler;
    final AdUtils adUtils;
    final AdPlacement.AdLoadListener loadListener;
    /**
     * The ad this listener serves, passed to callbacks in place of the Ad argument supplied by the
     * SDK.
     */
    final NativeAd nativeAd;
    /**
     * Set by the first onError; only onError reads or writes it, so onAdLoaded is not affected by
     * it.
     */
    private boolean errorReported;

    SingleNativeAdListener(AdLoader loader, AdSlot adSlot, String adUnitId,
                                  long startTime, AdConfig3 extras, String[] reporter,
                                  int index, AdCallback adCallback, Handler mainHandler,
                                  AdUtils adUtils, AdPlacement.AdLoadListener loadListener, NativeAd nativeAd) {
        this.loader = loader;
        this.adSlot = adSlot;
        this.adUnitId = adUnitId;
        this.startTime = startTime;
        this.extras = extras;
        this.reporter = reporter;
        this.index = index;
        this.adCallback = adCallback;
        this.mainHandler = mainHandler;
        this.adUtils = adUtils;
        this.loadListener = loadListener;
        this.nativeAd = nativeAd;
        this.errorReported = false;
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        // handle only the first error callback
        if (!errorReported) {
            // Setting the flag before any logging means a later error call is ignored even if
            // logging below throws.
            errorReported = true;
            final long spendTime = System.currentTimeMillis() - startTime;
            final String errorInfo = adError != null ? "[" + adError.getErrorCode() + "]" + adError.getErrorMessage() : "";
            // The error event carries the elapsed time and errorInfo in the form "[code]message",
            // or an empty string when adError is null.
            AdEventLogger.logError(extras, AdStyle.fb_native, adUnitId, null, spendTime, errorInfo).send();

            if (LogUtil.isDebug()) {
                LogUtil.e("Ad_SDK",
                        "[mId:" + extras.getId(),
                        "]loadSingleAdInfo(onError---NativeAd, adUnitId:", adUnitId,
                        ", ad:" + ad,
                        ", aderror:" + (adError != null ? adError.getErrorCode() + "--" + adError.getErrorMessage() : "null"),
                        ")");
            }
            // Only the first error reaches the loader; later error calls skip this.
            loader.onLoadFinished(adSlot, reporter, index, extras, adCallback, mainHandler, adUtils, loadListener);
        }
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        try {
            final long spendTime = System.currentTimeMillis() - startTime;
            // Unlike the batch path, no ad count is attached to the loaded event.
            AdEventLogger.logLoaded(extras, AdStyle.fb_native, adUnitId, null, spendTime).send();

            final List<Object> list = new ArrayList<>();
            // A single-ad request still yields a list, so AdCallback receives the same shape as in
            // the batch path.
            list.add(nativeAd);
            adCallback.onAdsLoaded(adUnitId, list);
            adCallback.onAdsSettled(adSlot, extras, null);

            if (LogUtil.isDebug()) {
                LogUtil.d("Ad_SDK",
                        "[mId:" + extras.getId(),
                        "]loadSingleAdInfo(onAdLoaded---NativeAd, adUnitId:", adUnitId,
                        ", adViewSize:" + list.size(),
                        ", adView:" + nativeAd,
                        ")");
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the finally block still runs.
            e.printStackTrace();
        } finally {
            // Runs even when onAdsLoaded or onAdsSettled throws, so the loader is still told the
            // request ended.
            loader.onLoadFinished(adSlot, reporter, index, extras, adCallback, mainHandler, adUtils, loadListener);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (LogUtil.isDebug()) {
            LogUtil.d("Ad_SDK",
                    "[mId:" + extras.getId(),
                    "]loadSingleAdInfo(onAdClicked, adUnitId:", adUnitId,
                    ", ad:" + ad,
                    ")");
        }
        // The listener is notified before the click event is logged.
        loadListener.onAdClicked(nativeAd);
        AdEventLogger.logClick(extras, AdStyle.fb_native, adUnitId, null).send();
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        if (LogUtil.isDebug()) {
            LogUtil.d("Ad_SDK",
                    "[mId:" + extras.getId(),
                    "]loadSingleAdInfo(onLoggingImpression, adUnitId:", adUnitId,
                    ", ad:" + ad,
                    ")");
        }
        // The listener is notified before the impression event is logged, mirroring onAdClicked.
        loadListener.onAdImpression(nativeAd);
        AdEventLogger.logImpression(extras, AdStyle.fb_native, adUnitId, null).send();
    }
}
