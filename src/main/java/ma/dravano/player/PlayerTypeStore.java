/*
 * Keeps the active player type in SharedPreferences under current_player, defaulting to 1 when
 * unset, and tells registered PlayerSwitchListener instances when it changes. setCurrentPlayer
 * writes and notifies only when the value differs, so repeated calls with the same type stay
 * silent.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PlayerTypeStore {
    private final SharedPreferences preferences;
    /**
     * Insertion-ordered, so listeners are called in registration order and one added twice is kept
     * once.
     */
    private final Set<PlayerSwitchListener> listeners = new LinkedHashSet<>();

    public PlayerTypeStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getCurrentPlayer() {
        return preferences.getInt("current_player", 1);
    }

    public void setCurrentPlayer(int playerType) {
        if (getCurrentPlayer() != playerType) {
            preferences.edit().putInt("current_player", playerType).apply();
            notifyListeners();
        }
    }

    public void addListener(PlayerSwitchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerSwitchListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // Reads the value back, which apply has already placed in the in-memory preferences.
        int playerType = getCurrentPlayer();
        for (PlayerSwitchListener listener : listeners) {
            listener.onPlayerSwitched(playerType);
        }
    }
}
