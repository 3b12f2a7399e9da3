/*
 * Static helpers that store each dependency on a LuxeFCMService instance. LuxeFCMService needs all
 * three fields before it posts notifications or handles a refreshed token.
 */
package app.dravano.ma.data.fcm;

import android.app.NotificationManager;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import ma.dravano.auth.AuthManager;

/**
 * Field injection for LuxeFCMService.
 */
public final class LuxeFCMServiceInjector {

  public static void injectNotificationManager(LuxeFCMService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectPreferences(LuxeFCMService instance, PlaybackPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAuthManager(LuxeFCMService instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
