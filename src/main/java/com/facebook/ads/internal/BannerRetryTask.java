/*
 * Runnable that passes an error response to the controller's a_3 and, when the controller's k()
 * reports a BANNER and the error code is 1000 or 1002, posts the controller's j runnable on g
 * after 30000 ms and sets l. Nothing is posted if m or l is already true.
 */
package com.facebook.ads.internal;

import com.facebook.ads.internal.protocol.a;

class BannerRetryTask implements Runnable {

    final DisplayAdController controller;
    final a response;

    BannerRetryTask(DisplayAdController controller, a response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public void run() {
        this.controller.a_3.a(this.response);

        // Setting l in the retry branch below makes later runs return here, so no further retry is
        // posted while l stays true.
        if (this.controller.m || this.controller.l) {
            return;
        }

        // Codes other than 1000 and 1002, and placements other than BANNER, fall through without
        // posting anything.
        switch (this.response.a().getErrorCode()) {
            case 1000:
            case 1002:
                switch (this.controller.k()) {
                    case BANNER:
                        // banners retry once, 30 seconds later
                        this.controller.g.postDelayed(this.controller.j, 30000L);
                        this.controller.l = true;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

}
