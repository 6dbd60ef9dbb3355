/*
 * Turns each paused event delivered to this subscriber into a call to the owning
 * MediaViewVideoRenderer's onPaused method.
 */
package com.facebook.ads;

import com.facebook.ads.internal.events.Event;
import com.facebook.ads.internal.view.video.events.PausedEvent;
import com.facebook.ads.internal.view.video.events.PausedEventSubscriber;

class PausedListener extends PausedEventSubscriber {
    final MediaViewVideoRenderer renderer;

    PausedListener(MediaViewVideoRenderer mediaViewVideoRenderer) {
        this.renderer = mediaViewVideoRenderer;
    }

    public void dispatchPaused(PausedEvent event) {
        this.renderer.onPaused();
    }

    @Override
    public void handle(Event t) {
        // Casting throws ClassCastException if anything but a PausedEvent arrives.
        dispatchPaused((PausedEvent) t);
    }
}
