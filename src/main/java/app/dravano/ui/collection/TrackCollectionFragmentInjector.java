/*
 * Hands the presenter to a fragment by writing its presenter field directly.
 */
package app.dravano.ui.collection;

public final class TrackCollectionFragmentInjector {

  public static void injectPresenter(TrackCollectionFragment fragment, TrackCollectionPresenter presenter) {
    fragment.presenter = presenter;
  }
}
