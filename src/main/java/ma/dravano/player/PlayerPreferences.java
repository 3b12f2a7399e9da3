/*
 * Stores player settings and queue state in SharedPreferences, with tracks, queue info and play
 * source kept as Gson JSON strings and simple settings as ints and booleans. Writers use apply, so
 * changes are written in the background; readers fall back to a default when a key is absent.
 * Object readers return null, and the queue reader an empty list, when the JSON is missing or
 * fails to parse, printing the stack trace instead of throwing. reset restores most keys but
 * leaves queue_info and open_player_count as they are.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;

public final class PlayerPreferences {
    private final SharedPreferences preferences;
    private final Gson gson;

    public PlayerPreferences(SharedPreferences sharedPreferences, Gson gson) {
        this.preferences = sharedPreferences;
        this.gson = gson;
    }

    public final void setCrossfadeDuration(int value) {
        this.preferences.edit().putInt("crossfade_duration", value).apply();
    }

    public final void setTrackQueue(List<? extends Track> value) {
        // An empty list is stored as null like a missing one, and putString with null removes the
        // key, so getTrackQueue then returns an empty list.
        String json = (value == null || value.isEmpty()) ? null : this.gson.toJson(value);
        this.preferences.edit().putString("track_queue", json).apply();
    }

    public final void setQueueInfo(QueueInfo value) {
        String json = value == null ? null : this.gson.toJson(value);
        this.preferences.edit().putString("queue_info", json).apply();
    }

    public final void setCurrentTrackStored(Track value) {
        String json = value == null ? null : this.gson.toJson(value);
        this.preferences.edit().putString("track_current", json).apply();
    }

    public final void setTrackPlaySource(TrackPlaySource value) {
        String json = value == null ? null : this.gson.toJson(value);
        this.preferences.edit().putString("track_play_source", json).apply();
    }

    public final void setAutoDownloadCover(boolean value) {
        this.preferences.edit().putBoolean("auto_download_cover_track", value).apply();
    }

    public final boolean isAutoDownloadCover() {
        return this.preferences.getBoolean("auto_download_cover_track", false);
    }

    public final void setOpenPlayerCount(int value) {
        this.preferences.edit().putInt("open_player_count", value).apply();
    }

    public final void setAutoDownloadPodcast(boolean value) {
        this.preferences.edit().putBoolean("auto_download_podcast_track", value).apply();
    }

    public final boolean isAutoDownloadPodcast() {
        return this.preferences.getBoolean("auto_download_podcast_track", false);
    }

    public final int getCrossfadeDuration() {
        return this.preferences.getInt("crossfade_duration", 4);
    }

    public final void setTrackRepeatType(int value) {
        this.preferences.edit().putInt("track_repeat_type", value).apply();
    }

    public final void setCrossfadeEnabled(boolean value) {
        this.preferences.edit().putBoolean("crossfade_enabled", value).apply();
    }

    public final void setNormalizeVolume(boolean value) {
        this.preferences.edit().putBoolean("normalize_volume", value).apply();
    }

    public final boolean isCrossfadeEnabled() {
        // Defaults to on when never written, although reset writes it off.
        return this.preferences.getBoolean("crossfade_enabled", true);
    }

    public final Track getCurrentTrackStored() {
        String string = this.preferences.getString("track_current", null);
        if (string != null) {
            try {
                // Catching Throwable also absorbs malformed JSON, which then reads as no current
                // track.
                return this.gson.fromJson(string, Track.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    public final void setShuffleMode(boolean z) {
        this.preferences.edit().putBoolean("shuffle_mode", z).apply();
    }

    public final boolean isNormalizeVolume() {
        return this.preferences.getBoolean("normalize_volume", false);
    }

    public final int getOpenPlayerCount() {
        // Defaults to 1, so the controller's open prompt count starts at 1.
        return this.preferences.getInt("open_player_count", 1);
    }

    public final QueueInfo getQueueInfo() {
        String string = this.preferences.getString("queue_info", null);
        if (string != null) {
            try {
                return this.gson.fromJson(string, QueueInfo.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    public final int getTrackRepeatType() {
        return this.preferences.getInt("track_repeat_type", 0);
    }

    public final boolean isShuffleMode() {
        return this.preferences.getBoolean("shuffle_mode", false);
    }

    public final TrackPlaySource getTrackPlaySource() {
        String string = this.preferences.getString("track_play_source", null);
        if (string != null) {
            try {
                return this.gson.fromJson(string, TrackPlaySource.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    public final List<Track> getTrackQueue() {
        String string = this.preferences.getString("track_queue", null);
        if (string != null) {
            try {
                // The cast is unchecked; Gson builds the list from the generic type that
                // TrackListTypeToken carries.
                return (List) this.gson.fromJson(string, new TrackListTypeToken().getType());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return CollectionsKt.emptyList();
    }

    public final void reset() {
        setTrackPlaySource(null);
        setCurrentTrackStored(null);
        setAutoDownloadCover(false);
        setAutoDownloadPodcast(false);
        // Passing an empty list deletes the stored queue, since setTrackQueue turns empty into
        // null.
        setTrackQueue(CollectionsKt.emptyList());
        setCrossfadeEnabled(false);
        setCrossfadeDuration(4);
        setTrackRepeatType(0);
        setShuffleMode(false);
        setNormalizeVolume(false);
    }
}
