/*
 * Handles a popup menu item click. It clears the owner's s flag and, when the stored URL is
 * non-empty, opens it through q.c.g with the owner's context and the referrer.
 */
package com.facebook.ads.internal.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

class OpenUrlMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final g owner;
    final String url;
    final String referrer;

    OpenUrlMenuItemListener(g owner, String url, String referrer) {
        this.owner = owner;
        this.url = url;
        this.referrer = referrer;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        owner.s = false;
        if (!TextUtils.isEmpty(url)) {
            com.facebook.ads.internal.q.c.g.a(new com.facebook.ads.internal.q.c.g(),
                    owner.getContext(), Uri.parse(url), referrer);
        }
        // Returning true tells PopupMenu that the click was consumed, even when the URL was empty.
        return true;
    }
}
