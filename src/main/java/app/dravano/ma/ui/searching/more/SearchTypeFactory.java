/*
 * Dagger factory that boxes the fragment's search type from its argument bundle for injection as
 * an Integer.
 */
package app.dravano.ma.ui.searching.more;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTypeFactory implements Factory<Integer> {
   private final Provider<SearchListFragment> fragmentProvider;

   public SearchTypeFactory(Provider<SearchListFragment> fragmentProvider) {
      this.fragmentProvider = fragmentProvider;
   }

   @Override
   public Integer get() {
      Integer searchType = Integer.valueOf(provideSearchType((SearchListFragment)this.fragmentProvider.get()));
      return searchType;
   }

   public static SearchTypeFactory create(Provider<SearchListFragment> fragmentProvider) {
      return new SearchTypeFactory(fragmentProvider);
   }

   /**
    * Yields 0 when the fragment has no arguments or no "extra_search_type" key.
    */
   public static int provideSearchType(SearchListFragment fragment) {
      return SearchListArguments.getSearchType(fragment);
   }
}
