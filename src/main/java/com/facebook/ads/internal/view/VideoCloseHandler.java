/*
 * On a close event this notifies the listener, then releases the owner's w through f() and k() and
 * clears the reference. Last, it calls finish() on v_2 if that is set.
 */
package com.facebook.ads.internal.view;

import com.facebook.ads.internal.view.e.b.d;
import com.facebook.ads.internal.view.e.b.e;

class VideoCloseHandler extends e {

    final l owner;

    VideoCloseHandler(l owner) {
        this.owner = owner;
    }

    public void onVideoClosed(d event) {
        if (owner.getAudienceNetworkListener() != null) {
            owner.getAudienceNetworkListener().a("videoInterstitalEvent", event);
        }
        if (owner.w != null) {
            owner.w.f();
            owner.w.k();
            // Clearing w makes a later close skip the release calls. It also makes
            // VideoEventForwarder stop updating t.
            owner.w = null;
        }
        if (owner.v_2 != null) {
            owner.v_2.finish();
        }
    }

    // Dispatches the generic event to the typed handler.
    @Override
    public void a(com.facebook.ads.internal.j.d event) {
        onVideoClosed((d)event);
    }
}
