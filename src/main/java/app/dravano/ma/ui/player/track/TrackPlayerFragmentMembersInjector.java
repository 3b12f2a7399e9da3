/*
 * Assigns the given presenter directly into the track player fragment's presenter field.
 */
package app.dravano.ma.ui.player.track;

public final class TrackPlayerFragmentMembersInjector {

  public static void injectPresenter(TrackPlayerFragment instance, TrackPlayerPresenter presenter) {
    instance.presenter = presenter;
  }
}
