package app.dravano.ma.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import timber.log.Timber;

/**
 * Runs the application's version migrations once per installed version: the version code that
 * last ran them is kept in preferences, and the listener is called when the running version
 * differs from it. A fresh install has nothing to migrate and only records its version.
 */
public final class Migrations {

    public interface VersionMigrationListener {
        /**
         * Called once for each change of version. Returning false leaves the stored version as it
         * was, so the migration is offered again on the next start.
         */
        boolean onVersionChanged(int currentVersion, int installedVersion);
    }

    private static final String PREFERENCES_NAME = "migrations";
    private static final String KEY_INSTALLED_VERSION = "installed_version_code";

    private Migrations() {
    }

    public static void setup(Context context, VersionMigrationListener listener) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Cannot read the app version; migrations skipped");
            return;
        }
        int currentVersion = packageInfo.versionCode;
        // Equal install and update times mean the app was never updated, so a missing key means a
        // fresh install.
        if (!preferences.contains(KEY_INSTALLED_VERSION) && packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
            preferences.edit().putInt(KEY_INSTALLED_VERSION, currentVersion).apply();
            return;
        }
        // An update from a version older than these migrations has no stored version: 0 runs them all.
        int installedVersion = preferences.getInt(KEY_INSTALLED_VERSION, 0);
        // Any difference calls the listener, including a lower running version. apply() writes
        // asynchronously.
        if (installedVersion != currentVersion && listener.onVersionChanged(currentVersion, installedVersion)) {
            preferences.edit().putInt(KEY_INSTALLED_VERSION, currentVersion).apply();
        }
    }
}
