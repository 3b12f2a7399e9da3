/*
 * Supplies the audio-effect SharedPreferences to Dagger. It feeds the Application from its
 * provider into PreferencesModule.provideAudioEffectPreferences, which opens the private
 * "audio_effect_preferences" file.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioEffectPreferencesProvider implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public AudioEffectPreferencesProvider(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached, so every call asks both the Application provider and the module again.
   */
  @Override
  public SharedPreferences get() {
    return provideAudioEffectPreferences(module, applicationProvider.get());
  }

  public static AudioEffectPreferencesProvider create(PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new AudioEffectPreferencesProvider(module, applicationProvider);
  }

  /**
   * Shared by get() and direct callers; a null return from the module is turned into a
   * NullPointerException here rather than passed on.
   */
  public static SharedPreferences provideAudioEffectPreferences(PreferencesModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideAudioEffectPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
