/*
 * Dagger factory that supplies the collection's track type as an Integer. Each get() takes the
 * fragment from its provider and reads the type from the fragment's arguments through
 * TrackCollectionArgs, so the value is whatever TrackCollectionFragmentFactory stored there.
 */
package app.dravano.ui.collection;

public final class TrackTypeFactory implements dagger.internal.Factory<Integer> {

  private final javax.inject.Provider<TrackCollectionFragment> fragmentProvider;

  public TrackTypeFactory(javax.inject.Provider<TrackCollectionFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override public Integer get() {
    return provideTrackType(fragmentProvider.get());
  }

  public static int provideTrackType(TrackCollectionFragment fragment) {
    return TrackCollectionArgs.getTrackType(fragment);
  }

  public static TrackTypeFactory create(javax.inject.Provider<TrackCollectionFragment> fragmentProvider) {
    return new TrackTypeFactory(fragmentProvider);
  }
}
