/*
 * Runnable that reads placement data from its source, stores it in the controller's r, and then
 * calls the controller's l.
 */
package com.facebook.ads.internal;

import com.facebook.ads.internal.h.c;
import com.facebook.ads.internal.o.h;

class PlacementCheckTask implements Runnable {

    final DisplayAdController controller;
    final h placementSource;

    PlacementCheckTask(DisplayAdController controller, h placementSource) {
        this.controller = controller;
        this.placementSource = placementSource;
    }

    @Override
    public void run() {
        c placementInfo = this.placementSource.a();
        // A null result, or one whose a() is null, throws before r is written, so r keeps its
        // previous value and l is not called.
        if (placementInfo == null || placementInfo.a() == null) {
            throw new IllegalStateException("invalid placement in response");
        }

        this.controller.r = placementInfo;

        this.controller.l();
    }
}
