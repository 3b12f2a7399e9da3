/*
 * Sets the fragment's package-private presenter field from outside the fragment during injection.
 */
package app.dravano.ma.ui.podcast.showInfo;

public final class ShowInfoFragmentInjector {
  public static void injectPresenter(ShowInfoFragment fragment, ShowInfoPresenter presenter) {
    fragment.presenter = presenter;
  }
}
