/*
 * Sets the fragment's presenter, the field that onStart and onStop depend on.
 */
package app.dravano.ma.ui.podcast.description;

public final class TrackDescriptionFragmentMembersInjector {
  public static void injectPresenter(TrackDescriptionFragment instance, TrackDescriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
