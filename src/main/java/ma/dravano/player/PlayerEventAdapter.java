/*
 * Lets a subclass listen to ExoPlayer player events while overriding only the callbacks it uses,
 * and the class stays abstract so it is never used as a listener alone.
 */
package ma.dravano.player;

import com.google.android.exoplayer2.Player;

/**
 * Gives empty defaults for the player event callbacks so subclasses override only the ones they
 * need. onPlaybackSuppressionReasonChanged and onIsPlayingChanged pass on to the interface defaults.
 */
public abstract class PlayerEventAdapter implements Player.EventListener {

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean b) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {

    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters b) {

    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        Player.EventListener.super.onIsPlayingChanged(b);
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }
}
