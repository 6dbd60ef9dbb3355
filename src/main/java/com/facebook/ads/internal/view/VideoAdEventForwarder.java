/*
 * Passes e.b.j video events to the owner's listener as videoInterstitalEvent and drops them when
 * no listener is attached.
 */
package com.facebook.ads.internal.view;

import com.facebook.ads.internal.j.d;

class VideoAdEventForwarder extends com.facebook.ads.internal.view.e.b.k {

    final l owner;

    VideoAdEventForwarder(l owner) {
        this.owner = owner;
    }

    public void onVideoEvent(com.facebook.ads.internal.view.e.b.j event) {
        if (owner.getAudienceNetworkListener() != null) {
            owner.getAudienceNetworkListener().a("videoInterstitalEvent", event);
        }
    }

    // Dispatches the generic event to the typed handler.
    @Override
    public void a(d event) {
        // The cast throws ClassCastException for events of any other type.
        onVideoEvent((com.facebook.ads.internal.view.e.b.j)event);
    }
}
