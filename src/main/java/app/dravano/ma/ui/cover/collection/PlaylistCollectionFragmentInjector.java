/*
 * Sets the fragment's presenter field, which onStart needs before it calls attach.
 */
package app.dravano.ma.ui.cover.collection;

public final class PlaylistCollectionFragmentInjector {
  public static void injectPresenter(PlaylistCollectionFragment fragment, CoverPlaylistPresenter presenter) {
    fragment.presenter = presenter;
  }
}
