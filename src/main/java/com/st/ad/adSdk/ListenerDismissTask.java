/*
 * Runnable that calls onAdDismiss with the captured AdInfo on each listener of the controller, in
 * iteration order, on the thread that runs it.
 */
package com.st.ad.adSdk;

import unnamed.AdEventListener;
import unnamed.AdInfo;

final class ListenerDismissTask implements Runnable {
  final AdController controller;
  final AdInfo adInfo;

  ListenerDismissTask(AdController controller, AdInfo adInfo) {
    this.controller = controller;
    this.adInfo = adInfo;
  }

  @Override public void run() {
    for (AdEventListener listener : controller.listeners) {
      listener.onAdDismiss(adInfo);
    }
  }
}
