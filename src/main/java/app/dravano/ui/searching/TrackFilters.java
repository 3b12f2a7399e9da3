/*
 * Static helpers that pick tracks out of result lists. Cover or podcast tracks are selected either
 * from plain track lists or from search history entries. Every method keeps the input order and
 * returns a new list, which is empty when nothing matches.
 */
package app.dravano.ui.searching;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ma.dravano.model.Track;
import ma.dravano.model.search.SearchHistory;

import org.jetbrains.annotations.NotNull;

public final class TrackFilters {

  /**
   * A track is kept only when isCoverTrack is true, and no de-duplication is done.
   */
  @NotNull
  public static final List<Track> filterCoverTracks(List<? extends Track> tracks) {
    List result = new ArrayList();

    for (Track track : tracks) {
      if (track.isCoverTrack()) {
        result.add(track);
      }
    }

    return result;
  }

  @NotNull
  public static final List<Track> filterCoverTracksFromHistory(List<SearchHistory> history) {
    Collection result = new ArrayList();

    // The history entry's own flag decides membership, not a flag on the track.
    for (SearchHistory elm : history) {
      if (elm.isCoverTrack()) {
        Track track = elm.getTrack();
        // A flagged entry without a track throws, so the whole call fails and no partial list is
        // returned.
        if (track == null) {
          throw new NullPointerException();
        }
        result.add(track);
      }
    }

    return (List)result;
  }

  /**
   * Same pattern as filterCoverTracks, but selecting by isPodcastTrack.
   */
  @NotNull
  public static final List<Track> filterPodcastTracks(List<? extends Track> tracks) {

    List result = new ArrayList();

    for (Track track : tracks) {
      if (track.isPodcastTrack()) {
        result.add(track);
      }
    }

    return result;
  }

  @NotNull
  public static final List<Track> filterPodcastTracksFromHistory(List<SearchHistory> history) {
    Collection result = new ArrayList();

    // A flagged entry with a null track throws here as well, which aborts the whole filter.
    for (SearchHistory elm : history) {
      if (elm.isPodcastTrack()) {
        Track track = elm.getTrack();
        if (track == null) {
          throw new NullPointerException();
        }
        result.add(track);
      }
    }

    return (List)result;
  }

  /**
   * The private constructor keeps this class static-only.
   */
  private TrackFilters() {
  }
}
