/*
 * Declares the Dagger Android injector for AudioEqualizerActivity, with a nested factory interface
 * that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;

/** Injector */
public interface AudioEqualizerActivityInjector extends dagger.android.AndroidInjector<AudioEqualizerActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<AudioEqualizerActivity> {

  }
}
