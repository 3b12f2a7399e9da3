/*
 * Supplies the seed track list for the search list by reading it through SearchListArguments from
 * the fragment, fetching a fresh fragment from the provider on every get(). provideSearchTracks
 * passes a null list to Preconditions.checkNotNull, which throws with the given message, so this
 * binding never yields null.
 */
package app.dravano.ma.ui.searching.more;

import java.util.List;

import ma.dravano.model.Track;

public final class SearchListTracksFactory implements dagger.internal.Factory<List<Track>> {
  private final javax.inject.Provider<SearchListFragment> provider;

  public SearchListTracksFactory(javax.inject.Provider<SearchListFragment> provider) {
    this.provider = provider;
  }

  public static SearchListTracksFactory create(javax.inject.Provider<SearchListFragment> provider) {
    return new SearchListTracksFactory(provider);
  }

  public static List<Track> provideSearchTracks(SearchListFragment fragment) {
    List<Track> tracks = SearchListArguments.getTracks(fragment);
    dagger.internal.Preconditions.checkNotNull(tracks, "Cannot return null from a non-@Nullable @Provides method");
    return tracks;
  }

  @Override
  public List<Track> get() {
    return provideSearchTracks(provider.get());
  }
}
