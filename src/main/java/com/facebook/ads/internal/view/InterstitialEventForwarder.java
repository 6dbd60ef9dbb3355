/*
 * Relays e.b.h video events to the owner's listener under the key videoInterstitalEvent and drops
 * them when no listener is attached.
 */
package com.facebook.ads.internal.view;

import com.facebook.ads.internal.j.d;

class InterstitialEventForwarder extends com.facebook.ads.internal.view.e.b.i {

    final l owner;

    InterstitialEventForwarder(l owner) {
        this.owner = owner;
    }

    public void onVideoEvent(com.facebook.ads.internal.view.e.b.h event) {
        if (owner.getAudienceNetworkListener() != null) {
            owner.getAudienceNetworkListener().a("videoInterstitalEvent", event);
        }
    }

    // Dispatches the generic event to the typed handler.
    @Override
    public void a(d event) {
            // The cast throws ClassCastException for any event that is not an e.b.h.
            onVideoEvent((com.facebook.ads.internal.view.e.b.h)event);
    }
}
