/*
 * Turns each played event delivered to this subscriber into a call to the owning
 * MediaViewVideoRenderer's onPlayed method.
 */
package com.facebook.ads;

import com.facebook.ads.internal.events.Event;
import com.facebook.ads.internal.view.video.events.PlayedEvent;
import com.facebook.ads.internal.view.video.events.PlayedEventSubscriber;

class PlayedListener extends PlayedEventSubscriber {
    final MediaViewVideoRenderer renderer;

    PlayedListener(MediaViewVideoRenderer mediaViewVideoRenderer) {
        this.renderer = mediaViewVideoRenderer;
    }

    public void dispatchPlayed(PlayedEvent event) {
        this.renderer.onPlayed();
    }

    @Override
    public void handle(Event t) {
        // Casting throws ClassCastException if anything but a PlayedEvent arrives.
        dispatchPlayed((PlayedEvent) t);
    }
}
