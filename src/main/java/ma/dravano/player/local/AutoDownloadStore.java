/*
 * Keeps a list of integer track ids in SharedPreferences as one JSON array under the key
 * "auto_download_playlist", converted with Gson. Every add, remove or clear reads the whole list,
 * edits a mutable copy and writes the whole list back, so the stored string is the only state. An
 * empty list is written as null, which removes the key. A missing key and JSON that fails to parse
 * both read back as an empty list.
 */
package ma.dravano.player.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AutoDownloadStore {
    private final SharedPreferences preferences;
    private final Gson gson;

    public AutoDownloadStore(SharedPreferences sharedPreferences, Gson gson) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.preferences = sharedPreferences;
        this.gson = gson;
    }

    public final List<Integer> getAutoDownloads() {
        String string = this.preferences.getString("auto_download_playlist", null);
        if (string != null) {
            try {
                // The anonymous TypeToken subclass carries the element type, so Gson yields a List
                // of Integer rather than of Double.
                Object e = this.gson.fromJson(string, (new IntListTypeToken()).getType());
                Intrinsics.checkExpressionValueIsNotNull(e, "gson.fromJson<List<Int>>\u2026                  }.type)");
                return (List) e;
            } catch (Throwable e) {
                // The error is only printed, and the method falls through to return an empty list.
                e.printStackTrace();
            }
        }

        return CollectionsKt.emptyList();
    }

    public final void saveAutoDownloads(List<Integer> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Example: [] is written as null, which removes the key; [4, 9] is written as "[4,9]".
        String jsonString = list.isEmpty() ^ true ? this.gson.toJson(list) : null;
        this.preferences.edit().putString("auto_download_playlist", jsonString).apply();
    }

    public final void addAutoDownload(int trackId) {
        List<Integer> autoDownloads = CollectionsKt.toMutableList(getAutoDownloads());
        // Duplicates are not checked, so adding 4 to [4] stores [4,4].
        autoDownloads.add(trackId);
        saveAutoDownloads(autoDownloads);
    }

    public final void removeAutoDownload(int trackId) {
        List<Integer> autoDownloads = CollectionsKt.toMutableList(getAutoDownloads());
        // Boxing selects remove(Object), which drops the first element equal to trackId;
        // remove(int) would treat it as an index. For [7,3], removing 3 leaves [7]. For [4,4],
        // removing 4 leaves [4].
        autoDownloads.remove(Integer.valueOf(trackId));
        saveAutoDownloads(autoDownloads);
    }

    public final boolean isAutoDownload(int trackId) {
        return getAutoDownloads().contains(trackId);
    }

    public final void clearAutoDownloads() {
        saveAutoDownloads(CollectionsKt.emptyList());
    }
}
