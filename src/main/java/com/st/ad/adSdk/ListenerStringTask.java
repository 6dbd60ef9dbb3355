/*
 * Runnable that sends a code and message to reportError on each controller listener, passing the
 * controller's adRequest as it stands when run executes.
 */
package com.st.ad.adSdk;

import unnamed.AdEventListener;

final class ListenerStringTask implements Runnable {
  final AdController controller;
  final int code;
  final String message;

  ListenerStringTask(AdController controller, int code, String message) {
    this.controller = controller;
    this.code = code;
    this.message = message;
  }

  @Override public void run() {
    for (AdEventListener listener : controller.listeners) {
      listener.reportError(code, message, controller.adRequest);
    }
  }
}
