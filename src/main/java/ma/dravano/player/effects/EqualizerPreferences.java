package ma.dravano.player.effects;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import ma.dravano.model.AudioEffects;

/**
 * Stores whether the equalizer is on and the chosen preset with its band gains (as JSON). Until
 * something is saved the equalizer is on with flat gains and no preset (-1).
 */
public final class EqualizerPreferences {
    private final SharedPreferences preferences;
    private final Gson gson;

    public EqualizerPreferences(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    public boolean isEqualizerOn() {
        // Defaults to on until the user turns it off.
        return preferences.getBoolean("equalizer_on", true);
    }

    public void setEqualizerOn(boolean on) {
        preferences.edit().putBoolean("equalizer_on", on).apply();
    }

    public AudioEffects getAudioEffects() {
        String json = preferences.getString("audio_effects", null);
        // A missing, unparsable or gain-less value falls back to the default. Parse errors are
        // logged, not thrown.
        if (json != null) {
            try {
                AudioEffects effects = gson.fromJson(json, AudioEffects.class);
                if (effects != null && effects.getGainValues() != null) {
                    return effects;
                }
            } catch (Throwable error) {
                timber.log.Timber.e(error);
            }
        }
        // Built anew on every call. A caller that changes the object must save it with
        // setAudioEffects to keep the change.
        return new AudioEffects(-1, PresetRepository.getGainValues(0));
    }

    public void setAudioEffects(AudioEffects effects) {
        // apply writes to disk in the background, but the next read in this process already sees
        // the new value.
        preferences.edit().putString("audio_effects", gson.toJson(effects)).apply();
    }
}
