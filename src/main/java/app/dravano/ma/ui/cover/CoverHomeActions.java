/*
 * Callbacks for opening a playlist at a given position and for four navigation clicks.
 */
package app.dravano.ma.ui.cover;

import ma.dravano.model.covers.CoverPlaylist;

public interface CoverHomeActions {


    void openPlaylist(CoverPlaylist playlist, int position);

    void onHomeClicked();

    void onSearchClicked();

    void onLikesClicked();

    void onMenuClicked();
}
