/*
 * Relays callbacks from an internal ad adapter to an InterstitialAd and its public listener,
 * updating the ad's adLoaded, displaying and adController fields along the way. Each listener call
 * is skipped when adListener is null, but the field updates still happen without a listener. Views
 * passed to onAdapterView are ignored.
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.AdapterListener;

class InterstitialAdAdapter extends AdapterListener {
    final InterstitialAd interstitialAd;

    InterstitialAdAdapter(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdapterLoaded(AdAdapter adAdapter) {
        this.interstitialAd.adLoaded = true;
        if (this.interstitialAd.adListener != null) {
            this.interstitialAd.adListener.onAdLoaded(this.interstitialAd);
        }
    }

    @Override
    public void onAdapterError(com.facebook.ads.internal.protocol.AdError adError) {
        if (this.interstitialAd.adListener != null) {
            // The internal protocol error is converted to the public AdError type before it is
            // handed to the listener.
            this.interstitialAd.adListener.onError(this.interstitialAd, AdError.getAdErrorFromWrapper(adError));
        }
    }

    @Override
    public void onAdapterView(View view) {
    }

    @Override
    public void onAdapterDisplayed() {
        if (this.interstitialAd.adListener != null) {
            this.interstitialAd.adListener.onInterstitialDisplayed(this.interstitialAd);
        }
    }

    @Override
    public void onAdapterDismissed() {
        // Dismissal clears displaying, then destroys the controller and nulls the reference so it
        // cannot be destroyed twice. A controller that is already null is skipped.
        this.interstitialAd.displaying = false;
        if (this.interstitialAd.adController != null) {
            this.interstitialAd.adController.destroy();
            this.interstitialAd.adController = null;
        }
        if (this.interstitialAd.adListener != null) {
            this.interstitialAd.adListener.onInterstitialDismissed(this.interstitialAd);
        }
    }

    @Override
    public void onAdapterClicked() {
        if (this.interstitialAd.adListener != null) {
            this.interstitialAd.adListener.onAdClicked(this.interstitialAd);
        }
    }

    @Override
    public void onAdapterImpression() {
        if (this.interstitialAd.adListener != null) {
            this.interstitialAd.adListener.onLoggingImpression(this.interstitialAd);
        }
    }
}
