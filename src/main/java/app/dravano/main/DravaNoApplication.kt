/*
 * Runs app-wide startup, authentication reactions and process foreground/background handling from
 * the single Application instance. During onCreate, Dagger injection runs first. Network error
 * handling, lifecycle observation, background crash reporting, version migrations and notification
 * channels are then set up in that order. Auth changes and process lifecycle events open or close
 * the socket and ad registration, and start FCM registration when no token is recorded. Version
 * upgrades run one-time steps chosen by the previously installed version code.
 */
package app.dravano.main

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.auth.guard.AuthGuard
import app.dravano.ma.data.prefs.PlaybackPreferences
import app.dravano.session.SignOutController
import app.dravano.session.UserMigrator
import app.dravano.prefs.WhatsNewPrefs
import app.dravano.ma.data.fcm.FCMRegisterService
import app.dravano.ma.data.socket.SocketConnection
import app.dravano.ma.util.CrashlyticsTree
import app.dravano.ma.util.CrashlyticsUserInfo
import app.dravano.ma.util.Migrations
import app.dravano.ma.widget.LuxeWidgetUpdater
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import ma.dravano.auth.AuthManager
import ma.dravano.auth.AuthStateChangeListener
import ma.dravano.glide_lib.HttpClientProvider
import ma.dravano.model.User
import ma.dravano.player.AdvertisementPreferences
import ma.dravano.player.PlaybackController
import ma.dravano.player.PlayerPreferences
import ma.dravano.player.RadioPreferences
import ma.dravano.player.SleepTimerManager
import ma.dravano.player.VideoPlaybackManager
import ma.dravano.player.VideoPreferences
import ma.dravano.player.advertisement.AdvertisementRepository
import ma.dravano.player.analytics.AnalyticsManager
import ma.dravano.player.local.AutoDownloadStore
import ma.dravano.player.local.DownloadTracker
import ma.dravano.player.local.OfflineManager
import ma.dravano.player.local.LuxeDatabase
import ma.dravano.rest.NetworkErrorTransformer
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Implementing these interfaces lets other components get auth status, version callbacks,
 * lifecycle events and the HTTP client from this one object.
 */
class DravaNoApplication : DaggerApplication(), Migrations.VersionMigrationListener,
    AuthGuard.UserAuthStatusProvider, LifecycleObserver, AuthStateChangeListener, HttpClientProvider {

    /**
     * This is the client handed out by createHttpClient.
     */
    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Set inside applicationInjector and later reused by onAuthStateChanged to re-run member
     * injection.
     */
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var luxePreferences: PlaybackPreferences

    @Inject
    lateinit var trackPlayerPreferences: PlayerPreferences

    @Inject
    lateinit var radioPlayerPreferences: RadioPreferences

    @Inject
    lateinit var advertisementPreferences: AdvertisementPreferences

    @Inject
    lateinit var sleepTimerManager: SleepTimerManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var whatsNewPreferences: WhatsNewPrefs

    @Inject
    lateinit var database: LuxeDatabase

    @Inject
    lateinit var downloadTracker: DownloadTracker

    @Inject
    lateinit var autoDownloadStore: AutoDownloadStore

    @Inject
    lateinit var offlineManager: OfflineManager

    @Inject
    lateinit var playbackController: PlaybackController

    @Inject
    lateinit var videoPreferences: VideoPreferences

    @Inject
    lateinit var videoPlaybackManager: VideoPlaybackManager

    @Inject
    lateinit var advertisementRepository: AdvertisementRepository

    @Inject
    lateinit var socketConnection: SocketConnection

    @Inject
    lateinit var signOutManager: SignOutController

    @Inject
    lateinit var userManager: UserMigrator

    @Inject
    lateinit var luxeWidgetUpdater: LuxeWidgetUpdater


    override fun onCreate() {
        // DaggerApplication performs member injection in its onCreate, so every @Inject field
        // below is usable only after this call; touching one earlier throws
        // UninitializedPropertyAccessException.
        super.onCreate()
        NetworkErrorTransformer.install(this)
        // Observing the process lifecycle means onForeground and onBackground fire for the whole
        // app, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initCrashReporting()
        // Passing this as the listener routes version changes to onVersionChanged.
        Migrations.setup(this, this)
        // RxJava errors that cannot be delivered to a subscriber are logged instead of going to
        // the default handler, which throws.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        createNotificationChannels()
        authManager.addAuthStateChangeListener(this)
        // Unfinished downloads are resumed only for verified accounts, not merely logged-in ones.
        if (authManager.isVerified()) {
            downloadTracker.startIncompleteDownloads()
        }

        luxeWidgetUpdater.start()
    }

    /**
     * Creates the player, server and download notification channels on Android O and above
     */
    private fun createNotificationChannels() {
        // NotificationChannel exists only from Android O; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The player channel is low importance with no sound, lights or badge, and it may
            // bypass Do Not Disturb.
            val playerChannel = NotificationChannel(
                "notification_channel_player",
                getString(R.string.title_notification_channel_player),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = getString(R.string.description_notification_channel_player)
                enableLights(false)
                setBypassDnd(true)
                setShowBadge(false)
                setSound(null, null)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

            // High importance lets server notifications make noise and show as heads-up.
            val serverNotificationChannel = NotificationChannel(
                "notification_channel_server",
                getString(R.string.title_notification_channel_server),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = getString(R.string.description_notification_channel_server)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

            notificationManager.createNotificationChannels(
                arrayListOf(
                    playerChannel,
                    serverNotificationChannel
                )
            )

            val downloadChannel = NotificationChannel(
                "notification_channel_download",
                getString(R.string.title_notification_channel_server),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = getString(R.string.description_notification_channel_download)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                setSound(null, null)
            }

            // Android treats creating an existing channel ID as an update of its name and
            // description, so passing the player and server channels again does not duplicate
            // them.
            notificationManager.createNotificationChannels(
                arrayListOf(
                    playerChannel,
                    serverNotificationChannel,
                    downloadChannel
                )
            )
        }
    }

    private fun initCrashReporting() {
        // Crash reporting setup runs on its own thread so onCreate does not wait for it; log calls
        // made before the trees are planted do not reach them.
        object : Thread() {
            override fun run() {
                // disabled(false) keeps crash collection on.
                val crashlyticsCore = CrashlyticsCore.Builder().disabled(false).build()

                val crashlytics = Crashlytics.Builder()
                    .core(crashlyticsCore)
                    .build()

                Fabric.with(this@DravaNoApplication, crashlytics)
                Timber.plant(CrashlyticsTree())
                Timber.plant(FileLoggingTree(this@DravaNoApplication))
                // This can read authManager because injection already finished in super.onCreate.
                setUserInfo(this@DravaNoApplication)


            }
        }.start()
    }

    // Copies the stored playback state into the player preferences, then clears it
    private fun restorePreferences() {
        // These copies must run before clearPlayback; reversing the order would copy
        // already-cleared values.
        trackPlayerPreferences.setQueueInfo(luxePreferences.getQueueInfo())
        trackPlayerPreferences.setCurrentTrackStored(luxePreferences.getCurrentTrack())
        trackPlayerPreferences.setTrackQueue(luxePreferences.getTrackQueue())
        radioPlayerPreferences.setRadioOn(luxePreferences.isRadioOn)
        luxePreferences.clearPlayback()
    }


    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // DaggerApplication calls this to get its injector; apply keeps the built component for
        // later injection.
        return AppComponent2.builder().application(this).build().apply {
            appComponent = this
        }
    }

    /**
     * The checks are independent, so an old install can hit several. For installedVersion 15000 on
     * a logged-in, verified account, the sequence is: the What's New flag is set, downloads are
     * upgraded, FCM is re-registered, preferences are restored and the user is migrated. For
     * 29000, only the FCM step and the user migration run. The method returns true in every case.
     */
    override fun onVersionChanged(currentVersion: Int, installedVersion: Int): Boolean {
        if (installedVersion < 28000) {
            whatsNewPreferences.setShouldShowWhatsNewDialog(true)

            if (authManager.isVerified()) {
                downloadTracker.upgradeDownloads()
            }
        }





        if (authManager.isLoggedIn()) {
            // Clearing the flag first also makes onForeground and onAuthStateChanged start
            // registration until it is set again.
            luxePreferences.setFcmTokenRegistered(false)
            FCMRegisterService.start(this)

            if (installedVersion < 20000) {
                restorePreferences()
            }

        }

        if(installedVersion < 31000){
            if (authManager.isVerified()){
                userManager.migrateUser()
            }
        }

        return true
    }

    /**
     * Returns login state, while download steps elsewhere use the stricter isVerified.
     */
    override fun isAuthenticated() = authManager.isLoggedIn()

    override fun onAuthStateChanged(authState: AuthManager.AuthState) {
        // On sign-out, the socket is closed before signOut runs, and member injection is then
        // re-run on this instance from the stored component.
        if (authState == AuthManager.AuthState.UNAUTHORIZED) {
            socketConnection.disconnect()
            signOutManager.signOut()
            appComponent.inject(this@DravaNoApplication)
        } else {

            // User is logged in again
            // or login first start
            advertisementRepository.register(this@DravaNoApplication)
            // FCM registration starts only when no token is recorded as registered.
            socketConnection.openSocket()
            if (!luxePreferences.isFcmTokenRegistered()) {
                FCMRegisterService.start(this)
            }
        }
    }

    /**
     * ON_START of the process comes when the app's first activity becomes visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        // Restarting failed downloads needs a verified account, but the socket and ad steps need
        // only a login.
        if (authManager.isVerified()) {
            downloadTracker.restartFailedDownloads()
        }
        if (isAuthenticated()) {
            socketConnection.openSocket()
            advertisementRepository.register(this)
            if (!luxePreferences.isFcmTokenRegistered()) {
                FCMRegisterService.start(this)
            }
        }
    }

    /**
     * The process ON_STOP arrives with a short delay after the last activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        analyticsManager.scheduleUpload(true)
        // The socket is closed on every background transition; onForeground reopens it only if the
        // user is still logged in.
        socketConnection.disconnect()


        advertisementRepository.unregister(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must load secondary dex files here, before onCreate and before any class in
        // them is used.
        MultiDex.install(this)

    }

    override fun createHttpClient(): OkHttpClient {
        // Throws UninitializedPropertyAccessException if called before injection.
        return okHttpClient
    }




    companion object {
        /**
         * Sends the current user's id, name, username and email to crash reports; does nothing
         * when no user is stored.
         */
        fun setUserInfo(context: Context){
            // Throws ClassCastException if the application context is not a DravaNoApplication.
            val app: DravaNoApplication = context.applicationContext as DravaNoApplication
            val u: User? = app.authManager.getUser()

            if (u != null) {
                CrashlyticsUserInfo.setUserInfo(
                    u.userId,
                    u.name,
                    u.username,
                    u.email
                )
            }

        }
    }

}
