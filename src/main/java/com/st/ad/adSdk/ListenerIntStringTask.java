/*
 * Runnable that forwards a code and message to reportEvent on each controller listener, together
 * with the controller's adRequest as read when run executes.
 */
package com.st.ad.adSdk;

import unnamed.AdEventListener;

final class ListenerIntStringTask implements Runnable {
  final AdController controller;
  final int code;
  final String message;

  ListenerIntStringTask(AdController controller, int code, String message) {
    this.controller = controller;
    this.code = code;
    this.message = message;
  }

  @Override public void run() {
    for (AdEventListener listener : controller.listeners) {
      listener.reportEvent(code, message, controller.adRequest);
    }
  }
}
