/*
 * Dagger factory that supplies the Track to add, read from the fragment's arguments under
 * extra_track_to_add on each get().
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import ma.dravano.model.Track;

public final class TrackFactory implements dagger.internal.Factory<Track> {
  private final javax.inject.Provider<AddPlaylistTrackFragment> fragmentProvider;

  @Override
  public Track get() {
    return provideTrack(this.fragmentProvider.get());}

  /**
   * Yields null when the fragment has no arguments Bundle.
   */
  public static Track provideTrack(AddPlaylistTrackFragment fragment) {
    return AddTrackArguments.getExtraTrack(fragment);
  }

  public TrackFactory(javax.inject.Provider<AddPlaylistTrackFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static TrackFactory create(javax.inject.Provider<AddPlaylistTrackFragment> fragmentProvider) {
    return new TrackFactory(fragmentProvider);
  }
}
