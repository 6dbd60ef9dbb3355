/*
 * Answers the activity's back-button query with the negation of owner.c_3.a(), so it returns true
 * exactly when that call returns false.
 */
package com.facebook.ads.internal.view;

import com.facebook.ads.AudienceNetworkActivity;

class BackButtonInterceptor implements AudienceNetworkActivity.BackButtonInterceptor {

    final l owner;

    BackButtonInterceptor(l owner) {
        this.owner = owner;
    }

    @Override
    public boolean interceptBackButton() {
        return !owner.c_3.a();
    }
}
