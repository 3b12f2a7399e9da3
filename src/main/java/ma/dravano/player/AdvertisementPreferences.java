/*
 * Keeps the advertisement info as one Gson JSON string under the key "ad_information" in
 * SharedPreferences. Nothing is cached, so each read parses the string again. Saving null, which
 * is what clearAdvertisementInfo does, removes the key.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import ma.dravano.model.advertisement.AdvertisementInfo;

public final class AdvertisementPreferences {
    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public AdvertisementPreferences(@NonNull SharedPreferences sharedPreferences, @NonNull Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Nullable
    public AdvertisementInfo getAdvertisementInfo() {
        // A missing key and a parse failure both yield null, so callers cannot tell them apart.
        final String adJson = sharedPreferences.getString("ad_information", null);
        if (adJson != null) {
            try {
                return gson.fromJson(adJson, AdvertisementInfo.class);
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public void saveAdvertisementInfo(@Nullable AdvertisementInfo s) {
        final String json = s != null ? gson.toJson(s, AdvertisementInfo.class) : null;
        // Passing null to putString removes the key, and apply writes to disk asynchronously while
        // later reads already see the change.
        sharedPreferences.edit().putString("ad_information", json).apply();
    }

    public void clearAdvertisementInfo() {
        saveAdvertisementInfo(null);
    }
}
