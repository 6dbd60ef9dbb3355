/*
 * Filter for NativeAdController that matches a view only when it is a MediaViewVideoRenderer, an
 * AdChoicesView or an HScrollView; every other view fails the match.
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.nativead.NativeAdController;
import com.facebook.ads.internal.view.hscroll.HScrollView;

final class MediaViewChildFilter implements NativeAdController.ViewFilter {
    MediaViewChildFilter() {
    }

    @Override
    public boolean matches(View view) {
        return (view instanceof MediaViewVideoRenderer) || (view instanceof AdChoicesView) || (view instanceof HScrollView);
    }
}
