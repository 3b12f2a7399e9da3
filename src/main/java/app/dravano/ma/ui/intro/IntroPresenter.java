/*
 * Holds the intro screen's exit step: the caller sets a Navigator, and leave() records in the
 * playback preferences that the intro should not show again, then tells the navigator the intro is
 * done.
 */
package app.dravano.ma.ui.intro;

import app.dravano.ma.data.prefs.PlaybackPreferences;

public class IntroPresenter {
  private final PlaybackPreferences luxePreferences;
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private Navigator navigator;

  IntroPresenter(final PlaybackPreferences luxePreferences) {
    this.luxePreferences = luxePreferences;
  }

  public void dispose() {
    disposables.clear();
    navigator = null;
  }

  public void setNavigator(final Navigator navigator) {
    this.navigator = navigator;
  }

  void leave() {
    luxePreferences.setShowIntroScreen(false);
    // Throws NullPointerException if reached before setNavigator or after dispose, which clears
    // the navigator.
    navigator.onComplete();
  }

  interface Navigator {
    void onComplete();
  }
}
