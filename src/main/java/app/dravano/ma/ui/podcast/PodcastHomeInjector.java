/*
 * Hands a presenter to the fragment, which attaches to it in onStart.
 */
package app.dravano.ma.ui.podcast;

public final class PodcastHomeInjector {
  public static void injectPresenter(PodcastHomeFragment target,
      PodcastHomePresenter presenter) {target.presenter = presenter;
  }
}
