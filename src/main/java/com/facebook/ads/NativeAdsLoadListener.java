/*
 * Handles the result of a NativeAdsLoader request for a NativeAdsManager. On success it queues the
 * icon, image and video URLs selected by the media cache flags, starts caching, and hands the
 * adapter list to NativeAdsLoadedListener, which builds the ads once caching ends. On failure it
 * reports the converted error to the manager's listener, if one is set.
 */
package com.facebook.ads;

import android.text.TextUtils;

import com.facebook.ads.internal.NativeAdsLoader;
import com.facebook.ads.internal.adapters.BaseAdAdapter;
import com.facebook.ads.internal.cache.MediaCacheLoader;
import com.facebook.ads.internal.protocol.AdError;

import java.util.EnumSet;
import java.util.List;

class NativeAdsLoadListener implements NativeAdsLoader.Listener {
    final NativeAdsManager manager;
    final EnumSet mediaCacheFlags;

    NativeAdsLoadListener(NativeAdsManager nativeAdsManager, EnumSet enumSet) {
        this.manager = nativeAdsManager;
        this.mediaCacheFlags = enumSet;
    }

    @Override
    public void onAdsLoaded(List<BaseAdAdapter> list) {
        MediaCacheLoader mediaCache = new MediaCacheLoader(this.manager.context);
        // For example, with flags {ICON, VIDEO} and an adapter that has an icon, an image and an
        // empty video URL, only the icon URL is queued.
        for (BaseAdAdapter adAdapter : list) {
            if (this.mediaCacheFlags.contains(NativeAd.MediaCacheFlag.ICON) && adAdapter.getIcon() != null) {
                mediaCache.addImageUrl(adAdapter.getIcon().getUrl());
            }
            if (this.mediaCacheFlags.contains(NativeAd.MediaCacheFlag.IMAGE) && adAdapter.getImage() != null) {
                mediaCache.addImageUrl(adAdapter.getImage().getUrl());
            }
            if (this.mediaCacheFlags.contains(NativeAd.MediaCacheFlag.VIDEO) && !TextUtils.isEmpty(adAdapter.getVideoUrl())) {
                mediaCache.addVideoUrl(adAdapter.getVideoUrl());
            }
        }
        mediaCache.startCaching(new NativeAdsLoadedListener(this, list));
    }

    @Override
    public void onError(AdError adError) {
        if (this.manager.listener != null) {
            this.manager.listener.onAdError(com.facebook.ads.AdError.getAdErrorFromWrapper(adError));
        }
    }
}
