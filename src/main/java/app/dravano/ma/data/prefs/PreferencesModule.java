/*
 * Opens the app's named SharedPreferences files, one method per file, each with mode 0
 * (Context.MODE_PRIVATE) so only this app can read them. Every method rejects a null Application,
 * and a null result, through Kotlin Intrinsics checks before returning. Android hands back the
 * same SharedPreferences instance for a given name within a process, so repeated calls share one
 * in-memory store per file. Distinct names keep identical keys in different stores apart.
 */
package app.dravano.ma.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesModule {
    /**
     * Renaming "luxe_preferences" would open a new, empty file and leave the values stored under
     * the old name behind.
     */
    public final SharedPreferences provideLuxePreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("luxe_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Read through AnalyticsPreferencesProvider, whose static provide method repeats the null
     * check with Dagger's Preconditions.
     */
    public final SharedPreferences provideAnalyticsPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("analytics_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026CS, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Read through DebugPreferencesProvider; as in every method here, a null Application makes the
     * Intrinsics check throw.
     */
    public final SharedPreferences provideDebugPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("debug_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * A separate file from the luxe store, so equal keys in the two never overwrite each other.
     */
    public final SharedPreferences providePlayerPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("player_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ER, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Same private mode; every caller asking for this name shares the returned instance.
     */
    public final SharedPreferences provideRadioPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("radio_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Contents persist across restarts until they are cleared or the app data is removed.
     */
    public final SharedPreferences provideTabClickPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("tab_click_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * As with the others, the expression check only fails if the platform returns null.
     */
    public final SharedPreferences provideTrackPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("track_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Same private mode and null checks as the rest of the module.
     */
    public final SharedPreferences provideWhatsNewPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("whats_new_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Backs AdPreferencesProvider, which calls this on every get() with the Application taken from
     * its own provider.
     */
    public final SharedPreferences provideAdPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * The file name, not the method name, decides which stored data comes back.
     */
    public final SharedPreferences provideOfflinePreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("offline_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Backs AudioEffectPreferencesProvider, which adds its own null check on the result.
     */
    public final SharedPreferences provideAudioEffectPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("audio_effect_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Unlike the others, "pref_user" has no _preferences suffix; it must stay exactly as is to
     * keep reaching existing data.
     */
    public final SharedPreferences providePrefUserPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("pref_user", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026EF, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Opened privately and checked for null, like every other file in this module.
     */
    public final SharedPreferences provideVideoPreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        SharedPreferences sharedPreferences = application.getSharedPreferences("video_preferences", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026ES, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
