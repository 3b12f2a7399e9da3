/*
 * Supplies AudioFilterEffects to dependency injection. The two providers are kept as given and are
 * asked for their current values only inside get, which wraps them in a new AudioFilterEffects.
 * Whether instances share one preferences store or one bus therefore depends on those providers.
 */
package ma.dravano.player.effects;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds an AudioFilterEffects from the equalizer preferences and the event bus. Each get creates a
 * new instance.
 */
public final class AudioFilterEffectsFactory implements Factory<AudioFilterEffects> {
   private final Provider<EqualizerPreferences> equalizerPreferencesProvider;
   private final Provider<EventBus> eventBusProvider;

   public AudioFilterEffectsFactory(Provider<EqualizerPreferences> equalizerPreferencesProvider, Provider<EventBus> eventBusProvider) {
      this.equalizerPreferencesProvider = equalizerPreferencesProvider;
      this.eventBusProvider = eventBusProvider;
   }

   /**
    * Same as the constructor; it stores the providers without calling either of them.
    */
   public static AudioFilterEffectsFactory create(Provider<EqualizerPreferences> equalizerPreferencesProvider, Provider<EventBus> eventBusProvider) {
      return new AudioFilterEffectsFactory(equalizerPreferencesProvider, eventBusProvider);
   }

   @Override
   public AudioFilterEffects get() {
      // No instance is cached here, so two calls give two separate equalizer holders, each with
      // its own Equalizer field.
      return new AudioFilterEffects(equalizerPreferencesProvider.get(), eventBusProvider.get());
   }
}
