/*
 * Contract the search list presenter calls on its screen: show the first results, append later
 * pages, toggle loading, report errors, highlight the playing track and open tracks, playlists or
 * menus.
 */
package app.dravano.ma.ui.searching.more;

import java.util.List;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

public interface SearchListView {
  void showTracks(List<? extends Track> tracks, int searchType);

  void showError(String localizedMessage);

  void openTrack(Track track);

  void openPlaylist(CoverPlaylist playlist);

  void setLoading(boolean b);

  void showEmptyState();

  void showTrackMenu(Track track);

  void dismissDialog();

  void setPlayingTrack(Track nowPlaying);

  void updatePlaylist(CoverPlaylist playlist);

  void updateTrack(Track track);

  void showPlaylists(List<? extends CoverPlaylist> playlists, int searchType);

  void appendPlaylists(List<? extends CoverPlaylist> playlist);

  void appendTracks(List<? extends Track> track);

  /**
   * Receives the position that the presenter gets in onPositionChanged.
   */
  void showCount(int size);
}
