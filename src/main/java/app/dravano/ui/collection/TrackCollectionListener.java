/*
 * Callbacks for user actions on a track collection screen: clicks on a track, paging, shuffle and
 * drag-reordering by position.
 */
package app.dravano.ui.collection;

import ma.dravano.model.Track;

public interface TrackCollectionListener {

  void onUnfavouriteClick(Track track);

  void onTrackPlayClick(Track track);

  void onTrackRemoveClick(Track track);

  void onFavouriteClick(Track track);

  void onTrackInfoClick(Track track);

  void onLoadMore();

  void onShuffleClick();

  void onItemMoved(int from, int to);

  void onReorderRequested();
}
