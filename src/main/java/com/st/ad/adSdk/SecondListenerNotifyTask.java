/*
 * Runnable that calls showAd on each controller listener with the controller's adRequest, read at
 * run time, and the AdInfo captured at construction.
 */
package com.st.ad.adSdk;

import unnamed.AdEventListener;
import unnamed.AdInfo;

final class SecondListenerNotifyTask implements Runnable {
  final AdController controller;
  final AdInfo adInfo;

  SecondListenerNotifyTask(AdController controller, AdInfo adInfo) {
    this.controller = controller;
    this.adInfo = adInfo;
  }

  @Override public void run() {
    for (AdEventListener listener : controller.listeners) {
      listener.showAd(controller.adRequest, adInfo);
    }
  }
}
