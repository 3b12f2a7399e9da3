package app.dravano.ma.ui.player;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * Events from the player screen: list refresh, position and cover changes, ad clicks, and playback
 * state changes.
 */
public interface PlayerEventListener {

    void onRefresh();

    void onPositionChanged(int position);

    /**
     * Carries both the cover id and its position in the playlist.
     */
    void onCoverChanged(CoverPlaylist coverPlaylist, int coverId, int position);

    void onCoverClick(CoverPlaylist coverPlaylist, int coverId, int position);

    void onAdClick(Advertisement ad);

    void onPlaybackStopped();

    void onPlaybackStarted();

    void onPlaybackPaused();
}
