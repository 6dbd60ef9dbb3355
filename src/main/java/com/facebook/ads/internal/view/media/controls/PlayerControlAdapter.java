/*
 * Exposes a VideoPlayer to Android's MediaController. The controller polls play state and timing
 * through this adapter, and its buttons route to the player's pause, seekTo and start.
 */
package com.facebook.ads.internal.view.media.controls;

import android.widget.MediaController;

import com.facebook.ads.internal.view.media.playback.PlaybackReason;

class PlayerControlAdapter implements MediaController.MediaPlayerControl {

    final VideoPlayer owner;

    PlayerControlAdapter(VideoPlayer player) {
        this.owner = player;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Falls back to 0 while mediaPlayer is still null, so polling needs no null checks.
        return null != this.owner.mediaPlayer ? this.owner.mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // Always 0, so the controller's progress bar never shows a buffered region.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return this.owner.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return this.owner.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return null != this.owner.mediaPlayer && this.owner.mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        this.owner.pause(true);
    }

    @Override
    public void seekTo(int pos) {
        this.owner.seekTo(pos);
    }

    @Override
    public void start() {
        // USER_STARTED marks this start as coming from the controller's play button.
        this.owner.start(PlaybackReason.USER_STARTED);
    }
}
