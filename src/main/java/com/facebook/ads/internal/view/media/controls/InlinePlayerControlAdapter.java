/*
 * Connects Android's MediaController to an InlinePlayer. The controller reads play state,
 * buffering and timing through this adapter, and its buttons call the player's own pause, seekTo
 * and start.
 */
package com.facebook.ads.internal.view.media.controls;

import android.widget.MediaController;

import com.facebook.ads.internal.view.media.playback.PlaybackReason;

class InlinePlayerControlAdapter implements MediaController.MediaPlayerControl {
    final InlinePlayer owner;

    InlinePlayerControlAdapter(InlinePlayer player) {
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
        // Reports 0 while the owner has no player object, so the controller can poll before
        // playback is set up.
        return null != this.owner.player ? this.owner.player.getAudioSessionId() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // For example, with player still null the controller reads 0 and shows no buffered region.
        return null != this.owner.player ? this.owner.player.getBufferPercentage() : 0;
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
        // A missing player counts as not playing, so the controller shows its play state.
        return null != this.owner.player && this.owner.player.isPlaying();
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
        // Start is tagged USER_STARTED because the controller calls it when its play button is
        // pressed.
        this.owner.start(PlaybackReason.USER_STARTED);
    }
}
