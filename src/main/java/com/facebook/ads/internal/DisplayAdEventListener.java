/*
 * Receives load, failure, impression and click callbacks from adapters and records each kind to
 * the controller's log at most once per listener. Load and failure callbacks act only for the
 * adapter held in controller.o. Both cancel the timeout task posted on g. Success then stores the
 * adapter in p, while failure passes it to c and calls l. The three boolean flags keep repeated
 * callbacks from adding duplicate REQUEST, IMPRESSION or CLICK events.
 */
package com.facebook.ads.internal;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.ab;
import com.facebook.ads.internal.adapters.ac;
import com.facebook.ads.internal.h.a;
import com.facebook.ads.internal.h.e;

import java.util.Map;

class DisplayAdEventListener implements ac {

    /**
     * Each flag starts false and flips to true on its first log, and nothing in this class resets
     * it.
     */
    boolean requestLogged;
    boolean impressionLogged;
    boolean clickLogged;

    final DisplayAdController controller;
    final Runnable timeoutTask;
    /**
     * Passed to controller.a(long) to build the extra map sent with REQUEST events.
     */
    final long timeoutMs;
    final a eventFactory;

    DisplayAdEventListener(DisplayAdController controller, Runnable timeoutTask, long timeoutMs, a eventFactory) {
        this.controller = controller;
        this.timeoutTask = timeoutTask;
        this.timeoutMs = timeoutMs;
        this.eventFactory = eventFactory;

        this.requestLogged = false;
        this.impressionLogged = false;
        this.clickLogged = false;
    }

    @Override
    public void a(ab adapter) {
        // Ignore ad if it isn't pending currently.
        if (adapter != controller.o) {
            return;
        }

        // disarm timeout
        this.controller.g.removeCallbacks(this.timeoutTask);

        // p only receives an adapter that matched o, so a late callback from a replaced adapter
        // cannot overwrite it.
        this.controller.p = adapter;
        this.controller.a_3.a((AdAdapter) adapter);

        // Log successful ad fetch:
        if (!requestLogged) {
            requestLogged = true;
            Map<String, String> extraLogs = controller.a(timeoutMs);
            this.controller.a(this.eventFactory.a(e.REQUEST), extraLogs);
        }
    }

    @Override
    public void a(ab adapter, com.facebook.ads.internal.protocol.a error) {

        // Ignore ad if it isn't pending currently.
        if (adapter != this.controller.o) {
            return;
        }

        // disarm timeout & release the adapter
        this.controller.g.removeCallbacks(this.timeoutTask);
        this.controller.c(adapter);

        // Log failed ad fetch:
        if (!requestLogged) {
            requestLogged = true;
            Map<String, String> extraLogs = controller.a(timeoutMs);
            // The error code and message are added to the map built from timeoutMs, so a failed
            // REQUEST log carries "error" and "msg" as well.
            extraLogs.put("error", String.valueOf(error.a().getErrorCode()));
            extraLogs.put("msg", String.valueOf(error.b()));
            this.controller.a(this.eventFactory.a(e.REQUEST), extraLogs);
        }

        // Called on every failure of the pending adapter, even when the REQUEST event was already
        // logged.
        this.controller.l();
    }

    /**
     * Impressions and clicks are not checked against controller.o, so any adapter reporting to
     * this listener can trigger them.
     */
    @Override
    public void b(ab adapter) {
        // Log impression
        if (!impressionLogged) {
            impressionLogged = true;
            controller.a(this.eventFactory.a(e.IMPRESSION), null);
        }
    }

    @Override
    public void c(ab adapter) {
        // Log click
        if (!clickLogged) {
            clickLogged = true;
            controller.a(this.eventFactory.a(e.CLICK), null);
        }

        // The null check lets a click still be logged when a_3 is unset.
        if (controller.a_3 != null) {
            controller.a_3.a();
        }
    }

}
