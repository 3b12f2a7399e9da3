/*
 * Stores the video queue, its QueueInfo and the current track as Gson JSON strings under three
 * SharedPreferences keys. Every read parses the string again. A parse failure prints the stack
 * trace and is treated as if nothing were stored. Saving null or an empty queue removes the key,
 * so an empty queue and a never-saved one read back the same.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;

public final class VideoPreferences {
    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public VideoPreferences(@NonNull SharedPreferences sharedPreferences, @NonNull Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Nullable
    public Track getCurrentTrack() {
        final String currentJson = sharedPreferences.getString("video_current", null);
        if (currentJson != null) {
            try {
                return gson.fromJson(currentJson, Track.class);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public void saveQueue(@NonNull List<Track> tracks) {
        // An empty list is stored as null, which removes the key, so getQueue later returns its
        // empty fallback.
        final String json = !tracks.isEmpty() ? gson.toJson(tracks) : null;
        sharedPreferences.edit().putString("video_queue", json).apply();
    }

    public void saveQueueInfo(@Nullable QueueInfo queueInfo) {
        final String json = queueInfo != null ? gson.toJson(queueInfo) : null;
        // null removes the key, which is what VideoPlaybackManager.reset relies on.
        sharedPreferences.edit().putString("video_queue_info", json).apply();
    }

    public void saveCurrentTrack(@Nullable Track track) {
        final String json = track != null ? gson.toJson(track) : null;
        sharedPreferences.edit().putString("video_current", json).apply();
    }

    @Nullable
    public QueueInfo getQueueInfo() {
        final String json = sharedPreferences.getString("video_queue_info", null);
        if (json != null) {
            try {
                return gson.fromJson(json, QueueInfo.class);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A missing key or a failed parse both fall back to a new, empty, mutable list.
     */
    public List<Track> getQueue() {
        final String json = sharedPreferences.getString("video_queue", null);

        if (json != null) {
            try {
                // The token's getType() is what makes gson.fromJson read a List<Track>.
                return gson.fromJson(json, new TrackListTypeToken().getType());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return CollectionsKt.toMutableList((Collection) CollectionsKt.emptyList());
    }

    /**
     * Removes the current track and the queue but leaves the queue info in place.
     */
    public void clear() {
        saveCurrentTrack(null);
        saveQueue(Collections.emptyList());
    }
}
