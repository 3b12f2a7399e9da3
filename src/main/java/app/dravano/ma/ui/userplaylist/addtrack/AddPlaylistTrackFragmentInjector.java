/*
 * Sets the fragment's public presenter field, which onStart then uses to attach the view.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

/** Injects members onto the {@link AddPlaylistTrackFragment}. */
public final class AddPlaylistTrackFragmentInjector {
  public static void injectTrackPresenter(AddPlaylistTrackFragment instance,
      AddTrackPresenter trackPresenter) {
    instance.trackPresenter = trackPresenter;
  }
}
