/*
 * Runnable that passes its interstitial adapter to the controller's c and then calls l, without
 * logging any event.
 */
package com.facebook.ads.internal;

import com.facebook.ads.internal.adapters.InterstitialAdapter;

class InterstitialTimeoutTask implements Runnable {

    final DisplayAdController controller;
    final InterstitialAdapter adapter;

    InterstitialTimeoutTask(DisplayAdController controller, InterstitialAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.controller.c(this.adapter);
        this.controller.l();
    }
}
