/*
 * Dagger factory that supplies the playlist list from a SearchListFragment's arguments. Each get()
 * asks the provider for the fragment and reads its bundle again, through SearchListArguments.
 */
package app.dravano.ma.ui.searching.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ma.dravano.model.covers.CoverPlaylist;

public final class SearchPlaylistsFactory implements Factory<List<CoverPlaylist>> {
   private final Provider<SearchListFragment> fragmentProvider;

   public SearchPlaylistsFactory(Provider<SearchListFragment> fragmentProvider) {
      this.fragmentProvider = fragmentProvider;
   }

   @Override
   public List<CoverPlaylist> get() {
      return providePlaylists((SearchListFragment)this.fragmentProvider.get());
   }

   public static SearchPlaylistsFactory create(Provider<SearchListFragment> fragmentProvider) {
      return new SearchPlaylistsFactory(fragmentProvider);
   }

   /**
    * getPlaylists falls back to an empty list, so the null check passes even when no playlists
    * were passed in.
    */
   public static List<CoverPlaylist> providePlaylists(SearchListFragment fragment) {
      List<CoverPlaylist> playlists = SearchListArguments.getPlaylists(fragment);
      Preconditions.checkNotNull(playlists, "Cannot return null from a non-@Nullable @Provides method");
      return playlists;
   }
}
