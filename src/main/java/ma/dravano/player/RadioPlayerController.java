/*
 * Controls radio playback by sending "radio_action" intents to RadioService and records the state
 * the service reports back. Radio mode is player type 1 in the shared PlayerTypeStore. startRadio
 * sets that type before starting the service, while stopRadio and pauseRadio leave it unchanged.
 * The on flag is persisted through RadioPreferences, whereas radioPlaying exists only in memory.
 * updatePlaybackState sets both and then notifies every listener.
 */
package ma.dravano.player;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import app.util.AppUtils;

public class RadioPlayerController {

    private final AdvertisementPlayerManager advertisementPlayerManager;
    private final RadioPreferences radioPreferences;
    private final PlayerTypeStore playerPreferences;
    private final Context context;
    private boolean radioPlaying;
    /**
     * A HashSet, so adding a listener twice registers it once, and the notification order is
     * undefined. Listeners must not add or remove themselves from inside onRadioStateChanged,
     * since the loop iterates this set directly.
     */
    private Set<RadioStateListener> listeners = new HashSet<>();

    RadioPlayerController(@NonNull Context context,
                          @NonNull RadioPreferences radioPreferences,
                          @NonNull AdvertisementPlayerManager advertisementPlayerManager,
                          @NonNull PlayerTypeStore playerPreferences) {
        this.context = context;
        this.radioPreferences = radioPreferences;
        this.advertisementPlayerManager = advertisementPlayerManager;
        this.playerPreferences = playerPreferences;
    }

    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            for (RadioStateListener listener : listeners) {
                listener.onRadioStateChanged();
            }
        }
    }

    public void addListener(RadioStateListener listener) {
        listeners.add(listener);
    }

    public boolean isRadioActive() {
        return playerPreferences.getCurrentPlayer() == 1;
    }

    public void setVideoMode(boolean videoMode) {
        radioPreferences.setVideoMode(videoMode);
    }

    /**
     * The on flag is written before radioPlaying is set and listeners are notified, so a listener
     * reads both new values.
     */
    public void updatePlaybackState(boolean radioPlaying, boolean radioOn) {
        radioPreferences.setRadioOn(radioOn);
        this.radioPlaying = radioPlaying;
        notifyListeners();
    }

    public boolean isRadioOn() {
        return radioPreferences.isRadioOn();
    }

    public void removeListener(RadioStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isRadioPlaying() {
        return radioPlaying;
    }

    /**
     * All three must hold. For example, with ads enabled and the radio on but already playing, the
     * result is false.
     */
    public boolean canPlayRadio() {
        return advertisementPlayerManager.isAdEnabled() && isRadioOn() && !radioPlaying;
    }

    /**
     * Sends action 2 through startServiceSafely, while pause sends action 3 through startServiceQuietly.
     */
    public void stopRadio() {
        AppUtils.startServiceSafely(context, new Intent(context, RadioService.class)
                .putExtra("radio_action", 2));
    }

    public boolean isVideoMode() {
        return radioPreferences.isVideoMode();
    }

    /**
     * Only stores player type 1 and starts nothing. After this, isRadioActive is true and the ad
     * and video type checks are false.
     */
    public void activateRadio() {
        playerPreferences.setCurrentPlayer(1);
    }

    /**
     * The type is stored first, so isRadioActive is already true when the action 1 intent is sent.
     */
    public void startRadio() {
        activateRadio();
        AppUtils.startServiceSafely(context, new Intent(context, RadioService.class)
                .putExtra("radio_action", 1));
    }

    public void pauseRadio() {
        AppUtils.startServiceQuietly(context, new Intent(context, RadioService.class)
                .putExtra("radio_action", 3));
    }

    public interface RadioStateListener {
        void onRadioStateChanged();
    }
}
