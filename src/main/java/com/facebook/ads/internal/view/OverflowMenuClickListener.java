/*
 * Shows the owner's popup menu o and sets s to true; MenuDismissListener resets it to false.
 */
package com.facebook.ads.internal.view;

import android.view.View;

class OverflowMenuClickListener implements View.OnClickListener {


    final g owner;
    OverflowMenuClickListener(g owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.o.show();
        owner.s = true;
    }
}
