/*
 * Runnable that handles an adapter whose request ran past its time limit. It passes the adapter to
 * the controller's c and writes a "timed out" message through d.a for adapters of type x. It then
 * logs a failed REQUEST event and calls the controller's l.
 */
package com.facebook.ads.internal;

import com.facebook.ads.internal.adapters.ab;
import com.facebook.ads.internal.adapters.x;
import com.facebook.ads.internal.adapters.y;
import com.facebook.ads.internal.h.a;
import com.facebook.ads.internal.h.e;
import com.facebook.ads.internal.q.a.d;

import java.util.Map;

class RequestTimeoutTask implements Runnable {

    final DisplayAdController controller;
    final ab adapter;
    final long timeoutMs;
    final a eventFactory;

    RequestTimeoutTask(DisplayAdController controller, ab adapter, long timeoutMs, a eventFactory) {
        this.controller = controller;
        this.adapter = adapter;
        this.timeoutMs = timeoutMs;
        this.eventFactory = eventFactory;
    }

    @Override
    public void run() {
        this.controller.c(this.adapter);
        // Only x adapters expose F(); the result of y.a(F()) comes before the fixed " Failed. Ad
        // request timed out" text.
        if (this.adapter instanceof x) {
            d.a(controller.c_3, y.a(((x) this.adapter).F()) + " Failed. Ad request timed out");
        }

        // Log failed ad fetch:
        Map<String, String> extraLogs = controller.a(timeoutMs);
        // "-1" and "timeout" fill the same keys that the failure callback fills from the error
        // object.
        extraLogs.put("error", "-1");
        extraLogs.put("msg", "timeout");
        this.controller.a(this.eventFactory.a(e.REQUEST), extraLogs);

        this.controller.l();
    }
}
