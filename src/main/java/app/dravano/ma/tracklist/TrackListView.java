/*
 * Callbacks TrackListPresenter uses to drive the screen: showing, appending and updating tracks,
 * marking the playing track, navigating and reporting errors.
 */
package app.dravano.ma.tracklist;

import java.util.List;

import ma.dravano.model.Track;

public interface TrackListView {
  void appendTracks(List<? extends Track> tracks);

  void closeScreen();

  void openTrackInfo(Track track);

  void scrollToTop();

  void setNowPlaying(Track track);

  void showAddTrack(Track track);

  void showError(String message);

  void showTracks(List<? extends Track> tracks, int type);

  void updateTrack(Track track);
}
