/*
 * Turns each completed-playback event delivered to this subscriber into a call to the owning
 * MediaViewVideoRenderer's onCompleted method.
 */
package com.facebook.ads;

import com.facebook.ads.internal.events.Event;
import com.facebook.ads.internal.view.video.events.CompletedEvent;
import com.facebook.ads.internal.view.video.events.CompletedEventSubscriber;

class CompletedListener extends CompletedEventSubscriber {
    final MediaViewVideoRenderer renderer;

    CompletedListener(MediaViewVideoRenderer mediaViewVideoRenderer) {
        this.renderer = mediaViewVideoRenderer;
    }

    public void dispatchCompleted(CompletedEvent event) {
        this.renderer.onCompleted();
    }

    @Override
    public void handle(Event t) {
        // Casting throws ClassCastException if anything but a CompletedEvent arrives.
        dispatchCompleted((CompletedEvent) t);
    }
}
