package ma.dravano.player.effects;

import android.media.audiofx.Equalizer;

import java.util.ArrayList;

import ma.dravano.model.AudioEffects;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies the saved equalizer settings to the track player's audio session and changes them from
 * the equalizer screen. Every change is saved and posted as an AudioEffects event.
 */
public final class AudioFilterEffects {
    private final EqualizerPreferences equalizerPreferences;
    private final EventBus eventBus;
    /**
     * Null while no session is attached, or when the device could not create an equalizer.
     */
    private Equalizer equalizer;

    public AudioFilterEffects(EqualizerPreferences equalizerPreferences, EventBus eventBus) {
        this.equalizerPreferences = equalizerPreferences;
        this.eventBus = eventBus;
    }

    /**
     * Attaches an equalizer to the new audio session of the player.
     */
    public void setAudioSessionId(int audioSessionId) {
        // Frees the previous session's equalizer, so at most one is attached.
        release();
        try {
            // Creating an Equalizer can throw on devices without the effect. Playback then goes on
            // without it.
            equalizer = new Equalizer(0, audioSessionId);
            apply();
        } catch (Throwable error) {
            timber.log.Timber.e(error, "Equalizer not available");
            equalizer = null;
        }
    }

    public void release() {
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
    }

    public void setEnabled(boolean enabled) {
        equalizerPreferences.setEqualizerOn(enabled);
        changed(equalizerPreferences.getAudioEffects());
    }

    /**
     * Selects a preset row; any but "Custom" (0) replaces the band gains with the preset's.
     */
    public void applyPreset(int position) {
        AudioEffects effects = equalizerPreferences.getAudioEffects();
        effects.setSelectedEffectType(position);
        // Custom (0) only changes the selected type and keeps the current gains.
        if (position > 0) {
            effects.setGainValues(PresetRepository.getGainValues(position));
        }
        changed(effects);
    }

    /**
     * Sets one band's gain in dB, which makes the settings "Custom".
     */
    public void setBandLevel(int band, int level) {
        AudioEffects effects = equalizerPreferences.getAudioEffects();
        ArrayList<Double> gains = effects.getGainValues();
        // A band outside the list is ignored: nothing is saved or posted.
        if (band >= 0 && band < gains.size()) {
            gains.set(band, (double) level);
            effects.setSelectedEffectType(0);
            changed(effects);
        }
    }

    /**
     * The selected preset's name, or "" while the equalizer is off or no preset is chosen.
     */
    public String getEffectsName() {
        int type = equalizerPreferences.getAudioEffects().getSelectedEffectType();
        // The range check also covers the -1 "no preset" default and any out-of-range saved value.
        if (!equalizerPreferences.isEqualizerOn() || type < 0 || type >= PresetRepository.getPresetNames().size()) {
            return "";
        }
        return PresetRepository.getPresetNames().get(type);
    }

    /**
     * Save first, because apply reads the settings back from the preferences. Post last, so
     * subscribers see what is saved.
     */
    private void changed(AudioEffects effects) {
        equalizerPreferences.setAudioEffects(effects);
        apply();
        eventBus.post(effects);
    }

    private void apply() {
        if (equalizer == null) {
            return;
        }
        try {
            AudioEffects effects = equalizerPreferences.getAudioEffects();
            short[] range = equalizer.getBandLevelRange();
            short bands = equalizer.getNumberOfBands();
            // Stops at the smaller count, so a device with fewer than five bands gets only the
            // first gains.
            for (short band = 0; band < bands && band < effects.getGainValues().size(); band++) {
                // dB to millibels: 3 dB becomes 300 and -2 dB becomes -200. Levels outside the
                // device range are clamped to its ends.
                int level = (int) Math.round(effects.getGainValues().get(band) * 100);
                equalizer.setBandLevel(band, (short) Math.max(range[0], Math.min(range[1], level)));
            }
            // Turned on or off only after the gains are set.
            equalizer.setEnabled(equalizerPreferences.isEqualizerOn());
        } catch (Throwable error) {
            // The settings stay saved even when the device refuses them.
            timber.log.Timber.e(error, "Equalizer settings not applied");
        }
    }
}
