/*
 * Sets the fragment's presenter field directly, so that field must stay visible within this
 * package.
 */
package app.dravano.ma.ui.cover.coverdetail;

public final class CoverDetailFragmentInjector {

  public static void injectPresenter(CoverTracksDetailFragment tracksFragment,
                                               CoverDetailPresenter presenter) {
    tracksFragment.presenter = presenter;
  }

}
