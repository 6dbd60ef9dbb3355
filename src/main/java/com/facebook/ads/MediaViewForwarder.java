/*
 * Adapts internal media view events to the public MediaViewListener, calling the matching callback
 * with the owning MediaView for each event. No null check guards the listener, so it must be
 * non-null when this forwarder is constructed.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.MediaViewEventListener;

class MediaViewForwarder implements MediaViewEventListener {
    final MediaViewListener listener;
    final MediaView mediaView;

    MediaViewForwarder(MediaView mediaView, MediaViewListener mediaViewListener) {
        this.mediaView = mediaView;
        this.listener = mediaViewListener;
    }

    @Override
    public void onVolumeChanged() {
        // The volume is read from the media view's video renderer at the moment the event is
        // forwarded, so videoRenderer must be set before any volume events arrive.
        this.listener.onVolumeChange(this.mediaView, this.mediaView.videoRenderer.getVolume());
    }

    @Override
    public void onPaused() {
        this.listener.onPause(this.mediaView);
    }

    @Override
    public void onPlayed() {
        this.listener.onPlay(this.mediaView);
    }

    @Override
    public void onFullscreenBackground() {
        this.listener.onFullscreenBackground(this.mediaView);
    }

    @Override
    public void onFullscreenForeground() {
        this.listener.onFullscreenForeground(this.mediaView);
    }

    @Override
    public void onExitFullscreen() {
        this.listener.onExitFullscreen(this.mediaView);
    }

    @Override
    public void onEnterFullscreen() {
        this.listener.onEnterFullscreen(this.mediaView);
    }

    @Override
    public void onComplete() {
        this.listener.onComplete(this.mediaView);
    }
}
