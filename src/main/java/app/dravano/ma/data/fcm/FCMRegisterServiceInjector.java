/*
 * Static helpers that store each given dependency on a FCMRegisterService instance. They must run
 * before the service handles an intent, because onHandleIntent reads all three fields.
 */
package app.dravano.ma.data.fcm;

import app.dravano.ma.data.prefs.PlaybackPreferences;

import ma.dravano.auth.AuthManager;
import ma.dravano.rest.LuxeServices;

/**
 * Field injection for FCMRegisterService.
 */
public final class FCMRegisterServiceInjector {

  public static void injectPreferences(FCMRegisterService instance, PlaybackPreferences pref) {
    instance.preferences = pref;
  }

  public static void injectAuthManager(FCMRegisterService instance, AuthManager pref) {
    instance.authManager = pref;
  }

  public static void injectApiClient(FCMRegisterService instance, LuxeServices apiClient) {
    instance.apiClient = apiClient;
  }
}
