/*
 * Assigns the given presenter straight into the fragment's presenter field.
 */
package app.dravano.ma.ui.userplaylist.detail;

public final class UserPlaylistTrackFragmentInjector {

  public static void injectPresenter(UserPlaylistTrackFragment fragment, UserPlaylistDetailPresenter presenter) {
    fragment.presenter = presenter;
  }
}
