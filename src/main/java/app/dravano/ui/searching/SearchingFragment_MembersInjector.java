/*
 * Assigns the presenter field of a SearchingFragment directly.
 */
package app.dravano.ui.searching;

public final class SearchingFragment_MembersInjector {
  public static void injectPresenter(SearchingFragment instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
