/*
 * Logs an impression for a j owner. While f.b() is false it calls f.a() and notifies the listener.
 * If owner.h is non-empty, it also fills a map through n, adds encoded touch data and sends the
 * map to h through b_3.
 */
package com.facebook.ads.internal.view;

import android.text.TextUtils;

import com.facebook.ads.internal.r.a;

import java.util.HashMap;
import java.util.Map;

class ImpressionAndTouchTask extends a.a_2 {

    final j owner;

    ImpressionAndTouchTask(j owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Map<String, String> map = new HashMap<String, String>();

        // Runs only while f.b() is false, and f.a() is called before any reporting.
        if (!owner.f.b()) {
            owner.f.a();
            if (owner.getAudienceNetworkListener() != null) {
                owner.getAudienceNetworkListener().a("com.facebook.ads.interstitial.impression.logged");
            }
            if (!TextUtils.isEmpty(owner.h)) {
                owner.n.a(map);
                map.put("touch", com.facebook.ads.internal.q.a.j.a(owner.f.e()));
                owner.b_3.a(owner.h, map);
            }
        }
    }
}
