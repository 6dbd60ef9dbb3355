/*
 * Runnable that hands one AdDetail to onAdDetail on every listener in the controller's listeners,
 * in iteration order, on whichever thread runs it.
 */
package com.st.ad.adSdk;

import unnamed.AdDetail;
import unnamed.AdEventListener;

final class ListenerCloseTask implements Runnable {
  final AdController controller;
  final AdDetail adDetail;

  ListenerCloseTask(AdController controller, AdDetail adDetail) {
    this.controller = controller;
    this.adDetail = adDetail;
  }

  @Override public void run() {
    for (AdEventListener listener : controller.listeners) {
      listener.onAdDetail(adDetail);
    }
  }
}
