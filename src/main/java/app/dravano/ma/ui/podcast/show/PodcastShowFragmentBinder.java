/*
 * Assigns the presenter to a PodcastShowFragment's package-visible field from outside the
 * fragment.
 */
package app.dravano.ma.ui.podcast.show;

public final class PodcastShowFragmentBinder {
  public static void bindPresenter(PodcastShowFragment target, PodcastShowPresenter presenter) {
    target.presenter = presenter;
  }
}
