/*
 * Logs an impression for an l owner. While q.b() is false it calls q.a(). If n.a() yields a
 * non-empty value, it then fills a map through p, adds encoded touch data, sends the map through
 * b_3 and notifies the listener.
 */
package com.facebook.ads.internal.view;

import android.text.TextUtils;

import com.facebook.ads.internal.r.a;

import java.util.HashMap;
import java.util.Map;

class ImpressionLogger extends a.a_2 {


    final l owner;

    ImpressionLogger(l owner) {
        this.owner = owner;

    }

    @Override
    public void a() {
        if (!owner.q.b()) {
            owner.q.a();
            Map<String, String> map = new HashMap<String, String>();
            // Unlike ImpressionAndTouchTask, the listener hears the impression only when n.a() is
            // non-empty.
            if (!TextUtils.isEmpty(owner.n.a())) {
                owner.p.a(map);
                map.put("touch", com.facebook.ads.internal.q.a.j.a(owner.q.e()));
                owner.b_3.a(owner.n.a(), map);
                if (owner.getAudienceNetworkListener() != null) {
                    owner.getAudienceNetworkListener().a("com.facebook.ads.interstitial.impression.logged");
                }
            }
        }
    }
}
