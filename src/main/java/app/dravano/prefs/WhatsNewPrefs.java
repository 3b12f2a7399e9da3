/*
 * Stores and reads one boolean flag in the given SharedPreferences that says whether the
 * what's-new dialog should be shown.
 */
package app.dravano.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsNewPrefs {
    private final SharedPreferences preferences;

    public WhatsNewPrefs(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    public final void setShouldShowWhatsNewDialog(boolean shouldShow) {
        // apply writes to disk asynchronously, but a read made straight afterwards already sees
        // the new value.
        this.preferences.edit().putBoolean("should_show_whats_new_dialog", shouldShow).apply();
    }

    public final boolean shouldShowWhatsNewDialog() {
        // Returns false when the flag has never been written.
        return this.preferences.getBoolean("should_show_whats_new_dialog", false);
    }
}
