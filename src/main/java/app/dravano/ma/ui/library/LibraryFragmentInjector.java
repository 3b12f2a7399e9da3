/*
 * Sets the given LibraryPresenter on the fragment's presenter field, with no checks.
 */
package app.dravano.ma.ui.library;

public final class LibraryFragmentInjector {

  public static void injectItem(final LibraryFragment item, final LibraryPresenter presenter) {
    item.presenter = presenter;
  }
}
