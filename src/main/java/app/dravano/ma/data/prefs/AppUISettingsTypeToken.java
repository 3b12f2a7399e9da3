/*
 * Carries the full AppUISettings type so Gson can parse it in
 * PlaybackPreferences.getAppUISettings.
 */
package app.dravano.ma.data.prefs;

import com.google.gson.reflect.TypeToken;

import ma.dravano.model.AppUISettings;

public final class AppUISettingsTypeToken extends TypeToken<AppUISettings> {
    AppUISettingsTypeToken() {
    }
}
