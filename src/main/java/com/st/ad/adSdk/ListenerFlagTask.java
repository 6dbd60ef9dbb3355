/*
 * Runnable that passes the stored code, AdInfo and flag to handleResult on each controller
 * listener, along with the controller's adRequest.
 */
package com.st.ad.adSdk;

import unnamed.AdEventListener;
import unnamed.AdInfo;

final class ListenerFlagTask implements Runnable {
  final AdController controller;
  final int code;
  final AdInfo adInfo;
  final boolean flag;

  ListenerFlagTask(AdController controller, int code, AdInfo adInfo, boolean flag) {
    this.controller = controller;
    this.code = code;
    this.adInfo = adInfo;
    this.flag = flag;
  }

  /**
   * adRequest is read from the controller when run executes, not when the task is built, so
   * listeners see its value at that moment.
   */
  @Override public void run() {
    for (AdEventListener listener : controller.listeners) {
      listener.handleResult(code, adInfo, flag, controller.adRequest);
    }
  }
}
