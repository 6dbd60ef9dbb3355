/*
 * On each e.b.l event this copies w.j() into the owner's t holder and calls owner.a(), then relays
 * the event to the listener.
 */
package com.facebook.ads.internal.view;

import com.facebook.ads.internal.j.d;

class VideoEventForwarder extends com.facebook.ads.internal.view.e.b.m {

    final l owner;

    VideoEventForwarder(l owner) {
        this.owner = owner;
    }

    public void onVideoEvent(com.facebook.ads.internal.view.e.b.l event) {
        // Skipped when w is null, for example after VideoCloseHandler has cleared it, so t keeps
        // its last value.
        if (owner.w != null) {
            owner.t.set(owner.w.j());
            owner.a();
        }

        if (owner.getAudienceNetworkListener() != null) {
            owner.getAudienceNetworkListener()
                    .a("videoInterstitalEvent", event);
        }


    }

    // Dispatches the generic event to the typed handler.
    @Override
    public void a(d event) {
            onVideoEvent((com.facebook.ads.internal.view.e.b.l)event);
    }
}
