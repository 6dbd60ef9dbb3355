/*
 * Records an impression for a k owner. While h.b() is false it calls h.a(), sends a map to the
 * value of f.a() through b_3, then notifies the listener.
 */
package com.facebook.ads.internal.view;

import com.facebook.ads.internal.r.a;

import java.util.HashMap;
import java.util.Map;

class InterstitialImpressionTask extends a.a_2 {

    final k owner;

    InterstitialImpressionTask(k owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        if (!owner.h.b()) {
            owner.h.a();
            // The map stays empty because no touch data is added here, unlike the other impression
            // tasks.
            Map<String, String> map = new HashMap<String, String>();
            owner.b_3.a(owner.f.a(), map);
            if (owner.getAudienceNetworkListener() != null) {
                owner.getAudienceNetworkListener().a("com.facebook.ads.interstitial.impression.logged");
            }
        }
    }
}
