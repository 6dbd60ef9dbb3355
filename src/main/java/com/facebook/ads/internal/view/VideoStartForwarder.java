/*
 * Sets the owner's s flag to true when the video starts, then relays the start event to the
 * listener as videoInterstitalEvent.
 */
package com.facebook.ads.internal.view;

import com.facebook.ads.internal.j.d;
import com.facebook.ads.internal.view.e.b.b;
import com.facebook.ads.internal.view.e.b.c;

class VideoStartForwarder extends c {

    final l owner;

    VideoStartForwarder(l owner) {
        this.owner = owner;
    }

    public void onVideoStarted(b event) {
        // Set before the listener check, so the flag changes even when no listener exists.
        owner.s.set(true);

        if (owner.getAudienceNetworkListener() != null) {
            owner.getAudienceNetworkListener().a("videoInterstitalEvent", event);
        }
    }

    // Dispatches the generic event to the typed handler.
    @Override
    public void a(d event) {
        onVideoStarted((b)event);
    }
}
