/*
 * Static setters that each write one dependency straight into a package-visible field of
 * DravaNoApplication, so an injector can fill the application object one field at a time. The
 * class keeps no state of its own. No setter checks for null or for an earlier value: a second
 * call for the same field overwrites the first, and a null argument is stored as null. Nothing in
 * this class depends on the order of the calls.
 */
package app.dravano.main;

import android.app.NotificationManager;

import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.session.SignOutController;
import app.dravano.session.UserMigrator;
import app.dravano.prefs.WhatsNewPrefs;
import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.widget.LuxeWidgetUpdater;
import ma.dravano.auth.AuthManager;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.VideoPreferences;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.OfflineManager;

public final class ApplicationInjector {

    /**
     * The same NotificationManager reference is stored, so the application and the injector share
     * one instance.
     */
    public static void setNotificationManager(DravaNoApplication application, NotificationManager notificationManager) {
        application.notificationManager = notificationManager;
    }

    public static void setSocketConnection(DravaNoApplication application, SocketConnection socketConnection) {
        application.socketConnection = socketConnection;
    }

    /**
     * The application field is named luxePreferences, not playbackPreferences, so searching by the
     * setter's name will not find where the value is read.
     */
    public static void setPlaybackPreferences(DravaNoApplication application, PlaybackPreferences luxePreferences) {
        application.luxePreferences = luxePreferences;
    }

    /**
     * A SignOutController is stored in the field signOutManager. The setter and field names
     * differ, so look for signOutManager when tracing uses.
     */
    public static void setSignOutController(DravaNoApplication application, SignOutController signOutController) {
        application.signOutManager = signOutController;
    }

    /**
     * Takes a UserMigrator but writes it to the field userManager. The setter's name matches the
     * field, not the argument's type.
     */
    public static void setUserManager(DravaNoApplication application, UserMigrator userMigrator) {
        application.userManager = userMigrator;
    }

    public static void setWhatsNewPreferences(DravaNoApplication application, WhatsNewPrefs whatsNewPrefs) {
        application.whatsNewPreferences = whatsNewPrefs;
    }

    /**
     * The value lands in luxeWidgetUpdater, not in a field called widgetUpdater.
     */
    public static void setWidgetUpdater(DravaNoApplication application, LuxeWidgetUpdater widgetUpdater) {
        application.luxeWidgetUpdater = widgetUpdater;
    }

    public static void setAuthManager(DravaNoApplication application, AuthManager authManager) {
        application.authManager = authManager;
    }

    public static void setSleepTimerManager(DravaNoApplication application, SleepTimerManager sleepTimerManager) {
        application.sleepTimerManager = sleepTimerManager;
    }

    public static void setAnalyticsManager(DravaNoApplication application, AnalyticsManager analyticsManager) {
        application.analyticsManager = analyticsManager;
    }

    public static void setPlaybackController(DravaNoApplication application, PlaybackController playbackController) {
        application.playbackController = playbackController;
    }

    /**
     * PlayerPreferences goes into trackPlayerPreferences, which keeps it apart from
     * radioPlayerPreferences, set further down.
     */
    public static void setPlayerPreferences(DravaNoApplication application, PlayerPreferences playerPreferences) {
        application.trackPlayerPreferences = playerPreferences;
    }

    public static void setVideoPlaybackManager(DravaNoApplication application, VideoPlaybackManager videoPlaybackManager) {
        application.videoPlaybackManager = videoPlaybackManager;
    }

    public static void setVideoPreferences(DravaNoApplication application, VideoPreferences videoPreferences) {
        application.videoPreferences = videoPreferences;
    }

    public static void setDatabase(DravaNoApplication application, LuxeDatabase database) {
        application.database = database;
    }

    public static void setDownloadTracker(DravaNoApplication application, DownloadTracker downloadTracker) {
        application.downloadTracker = downloadTracker;
    }

    public static void setOfflineManager(DravaNoApplication application, OfflineManager offlineManager) {
        application.offlineManager = offlineManager;
    }

    public static void setAutoDownloadStore(DravaNoApplication application, AutoDownloadStore autoDownloadStore) {
        application.autoDownloadStore = autoDownloadStore;
    }

    public static void setAdvertisementRepository(DravaNoApplication application, AdvertisementRepository advertisementRepository) {
        application.advertisementRepository = advertisementRepository;
    }

    /**
     * RadioPreferences is stored as radioPlayerPreferences, next to the trackPlayerPreferences
     * field filled by setPlayerPreferences.
     */
    public static void setRadioPreferences(DravaNoApplication application, RadioPreferences radioPreferences) {
        application.radioPlayerPreferences = radioPreferences;
    }

    public static void setAdvertisementPreferences(DravaNoApplication application, AdvertisementPreferences advertisementPreferences) {
        application.advertisementPreferences = advertisementPreferences;
    }

    /**
     * Stores whichever OkHttpClient the caller passes in okHttpClient. HttpClientModule builds
     * several differently configured clients, so which one ends up here depends on the component's
     * binding.
     */
    public static void setHttpClient(DravaNoApplication application, okhttp3.OkHttpClient client) {
        application.okHttpClient = client;
    }
}
