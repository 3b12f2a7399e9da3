package app.dravano.ma.ui.player;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * Requests from the player screens: list refresh, opening a show or a playlist, ad clicks, and
 * collapsing the big player or hiding the ad container.
 */
public interface PlayerEventListener {

    void onRefresh();

    void openShowById(int showId);

    /**
     * Carries both the queue's source type and the playlist id.
     */
    void openCoverPlaylistTracks(CoverPlaylist coverPlaylist, int sourceType, int playlistId);

    void openUserPlaylistTracks(CoverPlaylist coverPlaylist, int sourceType, int playlistId);

    void onAdClick(Advertisement ad);

    void closePanelOrCollapsePlayer();

    void hideAdContainer();

    void minimizeBigPlayer();
}
