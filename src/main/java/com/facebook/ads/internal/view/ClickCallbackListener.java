/*
 * Forwards a click to owner.p.a() only when owner.p is set and the owner's t flag is true.
 */
package com.facebook.ads.internal.view;

import android.view.View;

class ClickCallbackListener implements View.OnClickListener {

    final g owner;

    ClickCallbackListener(g owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.p != null && owner.t) {
            owner.p.a();
        }
    }
}
