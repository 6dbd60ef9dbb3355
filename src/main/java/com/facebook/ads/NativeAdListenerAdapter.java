/*
 * Forwards internal native ad events to a public AdListener, passing the NativeAd as the source of
 * each callback. The listener is called without a null check.
 */
package com.facebook.ads;

import com.facebook.ads.internal.nativead.NativeAdEventListener;
import com.facebook.ads.internal.protocol.AdError;

class NativeAdListenerAdapter implements NativeAdEventListener {
    final AdListener listener;
    final NativeAd nativeAd;

    NativeAdListenerAdapter(NativeAd nativeAd, AdListener adListener) {
        this.nativeAd = nativeAd;
        this.listener = adListener;
    }

    @Override
    public void onAdLoaded() {
        this.listener.onAdLoaded(this.nativeAd);
    }

    @Override
    public void onError(AdError adError) {
        // The internal protocol error is converted to the public AdError before delivery.
        this.listener.onError(this.nativeAd, com.facebook.ads.AdError.getAdErrorFromWrapper(adError));
    }

    @Override
    public void onAdClicked() {
        this.listener.onAdClicked(this.nativeAd);
    }

    @Override
    public void onLoggingImpression() {
        this.listener.onLoggingImpression(this.nativeAd);
    }
}
