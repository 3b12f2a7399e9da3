/*
 * Connects the equalizer screen to the audio effects. User changes are written to
 * AudioFilterEffects, while everything shown is read back from EqualizerPreferences. Between
 * attach and detach it is registered on the EventBus and repaints the view on each AudioEffects
 * event. Outside that window, view is null, and calls only reach the effects.
 */
package app.dravano.ma.ui.audioEffect;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.AudioEffects;
import ma.dravano.player.effects.AudioFilterEffects;
import ma.dravano.player.effects.EqualizerPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class EqualizerPresenter {
   private final AudioFilterEffects audioFilterEffects;
   private final EventBus eventBus;
   private final EqualizerPreferences equalizerPreferences;
   private EqualizerPresenter.PresenterView view;

   public EqualizerPresenter(AudioFilterEffects audioFilterEffects, EventBus eventBus, EqualizerPreferences equalizerPreferences) {
      super();
      Intrinsics.checkParameterIsNotNull(audioFilterEffects, "audioFilterEffects");
      Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
      Intrinsics.checkParameterIsNotNull(equalizerPreferences, "equalizerPreferences");
      this.audioFilterEffects = audioFilterEffects;
      this.eventBus = eventBus;
      this.equalizerPreferences = equalizerPreferences;
   }

   /**
    * Both the enabled flag and the effects are read from preferences, not from any event payload.
    */
   private final void pushStateToView() {
      EqualizerPresenter.PresenterView view = this.view;
      if(view != null) {
         view.renderEffects(this.equalizerPreferences.isEqualizerOn(), this.equalizerPreferences.getAudioEffects());
      }

   }

   public void attach(EqualizerPresenter.PresenterView view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.view = view;
      // Registration comes before the first render, so an event posted in between still triggers a
      // repaint.
      this.eventBus.register(this);
      view.setEqualizerEnabled(this.equalizerPreferences.isEqualizerOn());
      this.pushStateToView();
   }

   public void detach() {
      this.eventBus.unregister(this);
      this.view = (EqualizerPresenter.PresenterView)null;
   }

   public final void selectPreset(int position) {
      this.audioFilterEffects.applyPreset(position);
   }

   public final void setBandGain(int band, int level) {
      this.audioFilterEffects.setBandLevel(band, level);
   }

   /**
    * The view gets the requested value directly rather than one read back from preferences.
    */
   public final void setEffectsEnabled(boolean enabled) {
      this.audioFilterEffects.setEnabled(enabled);
      EqualizerPresenter.PresenterView view = this.view;
      if(view != null) {
         view.setEqualizerEnabled(enabled);
      }

   }

   /**
    * MAIN thread mode makes the view calls run on the UI thread. The event's contents are ignored,
    * and the current state is re-read instead.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void audioEffectRefresher(AudioEffects effects) {
      Intrinsics.checkParameterIsNotNull(effects, "AudioEffects");
      this.pushStateToView();
   }

   public final void closeScreen() {
      EqualizerPresenter.PresenterView view = this.view;
      if(view != null) {
         view.close();
      }

   }

   public interface PresenterView {
      void close();

      void renderEffects(boolean enabled, AudioEffects effects);

      void setEqualizerEnabled(boolean enabled);
   }
}
