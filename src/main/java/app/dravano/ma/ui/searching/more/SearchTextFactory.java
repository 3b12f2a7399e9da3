/*
 * Dagger factory for the search string, read on each get() from the fragment's arguments through
 * SearchListArguments.
 */
package app.dravano.ma.ui.searching.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchTextFactory implements Factory<String> {
   private final Provider<SearchListFragment> fragmentProvider;

   public SearchTextFactory(Provider<SearchListFragment> fragmentProvider) {
      this.fragmentProvider = fragmentProvider;
   }

   @Override
   public String get() {
      return provideSearchText((SearchListFragment)this.fragmentProvider.get());
   }

   public static SearchTextFactory create(Provider<SearchListFragment> fragmentProvider) {
      return new SearchTextFactory(fragmentProvider);
   }

   /**
    * A missing search text comes back as "", so the non-null check passes and the caller gets an
    * empty string.
    */
   public static String provideSearchText(SearchListFragment fragment) {
      String searchText = SearchListArguments.getSearchText(fragment);
      Preconditions.checkNotNull(searchText, "Cannot return null from a non-@Nullable @Provides method");
      return searchText;
   }
}
