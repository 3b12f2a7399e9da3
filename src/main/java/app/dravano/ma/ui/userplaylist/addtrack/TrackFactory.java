package app.dravano.ma.ui.userplaylist.addtrack;

import ma.dravano.model.Track;

public final class TrackFactory implements g.c.d_2<Track> {
  private final j.a.a<AddPlaylistTrackFragment> fragmentProvider;

  @Override
  public Track get() {
    // The fragment is fetched on every call, so each get reads the current arguments.
    return provideTrack(this.fragmentProvider.get());}

  public static Track provideTrack(AddPlaylistTrackFragment fragment) {
    return AddTrackArguments.getExtraTrack(fragment);
  }

  public TrackFactory(j.a.a<AddPlaylistTrackFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static TrackFactory create(j.a.a<AddPlaylistTrackFragment> fragmentProvider) {
    return new TrackFactory(fragmentProvider);
  }
}
