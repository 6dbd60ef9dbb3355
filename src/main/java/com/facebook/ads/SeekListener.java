/*
 * Turns each seek event delivered to this subscriber into a call to the owning
 * MediaViewVideoRenderer's onSeek method.
 */
package com.facebook.ads;

import com.facebook.ads.internal.events.Event;
import com.facebook.ads.internal.view.video.events.SeekEvent;
import com.facebook.ads.internal.view.video.events.SeekEventSubscriber;

class SeekListener extends SeekEventSubscriber {
    final MediaViewVideoRenderer renderer;

    SeekListener(MediaViewVideoRenderer mediaViewVideoRenderer) {
        this.renderer = mediaViewVideoRenderer;
    }

    public void dispatchSeek(SeekEvent event) {
        this.renderer.onSeek();
    }

    @Override
    public void handle(Event t) {
        // Casting throws ClassCastException if anything but a SeekEvent arrives.
        dispatchSeek((SeekEvent) t);
    }
}
