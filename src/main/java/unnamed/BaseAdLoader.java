/*
 * Loads an ad by trying a request's ad ids one after another on a worker thread, uploading
 * statistics for each attempt. loadAd checks the listener, ad info, request, network and SDK
 * support, then hands the id list to AdThreadPool through LoadAdTask. loadFromIdList picks the
 * next non-empty id, starts an AdTimer and dispatches to a format hook that subclasses override.
 * Those subclasses report back through onAdLoaded or onAdFailed, which move on to the following
 * id, so results collect in one AdLoadResult until the ids run out and onLoadFinish receives it.
 * mWorkModule and adType are set in loadAd and read by logAd.
 */
package unnamed;

import android.text.TextUtils;

import com.snail.utilsdk.DeviceInfo;
import com.snail.utilsdk.LogUtils;
import com.snail.utilsdk.NetworkUtils;
import com.snail.utilsdk.StringUtils;
import com.st.adsdk.AdStyle;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdLoader {
    /**
     * Module id copied from the request in loadAd and printed by logAd; it is still 0 if logAd
     * runs before a request has been bound.
     */
    protected int mWorkModule;
    /**
     * Refreshed from getAdType at the start of each loadAd call, so logs always show the
     * subclass's own type.
     */
    protected String adType;

    /**
     * Each rejection path ends with onLoadFinish(null), so the caller always gets an answer,
     * except when listener itself is null, where the call does nothing.
     */
    public void loadAd(final AdLoadManager.LoadListener listener) {
        adType = getAdType();
        if (null != listener) {
            final com.st.adsdk.AdInfo adInfo = listener.getAdInfo();
            if (adInfo == null) {
                listener.onLoadFinish(null);
                return;
            }
            // getLoadParams() is dereferenced without a null check, so the listener must always
            // supply load params.
            final AdRequest request = listener.getLoadParams().request;
            if (null == request) {
                listener.onLoadFinish(null);
            } else {
                mWorkModule = request.getModuleId();
                // Network and SDK support are checked before checkRequest, so a subclass's own
                // check only sees requests that could actually load.
                if (!NetworkUtils.isNetworkAvailable(adInfo.getContext())) {
                    if (LogUtils.isDebug()) {
                        logAd("广告填充失败，因网络问题!", request.getAdStyle());
                    }
                    listener.onLoadFinish(null);
                } else if (!DeviceInfo.IS_SDK_SUPPORTED) {
                    if (LogUtils.isDebug()) {
                        logAd("广告填充失败，android sdk above 2.3 required!", request.getAdStyle());
                    }
                    listener.onLoadFinish(null);
                } else if (checkRequest(request))
                {
                    final String[] idList = request.getAdIds();
                    // The task needs a context and at least one id; an empty id array logs and
                    // finishes with null instead of queuing work.
                    if (null != adInfo.getContext() && null != idList && idList.length >= 1) {
                        AdThreadPool.execute(new LoadAdTask(this, idList, request, adInfo, listener));
                    } else {
                        if (LogUtils.isDebug()) {
                            logAd("广告填充失败,广告id is null", request.getAdStyle());
                        }
                        listener.onLoadFinish(null);
                    }
                } else {
                    listener.onLoadFinish(null);
                }
            }
        }
    }

    protected void logAd(String msg, AdStyle adStyle) {
        LogUtils.d("Ad_SDK", String.format("[module:%d] --[广告类型:%s]--[adStyle:%s]--%s", mWorkModule, adType, "" + adStyle, msg));
    }

    /**
     * Subclass hook; the default accepts every request, and returning false makes loadAd finish
     * with null.
     */
    protected boolean checkRequest(AdRequest request) {
        return true;
    }

    /**
     * lastIndex is the index of the id tried last, and the next attempt uses lastIndex + 1. For
     * example, with two ids and lastIndex 1, nextIndex is 2, which is not below the length, so the
     * accumulated callback is delivered. Empty ids are skipped by recursing with their own index.
     */
    protected void loadFromIdList(final String[] idList, int lastIndex, AdRequest request, final AdLoadResult callback, final com.st.adsdk.AdInfo adInfo, final AdLoadManager.LoadListener listener) {
        int nextIndex = lastIndex + 1;
        if (idList.length <= nextIndex) {
            listener.onLoadFinish(callback);
        } else {
            String adId = StringUtils.valueOf((Object) idList[nextIndex]);
            if (TextUtils.isEmpty(adId)) {
                loadFromIdList(idList, nextIndex, request, callback, adInfo, listener);
            } else {
                final long startTime = System.currentTimeMillis();
                final com.st.adsdk.utils.AdTimer timerUtils = new com.st.adsdk.utils.AdTimer(request.getAdStyle());
                // The timer starts before the format hook runs, so a load that never calls back is
                // still ended by LoadTimeoutCallback after the adapter's timeout.
                timerUtils.start(AdAdapter.getTimeout(createAdapter(adInfo)), new LoadTimeoutCallback(this, adId, request, listener, adInfo, timerUtils), null);
                // The styles are tested in this order, and only the first match gets loaded.
                if (request.getAdStyle().isBannerAd()) {
                    if (LogUtils.isDebug()) {
                        logAd("加载banner广告", request.getAdStyle());
                    }
                    loadBanner(idList, request, callback, adInfo, listener, nextIndex, adId, startTime, timerUtils);
                } else if (request.getAdStyle().isInterstitial()) {
                    if (LogUtils.isDebug()) {
                        logAd("加载Full广告", request.getAdStyle());
                    }
                    loadInterstitial(idList, request, callback, adInfo, listener, nextIndex, adId, startTime, timerUtils);
                } else if (request.getAdStyle().isNativeAd()) {
                    if (LogUtils.isDebug()) {
                        logAd("加载Native广告", request.getAdStyle());
                    }
                    loadNative(idList, request, callback, adInfo, listener, nextIndex, adId, startTime, timerUtils);
                } else if (request.getAdStyle().isRewardsVedioAd()) {
                    if (LogUtils.isDebug()) {
                        logAd("加载RewardsVedio广告", request.getAdStyle());
                    }
                    loadRewardVideo(idList, request, callback, adInfo, listener, nextIndex, adId, startTime, timerUtils);
                }
            }
        }
    }

    abstract AdAdapter createAdapter(com.st.adsdk.AdInfo ad);

    abstract String getAdType();

    /**
     * The default hooks do nothing. A subclass supporting a format overrides the hook and must end
     * in onAdLoaded or onAdFailed with nextIndex to keep the chain moving.
     */
    protected void loadRewardVideo(final String[] idList, final AdRequest request, final AdLoadResult callback, final com.st.adsdk.AdInfo adInfo, final AdLoadManager.LoadListener listener, final int nextIndex, final String adId, final long startTime, final com.st.adsdk.utils.AdTimer timerUtils) {
        //do nothing
    }

    protected void loadInterstitial(final String[] idList, final AdRequest request, final AdLoadResult callback, final com.st.adsdk.AdInfo adInfo, final AdLoadManager.LoadListener listener, final int nextIndex, final String adId, final long startTime, final com.st.adsdk.utils.AdTimer timerUtils) {
        //do nothing
    }

    protected void loadNative(final String[] idList, final AdRequest request, final AdLoadResult callback, final com.st.adsdk.AdInfo adInfo, final AdLoadManager.LoadListener listener, final int nextIndex, final String adId, final long startTime, final com.st.adsdk.utils.AdTimer timerUtils) {

    }

    protected void loadBanner(final String[] idList, final AdRequest request, final AdLoadResult callback, final com.st.adsdk.AdInfo adInfo, final AdLoadManager.LoadListener listener, final int nextIndex, final String adId, final long startTime, final com.st.adsdk.utils.AdTimer timerUtils) {
    }

    /**
     * The success statistic is uploaded before the timeout check, so a late load is still counted.
     * It does not continue the chain, because the timeout path has already taken over.
     */
    protected void onAdLoaded(com.st.adsdk.AdInfo adInfo, AdStyle adStyle, String adId, Object adView, long startTime, com.st.adsdk.utils.AdTimer timerUtils, AdLoadResult callback, Object adViewWrapper, AdRequest request, String[] idList, int nextIndex, AdLoadManager.LoadListener listener) {
        AdStatistics.loadSuccessStat(adInfo, adStyle, adId, adView, System.currentTimeMillis() - startTime).upload();
        if (timerUtils.isTimeout()) {
            if (LogUtils.isDebug()) {
                logAd("onAdLoaded-已经超时，adId=" + adId, adStyle);
            }
        } else {

            if (LogUtils.isDebug()) {
                logAd("取消定时任务，adId=" + adId, adStyle);
            }

            // Cancelling first stops LoadTimeoutCallback from also advancing the same chain.
            timerUtils.cancel();
            try {
                List<Object> adList = new ArrayList<>();
                adList.add(adViewWrapper);

                callback.putAdViews(adId, adList);
                // The request is bound with a null third argument.
                callback.bindRequest(adInfo, request, null);
                logAd("onAdLoaded，adId=" + adId + "-adViewSize=" + adList.size() + "-adView=" + adViewWrapper, adStyle);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The move to the next id sits in finally, so an exception while storing the ad
                // view still lets the remaining ids load.
                loadFromIdList(idList, nextIndex, request, callback, adInfo, listener);
            }
        }
    }

    /**
     * lastIndex here is the index of the id that just failed, so recursing with it moves on to the
     * next id rather than retrying this one.
     */
    protected void onAdFailed(com.st.adsdk.AdInfo adInfo, AdStyle adStyle, String adId, Object adView, long startTime, String reason, String[] idList, int lastIndex, AdRequest request, AdLoadResult callback, AdLoadManager.LoadListener listener, com.st.adsdk.utils.AdTimer timerUtils) {
        AdStatistics.loadFailStat(adInfo, adStyle, adId, adView, System.currentTimeMillis() - startTime, reason).upload();
        if (LogUtils.isDebug()) {
            logAd("onAdFailed，adId=" + adId + "--reson:" + reason, adStyle);
        }
        // After a timeout the failure is only recorded, because the timeout path has already taken
        // over the chain.
        if (timerUtils.isTimeout()) {
            if (LogUtils.isDebug()) {
                logAd("已经超时，adId=" + adId, adStyle);
            }
        } else {
            loadFromIdList(idList, lastIndex, request, callback, adInfo, listener);
        }
    }

    /**
     * This and the click, show and reward hooks log, upload a statistic, then forward the wrapper,
     * not the raw view, to the listener.
     */
    protected void onAdClosed(com.st.adsdk.AdInfo adInfo, AdStyle adStyle, String adId, Object adView, AdLoadManager.LoadListener listener, Object adViewWrapper) {
        if (LogUtils.isDebug()) {
            logAd("onAdClosed，adId=" + adId, adStyle);
        }
        AdStatistics.closeStat(adInfo, adStyle, adId, adView).upload();
        listener.onAdClosed(adViewWrapper);
    }

    protected void onAdClicked(com.st.adsdk.AdInfo adInfo, AdStyle adStyle, String adId, Object adView, AdLoadManager.LoadListener listener, Object adViewWrapper) {
        if (LogUtils.isDebug()) {
            logAd("onAdClicked，adId=" + adId, adStyle);
        }
        AdStatistics.clickStat(adInfo, adStyle, adId, adView).upload();
        listener.onAdClicked(adViewWrapper);
    }

    protected void onAdShowed(com.st.adsdk.AdInfo adInfo, AdStyle adStyle, String adId, Object adView, AdLoadManager.LoadListener listener, Object adViewWrapper) {
        if (LogUtils.isDebug()) {
            logAd("onAdShowed，adId=" + adId, adStyle);
        }
        AdStatistics.showStat(adInfo, adStyle, adId, adView).upload();
        listener.onAdShowed(adViewWrapper);
    }

    protected void onRewarded(com.st.adsdk.AdInfo adInfo, AdStyle adStyle, String adId, Object adView, AdLoadManager.LoadListener listener, Object adViewWrapper, Object state) {
        if (LogUtils.isDebug()) {
            logAd("onRewarded，adId=" + adId, adStyle);
        }
        AdStatistics.rewardStat(adInfo, adStyle, adId, adView).upload();
        // The raw state object is wrapped unchanged, so listeners can inspect network-specific
        // values.
        RewardInfo adState = new RewardInfo();
        adState.setState(state);
        // a Unity ad that did not finish playing is marked as not completed
        if (state instanceof UnityAds.FinishState && state != UnityAds.FinishState.COMPLETED) {
            adState.markIncomplete();
        }
        // The listener gets the wrapper together with the reward state, including any incomplete
        // mark set above.
        listener.onRewarded(adViewWrapper, adState);
    }
}
