/*
 * Runs on the looper given at construction and turns each message whose what is REQUEST_PENDING
 * into a call to the controller's dispatchPending on that looper's thread.
 */
package com.st.ad.adSdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DispatchHandler extends Handler {
  static final int REQUEST_PENDING = 8;

  final AdController controller;

  DispatchHandler(AdController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      case REQUEST_PENDING:
        controller.dispatchPending();
        break;
      // Messages with any other what value are dropped without effect.
      default:
        break;
    }
  }
}
