/*
 * Gives a SearchListFragment the presenter it uses from onStart onwards.
 */
package app.dravano.ma.ui.searching.more;

public final class SearchListPresenterInjector {
   public static void injectPresenter(SearchListFragment fragment, SearchListPresenter presenter) {
      fragment.presenter = presenter;
   }
}
