/*
 * Wraps one SharedPreferences file that holds playback state (current track, queue, queue info),
 * UI settings, and flags for the intro, rating, update and FCM registration. Object values are
 * stored as JSON strings and read back through Gson. Each reader returns null (or an empty list
 * for the queue) when the key is missing or parsing throws. Writes go through apply(), so they are
 * queued asynchronously. The rating and update checks compare stored epoch-millisecond times
 * against DurationConstants, and getLastRatingAlertTime writes the current time on its first read,
 * so even isRatingAlertDue can change stored state.
 */
package app.dravano.ma.data.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.AppUISettings;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.player.PlayerSwitchListener;

public final class PlaybackPreferences {
    private final Gson gson;
    /**
     * Being a set, it keeps one entry when the same listener is added twice; it is not
     * synchronized.
     */
    private final HashSet<PlayerSwitchListener> playerChangeListeners = new HashSet<>();
    private final SharedPreferences sharedPreferences;

    public PlaybackPreferences(SharedPreferences sharedPreferences, Gson gson) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    /**
     * Returns null both when nothing is stored and when the JSON cannot be parsed; the exception
     * is only printed.
     */
    public final AppUISettings getAppUISettings() {
        String string = this.sharedPreferences.getString("luxe_app_ui_settings", null);
        AppUISettings appUISettings = null;
        if (string != null) {
            try {
                appUISettings = (AppUISettings) this.gson.fromJson(string, new AppUISettingsTypeToken().getType());
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        return appUISettings;
    }

    /**
     * Also sets the shown-once flag, which moves isRatingAlertDue from the 2-day first delay to
     * the 28-day repeat delay.
     */
    public final void setLastRatingAlertTime(long time) {
        this.sharedPreferences.edit().putLong("last_rating_alert_time", time).apply();
        setAppRatingShownOnce(true);
    }

    public final void setShareId(String shareId) {
        this.sharedPreferences.edit().putString("share_id", shareId).apply();
    }

    public final void addPlayerChangeListener(PlayerSwitchListener playerSwitchListener) {
        Intrinsics.checkParameterIsNotNull(playerSwitchListener, "playerChangeListener");
        this.playerChangeListeners.add(playerSwitchListener);
    }

    public final void setAppRatingShownOnce(boolean shownOnce) {
        this.sharedPreferences.edit().putBoolean("is_app_rating_shown_once", shownOnce).apply();
    }

    // first read stores the current time as the starting point
    public final long getLastRatingAlertTime() {
        // A stored 0 counts as unset, so setLastRatingAlertTime(0) is overwritten with the current
        // time on the next read.
        long time = this.sharedPreferences.getLong("last_rating_alert_time", 0);
        if (time != 0) {
            return time;
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.sharedPreferences.edit().putLong("last_rating_alert_time", currentTimeMillis).apply();
        return currentTimeMillis;
    }

    public final void removePlayerChangeListener(PlayerSwitchListener playerSwitchListener) {
        Intrinsics.checkParameterIsNotNull(playerSwitchListener, "playerChangeListener");
        this.playerChangeListeners.remove(playerSwitchListener);
    }

    public final void setFcmTokenRegistered(boolean registered) {
        this.sharedPreferences.edit().putBoolean("is_fcm_registered", registered).apply();
    }

    public final Track getCurrentTrack() {
        String string = this.sharedPreferences.getString("track_current", null);
        Track track = null;
        if (string != null) {
            try {
                track = this.gson.fromJson(string, Track.class);
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        return track;
    }

    public final void setPlayStoreUpdateInProgress(boolean inProgress) {
        this.sharedPreferences.edit().putBoolean("play_store_update_in_progress", inProgress).apply();
    }

    public final QueueInfo getQueueInfo() {
        String string = this.sharedPreferences.getString("queue_info", null);
        QueueInfo queueInfo = null;
        if (string != null) {
            try {
                queueInfo = this.gson.fromJson(string, QueueInfo.class);
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        return queueInfo;
    }

    public final void setPlayerShouldJump(boolean shouldJump) {
        this.sharedPreferences.edit().putBoolean("player_should_jump", shouldJump).apply();
    }

    public final void setShowIntroScreen(boolean show) {
        this.sharedPreferences.edit().putBoolean("show_intro_screen", show).apply();
    }

    public final boolean isRadioOn() {
        return this.sharedPreferences.getBoolean("radio_on", false);
    }

    public final List<Track> getTrackQueue() {
        String string = this.sharedPreferences.getString("track_queue", null);
        List<Track> list = null;
        if (string != null) {
            try {
                Object parsed = this.gson.fromJson(string, new TrackListTypeToken().getType());
                // If the stored JSON is the literal null, fromJson returns null and this check
                // throws. The catch below swallows that, and the method falls back to the empty
                // list.
                Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(json, obje\u2026n<List<Track>>() {}.type)");
                list = (List) parsed;
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        // Callers never get null: a missing key or any parse failure yields an immutable empty
        // list.
        if (list == null) {
            return java.util.Collections.emptyList();
        }
        return list;
    }

    /**
     * Defaults to true until setPlayerShouldJump stores a value, like isShowIntroScreen below.
     */
    public final boolean isPlayerShouldJump() {
        return this.sharedPreferences.getBoolean("player_should_jump", true);
    }

    public final String getShareId() {
        return this.sharedPreferences.getString("share_id", null);
    }

    public final boolean isShowIntroScreen() {
        return this.sharedPreferences.getBoolean("show_intro_screen", true);
    }

    public final boolean isAppRatingShownOnce() {
        return this.sharedPreferences.getBoolean("is_app_rating_shown_once", false);
    }

    public final boolean isFcmTokenRegistered() {
        return this.sharedPreferences.getBoolean("is_fcm_registered", false);
    }

    public final boolean isPlayStoreUpdateInProgress() {
        return this.sharedPreferences.getBoolean("play_store_update_in_progress", false);
    }

    public final void markUpdateTime() {
        this.sharedPreferences.edit().putLong("update_time", System.currentTimeMillis()).apply();
    }

    /**
     * Each key is written in its own editor and apply(), so a reader in between can see a partly
     * cleared state. putString with null removes the key, so afterwards the getters above return
     * null or the empty queue.
     */
    public final void clearPlayback() {
        this.sharedPreferences.edit().putString("queue_info", null).apply();
        this.sharedPreferences.edit().putString("track_current", null).apply();
        this.sharedPreferences.edit().putString("track_queue", null).apply();
        this.sharedPreferences.edit().putString("stream_url", null).apply();
        this.sharedPreferences.edit().putBoolean("radio_on", false).apply();
    }

    public final boolean isUpdateDue() {
        // Example: if the time was marked at T, the check stays false until now reaches T +
        // 172,800,000 ms; a missing time (0) counts as due at once.
        long time = this.sharedPreferences.getLong("update_time", 0);
        return time == 0 || time + DurationConstants.getUpdateInterval() <= System.currentTimeMillis();
    }

    public final boolean isRatingAlertDue() {
        // On a fresh install this read stores now and returns it, so the first call is never due.
        // Example: a first call at T with no prompt shown yet gives due from T + 2 days; after
        // setLastRatingAlertTime(S) it is due from S + 28 days.
        long lastRatingAlertTime = getLastRatingAlertTime();
        long currentTimeMillis = System.currentTimeMillis();
        if (isAppRatingShownOnce()) {
            if (lastRatingAlertTime + DurationConstants.getRatingRepeatDelay() <= currentTimeMillis) {
                return true;
            }
            return false;
        } else if (lastRatingAlertTime + DurationConstants.getRatingFirstDelay() <= currentTimeMillis) {
            return true;
        } else {
            return false;
        }
    }
}
