/*
 * Sends touch tracking for an i.a tracker. For a non-empty URL it takes the tracker's map, lets
 * tracker.h add entries, adds encoded touch data and sends the map through sender.
 */
package com.facebook.ads.internal.view;

import android.text.TextUtils;

import com.facebook.ads.internal.m.c;
import com.facebook.ads.internal.r.a;

import java.util.Map;

class TouchTrackingTask extends a.a_2 {

    final i.a tracker;
    final String url;
    final com.facebook.ads.internal.q.a.s touchData;
    final c sender;


    TouchTrackingTask(i.a tracker, String url, com.facebook.ads.internal.q.a.s touchData, c sender) {
        this.tracker = tracker;
        this.url = url;
        this.touchData = touchData;
        this.sender = sender;
    }

    @Override
    public void a() {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = tracker.a();
            if (tracker.h != null) {
                tracker.h.a(params);
            }
            params.put("touch", com.facebook.ads.internal.q.a.j.a(touchData.e()));
            sender.a(url, params);
        }
        // Set even when the URL is empty, so every run sets the tracker's i flag.
        tracker.i = true;
    }
}
