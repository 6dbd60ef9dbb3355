/*
 * Turns each volume-changed event delivered to this subscriber into a call to the owning
 * MediaViewVideoRenderer's onVolumeChanged method, without reading the event's contents.
 */
package com.facebook.ads;

import com.facebook.ads.internal.events.Event;
import com.facebook.ads.internal.view.video.events.VolumeChangedEvent;
import com.facebook.ads.internal.view.video.events.VolumeChangedEventSubscriber;

class VolumeChangedListener extends VolumeChangedEventSubscriber {
    final MediaViewVideoRenderer renderer;

    VolumeChangedListener(MediaViewVideoRenderer mediaViewVideoRenderer) {
        this.renderer = mediaViewVideoRenderer;
    }

    public void dispatchVolumeChanged(VolumeChangedEvent event) {
        this.renderer.onVolumeChanged();
    }

    @Override
    public void handle(Event t) {
        // Casting throws ClassCastException if anything but a VolumeChangedEvent arrives.
        dispatchVolumeChanged((VolumeChangedEvent) t);
    }
}
