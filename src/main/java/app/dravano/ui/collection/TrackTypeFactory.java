package app.dravano.ui.collection;

/**
 * Supplies the collection's track type, read from the arguments of the fragment given by the
 * provider.
 */
public final class TrackTypeFactory implements g.c.d_2<Integer> {

  private final j.a.a<TrackCollectionFragment> fragmentProvider;

  public TrackTypeFactory(j.a.a<TrackCollectionFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override public Integer get() {
    // Each call fetches the fragment again and rereads its arguments.
    return provideTrackType(fragmentProvider.get());
  }

  public static int provideTrackType(TrackCollectionFragment fragment) {
    return TrackCollectionArgs.getTrackType(fragment);
  }

  public static TrackTypeFactory create(j.a.a<TrackCollectionFragment> fragmentProvider) {
    return new TrackTypeFactory(fragmentProvider);
  }
}
