/*
 * Hides or shows the InlinePlayer's media controller when a touch on the overlay ends. It is a
 * no-op until the player has a controller, and it has no disabled-controls check.
 */
package com.facebook.ads.internal.view.media.controls;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchToggle implements View.OnTouchListener {
    final InlinePlayer owner;

    OverlayTouchToggle(InlinePlayer player) {
        this.owner = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Show or hide the controller when the touch is released.
        if (this.owner.mediaController != null && event.getAction() == 1) {
            if (this.owner.mediaController.isShowing()) {
                this.owner.mediaController.hide();
            }
            else {
                this.owner.mediaController.show();
            }
        }

        // Consuming the down keeps the gesture, and its release, on this view.
        return true;
    }
}
