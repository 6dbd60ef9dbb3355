/*
 * Clears the owner's s flag when the popup menu closes. OverflowMenuClickListener sets that flag
 * on show.
 */
package com.facebook.ads.internal.view;

import android.widget.PopupMenu;

class MenuDismissListener implements PopupMenu.OnDismissListener {

    final g owner;

    MenuDismissListener(g owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        owner.s = false;
    }
}
