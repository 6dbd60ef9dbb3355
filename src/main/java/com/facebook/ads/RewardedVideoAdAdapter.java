/*
 * Relays callbacks from an internal rewarded adapter to a RewardedVideoAd and its listener. On
 * load, it passes any reward data down to the adapter, copies the video duration up and marks the
 * ad as loaded before notifying. Each listener callback is skipped when adListener is null. The
 * two reward server callbacks reach only listeners that implement S2SRewardedVideoAdListener.
 */
package com.facebook.ads;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.AdapterListener;
import com.facebook.ads.internal.adapters.RewardedAdapter;

class RewardedVideoAdAdapter extends AdapterListener {
    final RewardedVideoAd rewardedVideoAd;

    RewardedVideoAdAdapter(RewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void onAdapterLoaded(AdAdapter adapter) {
        // The cast requires every adapter loaded through this listener to be a RewardedAdapter;
        // any other AdAdapter throws ClassCastException.
        RewardedAdapter rewardedVideoAdAdapter = (RewardedAdapter) adapter;
        // When rewardData is null, setRewardData is not called at all.
        if (this.rewardedVideoAd.rewardData != null) {
            rewardedVideoAdAdapter.setRewardData(this.rewardedVideoAd.rewardData);
        }
        this.rewardedVideoAd.videoDuration = rewardedVideoAdAdapter.getVideoDuration();
        this.rewardedVideoAd.adLoaded = true;
        if (this.rewardedVideoAd.adListener != null) {
            this.rewardedVideoAd.adListener.onAdLoaded(this.rewardedVideoAd);
        }
    }

    @Override
    public void onAdapterError(com.facebook.ads.internal.protocol.AdError adError) {
        if (this.rewardedVideoAd.adListener != null) {
            this.rewardedVideoAd.adListener.onError(this.rewardedVideoAd, AdError.getAdErrorFromWrapper(adError));
        }
    }

    @Override
    public void onAdapterClicked() {
        if (this.rewardedVideoAd.adListener != null) {
            this.rewardedVideoAd.adListener.onAdClicked(this.rewardedVideoAd);
        }
    }

    @Override
    public void onAdapterImpression() {
        if (this.rewardedVideoAd.adListener != null) {
            this.rewardedVideoAd.adListener.onLoggingImpression(this.rewardedVideoAd);
        }
    }

    @Override
    public void onAdapterVideoClosed() {
        if (this.rewardedVideoAd.adListener != null) {
            this.rewardedVideoAd.adListener.onRewardedVideoClosed();
        }
    }

    @Override
    public void onAdapterVideoCompleted() {
        if (this.rewardedVideoAd.adListener != null) {
            this.rewardedVideoAd.adListener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onRewardServerFailed() {
        // The instanceof check is also false for a null listener, so no separate null check is
        // needed. Listeners of other types never receive server reward results.
        if (this.rewardedVideoAd.adListener instanceof S2SRewardedVideoAdListener) {
            ((S2SRewardedVideoAdListener) this.rewardedVideoAd.adListener).onRewardServerFailed();
        }
    }

    @Override
    public void onRewardServerSuccess() {
        if (this.rewardedVideoAd.adListener instanceof S2SRewardedVideoAdListener) {
            ((S2SRewardedVideoAdListener) this.rewardedVideoAd.adListener).onRewardServerSuccess();
        }
    }
}
