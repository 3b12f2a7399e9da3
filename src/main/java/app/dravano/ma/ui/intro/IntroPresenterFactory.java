/*
 * Builds an IntroPresenter from the given playback preferences, giving public access to its
 * package-private constructor.
 */
package app.dravano.ma.ui.intro;

import app.dravano.ma.data.prefs.PlaybackPreferences;

public final class IntroPresenterFactory {
  public static IntroPresenter newInstance(final PlaybackPreferences luxePreferences) {
    return new IntroPresenter(luxePreferences);
  }
}
