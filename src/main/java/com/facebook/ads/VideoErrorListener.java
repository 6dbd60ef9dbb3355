/*
 * Turns each video error event delivered to this subscriber into a call to the owning
 * MediaViewVideoRenderer's onError method.
 */
package com.facebook.ads;

import com.facebook.ads.internal.events.Event;
import com.facebook.ads.internal.view.video.events.ErrorEvent;
import com.facebook.ads.internal.view.video.events.ErrorEventSubscriber;

class VideoErrorListener extends ErrorEventSubscriber {
    final MediaViewVideoRenderer renderer;

    VideoErrorListener(MediaViewVideoRenderer mediaViewVideoRenderer) {
        this.renderer = mediaViewVideoRenderer;
    }

    public void dispatchError(ErrorEvent event) {
        this.renderer.onError();
    }

    @Override
    public void handle(Event t) {
        // Casting throws ClassCastException if anything but an ErrorEvent arrives.
        dispatchError((ErrorEvent) t);
    }
}
