/*
 * Turns each prepared event delivered to this subscriber into a call to the owning
 * MediaViewVideoRenderer's onPrepared method.
 */
package com.facebook.ads;

import com.facebook.ads.internal.events.Event;
import com.facebook.ads.internal.view.video.events.PreparedEvent;
import com.facebook.ads.internal.view.video.events.PreparedEventSubscriber;

class PreparedListener extends PreparedEventSubscriber {
    final MediaViewVideoRenderer renderer;

    PreparedListener(MediaViewVideoRenderer mediaViewVideoRenderer) {
        this.renderer = mediaViewVideoRenderer;
    }

    public void dispatchPrepared(PreparedEvent event) {
        this.renderer.onPrepared();
    }

    @Override
    public void handle(Event t) {
        // Casting throws ClassCastException if anything but a PreparedEvent arrives.
        dispatchPrepared((PreparedEvent) t);
    }
}
