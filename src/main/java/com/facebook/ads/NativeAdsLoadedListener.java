/*
 * Receives the end of media caching for a batch of loaded adapters. On success and on failure
 * alike, it rebuilds the manager's native ad list from those adapters.
 */
package com.facebook.ads;

import com.facebook.ads.internal.adapters.BaseAdAdapter;
import com.facebook.ads.internal.cache.CacheListener;

import java.util.List;

class NativeAdsLoadedListener implements CacheListener {
    final List ads;
    final NativeAdsLoadListener loader;

    NativeAdsLoadedListener(NativeAdsLoadListener nativeAdsLoadListener, List list) {
        this.loader = nativeAdsLoadListener;
        this.ads = list;
    }

    // Builds the native ads whether or not media caching succeeded.
    private void buildAds() {
        this.loader.manager.loaded = true;
        // The old ads are cleared and adIndex is reset to 0, so each batch replaces the previous
        // one instead of being appended to it.
        this.loader.manager.nativeAds.clear();
        this.loader.manager.adIndex = 0;
        for (BaseAdAdapter adapter : (List<BaseAdAdapter>) this.ads) {
            this.loader.manager.nativeAds.add(new NativeAd(this.loader.manager.context, adapter, null));
        }
        // The listener is notified only after every NativeAd in the batch has been created.
        if (this.loader.manager.listener != null) {
            this.loader.manager.listener.onAdsLoaded();
        }
    }

    @Override
    public void onCacheSuccess() {
        buildAds();
    }

    @Override
    public void onCacheFailure() {
        buildAds();
    }
}
