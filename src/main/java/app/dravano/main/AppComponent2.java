/*
 * Builds the app's whole object graph by hand and injects Android classes from it. The constructor
 * wires the root providers in two passes, initialize and then initialize2. Most providers are
 * wrapped in DoubleCheck, so each shared object is built once, on its first get(). A
 * DelegateFactory breaks the cycle between the auth manager and the HTTP stack that needs it.
 * createInjectorMap maps each injectable receiver, service, widget provider, activity and fragment
 * class to a provider of its injector factory, and the application receives a dispatcher over that
 * map before anything else. Activity-level inner components copy that root map, add their own
 * fragments and hand the result to the activity, so those fragments still reach the root objects.
 * Values read from an intent or from fragment arguments are kept per inner component, while
 * presenters are built anew at each injection.
 */
package app.dravano.main;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import app.dravano.mobile.config.ApiUrlProvider;
import app.dravano.mobile.config.ServerUrls;
import app.dravano.mobile.config.SocketUrlProvider;
import app.util.DeviceInfo;
import app.dravano.ma.data.prefs.AdPreferencesProvider;
import app.dravano.ma.data.prefs.AnalyticsPreferencesProvider;
import app.dravano.ma.data.prefs.AppPreferencesProvider;
import app.dravano.ma.data.prefs.AudioEffectPreferencesProvider;
import app.dravano.ma.data.prefs.DebugPreferencesProvider;
import app.dravano.ma.data.prefs.DownloadPreferencesProvider;
import app.dravano.ma.data.prefs.LibraryPreferencesProvider;
import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.data.prefs.PlaybackPreferencesFactory;
import app.dravano.ma.data.prefs.PlayerPreferencesProvider;
import app.dravano.ma.data.prefs.PodcastPreferencesProvider;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.data.prefs.ServerPreferencesFactory;
import app.dravano.ma.data.prefs.SettingsPreferencesProvider;
import app.dravano.ma.data.prefs.SyncPreferencesProvider;
import app.dravano.prefs.WhatsNewPrefs;
import app.dravano.session.SignOutController;
import app.dravano.session.SignOutControllerFactory;
import app.dravano.session.UserMigrator;
import app.dravano.session.UserMigratorFactory;
import app.dravano.session.UserModule;
import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.data.socket.SocketConnectionFactory;
import app.dravano.ma.data.socket.SocketIoClient;
import app.dravano.ma.data.socket.SocketIoClientFactory;
import app.dravano.ma.receiver.InstallReferrerReceiver;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.debugsetting.ServerSettingFragment;
import app.dravano.ma.ui.debugsetting.ServerSettingFragmentInjector;
import app.dravano.ma.ui.debugsetting.ServerSettingFragmentSubcomponent;
import app.dravano.ma.ui.debugsetting.ServerSettingPresenter;
import app.dravano.ma.ui.emailverification.EmailDialogFragment;
import app.dravano.ma.ui.emailverification.EmailDialogFragment_MembersInjector;
import app.dravano.ma.ui.emailverification.EmailDialogPresenter;
import app.dravano.ma.ui.emailverification.EmailDialogSubcomponent;
import app.dravano.ma.ui.emailverification.EmailStringFactory;
import app.dravano.ma.ui.emailverification.EmailTokenFactory;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationFragment;
import app.dravano.ma.ui.emailverification.EmailVerificationFragment_MembersInjector;
import app.dravano.ma.ui.emailverification.EmailVerificationPresenter;
import app.dravano.ma.ui.emailverification.EmailVerificationSubcomponent;
import app.dravano.ma.ui.view.SwipeBackBinder;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginActivity_MembersInjector;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.user.LoginPromptActivity_MembersInjector;
import app.dravano.ma.ui.user.LoginPromptPresenter;
import app.dravano.ma.ui.user.SessionExpiredDialogActivity;
import app.dravano.ma.ui.user.UserPresenterFactory;
import app.dravano.navigation.AccountInactiveDialogActivityInjector;
import app.dravano.navigation.AppUpdateDialogActivityInjector;
import app.dravano.navigation.EmailVerificationActivityInjector;
import app.dravano.navigation.ServerSettingActivityInjector;
import app.dravano.ma.ui.profile.IsForReactFactory;
import app.dravano.ma.ui.profile.ProfileComponent;
import app.dravano.ma.ui.profile.ProfileFragment;
import app.dravano.ma.ui.profile.ProfileFragmentInjector;
import app.dravano.ma.ui.profile.ProfilePresenter;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.profile.UpdateProfileInjector;
import app.dravano.ma.ui.setting.ProfileFragmentSubcomponent;
import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.ma.ui.setting.SettingActivityInjection;
import app.dravano.ma.ui.setting.SettingFragment;
import app.dravano.ma.ui.setting.SettingFragmentInjection;
import app.dravano.ma.ui.setting.SettingFragmentSubcomponent;
import app.dravano.ma.ui.setting.SettingsPresenter;
import app.dravano.ma.ui.setting.SettingsSubcomponent;
import app.dravano.ma.ui.setting.WebScreenFragmentSubcomponent;
import app.dravano.ma.ui.webscreen.ToolbarTitleFactory;
import app.dravano.ma.ui.webscreen.WebScreenFragment;
import app.dravano.ma.ui.webscreen.WebScreenPresenter;
import app.dravano.ma.ui.webscreen.WebScreenPresenterInjector;
import app.dravano.ma.ui.webscreen.WebUrlFactory;
import app.dravano.navigation.reportproblem.ReportProblemFragment;
import app.dravano.navigation.reportproblem.ReportProblemFragmentInjector;
import app.dravano.navigation.reportproblem.ReportProblemPresenter;
import app.dravano.navigation.SettingActivityInjector;
import app.dravano.navigation.UpdateProfileActivityInjector;
import app.dravano.browser.CoverBrowser;
import app.dravano.navigation.LoginActivityInjector;
import app.dravano.navigation.LoginPromptActivityInjector;
import app.dravano.navigation.SessionExpiredDialogActivityInjector;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.audioEffect.EqualizerContract;
import app.dravano.ma.ui.audioEffect.EqualizerFragment;
import app.dravano.ma.ui.audioEffect.EqualizerPresenter;
import app.dravano.ma.ui.audioEffect.PresenterInjector;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoComponent;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoFragment;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoFragmentInjector;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoPresenter;
import app.dravano.ma.ui.radio.radioInfo.RadioShowFactory;
import app.dravano.navigation.AudioEqualizerActivityInjector;
import app.dravano.navigation.RadioInfoActivityInjector;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderComponent;
import app.dravano.ma.widget.LuxeWidgetUpdater;
import app.dravano.ma.widget.WidgetInjector;
import app.dravano.ma.widget.WidgetUpdaterFactory;
import app.dravano.ma.ui.sharing.ImageUrlFactory;
import app.dravano.ma.ui.sharing.PresenterFactory;
import app.dravano.ma.ui.sharing.ShareLinkFactory;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.sharing.SharingFragment;
import app.dravano.ma.ui.sharing.SharingFragmentInjector;
import app.dravano.ma.ui.sharing.SharingFragmentSubcomponent;
import app.dravano.ma.ui.sharing.SharingPresenter;
import app.dravano.ma.ui.sharing.SubtitleFactory;
import app.dravano.ma.ui.sharing.TitleFactory;
import app.dravano.navigation.SharingActivityInjector;
import app.scheduler.HandlerSchedulerFactory;
import app.scheduler.Scheduler;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.gson.Gson;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import ma.dravano.model.RadioShow;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.AuthInterceptorFactory;
import ma.dravano.rest.AuthServiceFactory;
import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthManagerFactory;
import ma.dravano.auth.AuthService;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.TokenStorageFactory;
import ma.dravano.auth.UserStorage;
import ma.dravano.auth.UserStorageFactory;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.AdvertisementPlayerManagerFactory;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.player.AdvertisementPreferencesFactory;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlaybackControllerFactory;
import ma.dravano.player.PlaybackEngineFactory;
import ma.dravano.player.PlaybackServiceFactory;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.PlayerPreferencesFactory;
import ma.dravano.player.PlayerTypeStore;
import ma.dravano.player.PlayerTypeStoreFactory;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.RadioPlayerControllerFactory;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.RadioPreferencesFactory;
import ma.dravano.player.RadioService;
import ma.dravano.player.ServiceFieldInjector;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.VideoPlaybackManagerFactory;
import ma.dravano.player.VideoPreferences;
import ma.dravano.player.VideoPreferencesFactory;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.advertisement.AdvertisementRepositoryFactory;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.analytics.AnalyticsEventService_MembersInjector;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.analytics.AnalyticsManager_Factory;
import ma.dravano.player.analytics.AnalyticsPreferences;
import ma.dravano.player.analytics.AnalyticsPreferences_Factory;
import ma.dravano.player.effects.AudioFilterEffects;
import ma.dravano.player.effects.AudioFilterEffectsFactory;
import ma.dravano.player.effects.EqualizerPreferences;
import ma.dravano.player.effects.EqualizerPreferencesFactory;
import app.dravano.browser.CoverBrowserFactory;
import app.dravano.browser.LibraryMediaTreeFactory;
import app.dravano.browser.PodcastTabProvider_Factory;
import app.dravano.browser.RadioTabProvider_Factory;
import ma.dravano.auto.AutoService;
import app.dravano.ma.ui.userplaylist.playlistInfo.CoverPlaylistPresenter;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;
import app.dravano.navigation.UserPlaylistInfoActivityInjector;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.auto.MediaItemProvidersFactory;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.AutoDownloadStoreFactory;
import ma.dravano.player.local.DatabaseModule;
import ma.dravano.player.local.DownloadDao;
import ma.dravano.player.local.DownloadDaoFactory;
import ma.dravano.player.local.DownloadProgressTracker_Factory;
import ma.dravano.player.local.DownloadSessionFactory;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.LuxeDatabaseFactory;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.player.local.PlayerModule;
import ma.dravano.player.local.ProvideActionsDirFactory;
import ma.dravano.player.local.ProvideCacheDataSourceFactory;
import ma.dravano.player.local.ProvideCacheFactory;
import ma.dravano.player.local.ProvideDatabaseProviderFactory;
import ma.dravano.player.local.ProvideDownloadDirFactory;
import ma.dravano.player.local.ProvideDownloadIndexFactory;
import ma.dravano.player.local.ProvideDownloadManagerFactory;
import ma.dravano.player.local.ProvideDownloaderFactory;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.player.shows.ShowRepositoryFactory;
import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.auth.AuthTokenInterceptorFactory;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.RetrofitFactory;
import ma.dravano.rest.SessionExpiredReceiver;
import ma.dravano.rest.SessionExpiredReceiver_MembersInjector;
import ma.dravano.rest.TokenAuthenticator;
import ma.dravano.rest.TokenAuthenticatorFactory;
import ma.dravano.rest.interceptor.CacheInterceptor;
import ma.dravano.rest.interceptor.RetryInterceptor;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import app.dravano.ma.ui.trackInfo.CoverPlaylistFactory;
import app.dravano.ma.ui.trackInfo.ShowRemovePlaylistOptionFactory;
import app.dravano.ma.ui.trackInfo.TrackFactory;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoFragment;
import app.dravano.ma.ui.trackInfo.TrackInfoFragmentSubcomponent;
import app.dravano.ma.ui.trackInfo.TrackInfoPresenter;
import app.dravano.ma.ui.trackInfo.TrackInfoPresenterInjector;
import app.dravano.navigation.TrackInfoActivityInjector;
import app.dravano.navigation.SearchingActivityInjector;
import app.dravano.ui.searching.SearchListFragmentSubcomponent;
import app.dravano.ui.searching.SearchPresenter;
import app.dravano.ui.searching.SearchingActivity;
import app.dravano.ui.searching.SearchingFragment;
import app.dravano.ui.searching.SearchingFragmentSubcomponent;
import app.dravano.ui.searching.SearchingFragment_MembersInjector;
import app.dravano.ma.ui.searching.more.SearchListFragment;
import app.dravano.ma.ui.searching.more.SearchListPresenter;
import app.dravano.ma.ui.searching.more.SearchListPresenterInjector;
import app.dravano.ma.ui.searching.more.SearchListTracksFactory;
import app.dravano.ma.ui.searching.more.SearchPlaylistsFactory;
import app.dravano.ma.ui.searching.more.SearchTextFactory;
import app.dravano.ma.ui.searching.more.SearchTypeFactory;
import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * Root implementation of AppComponent. The constructor is private, so instances come only from
 * builder(). Every inner class reads the root provider fields through AppComponent2.this, so those
 * fields must already be assigned when any inner injector runs. The constructor assigns them all
 * before returning, and only then can the application be injected.
 */
public final class AppComponent2 implements AppComponent {

    /**
     * Factory behind the LuxeWidgetProvider entry of the root map. Each create() null-checks the
     * widget provider and returns a new component. Preconditions.checkNotNull throws
     * NullPointerException on a null provider, so a null never reaches the component.
     */
    private final class LuxeWidgetProviderComponentFactory implements LuxeWidgetProviderComponent.WidgetSubcomponentFactory {
        @Override
        public LuxeWidgetProviderComponent create(LuxeWidgetProvider provider) {
            Preconditions.checkNotNull(provider);
            return new LuxeWidgetProviderComponentImpl(provider);
        }
    }

    private final class LuxeWidgetProviderComponentImpl implements LuxeWidgetProviderComponent {
        /**
         * The widget provider is only null-checked by the factory and is not stored. The instance
         * that inject() receives is the one that gets filled.
         */
        private LuxeWidgetProviderComponentImpl(LuxeWidgetProvider provider) {
        }

        /**
         * Sets four root objects on the widget provider. Each get() returns the memoized instance,
         * so a widget shares its player type store, radio preferences, show repository and
         * playback controller with the services and screens that are injected with the same
         * providers.
         */
        private LuxeWidgetProvider injectLuxeWidgetProvider(LuxeWidgetProvider provider) {
            WidgetInjector.injectPlayerTypeStore(provider, AppComponent2.this.playerTypeStoreProvider.get());
            WidgetInjector.injectRadioPreferences(provider, AppComponent2.this.radioPreferencesProvider.get());
            WidgetInjector.injectShowRepository(provider, AppComponent2.this.showRepositoryProvider.get());
            WidgetInjector.injectPlaybackController(provider, AppComponent2.this.playbackControllerProvider.get());
            return provider;
        }

        @Override
        public void inject(LuxeWidgetProvider provider) {
            this.injectLuxeWidgetProvider(provider);
        }
    }

    /**
     * The same pattern repeats for every service and receiver below: a small Builder class whose
     * create() null-checks the instance and returns a stateless component, and that component's
     * inject() copies root objects into the instance's fields.
     */
    private final class AdvertisementServiceComponentFactory implements AdvertisementServiceInjector.Builder {
        @Override
        public AdvertisementServiceInjector create(AdvertisementService service) {
            Preconditions.checkNotNull(service);
            return new AdvertisementServiceComponentImpl(service);
        }
    }

    private final class AdvertisementServiceComponentImpl implements AdvertisementServiceInjector {
        private AdvertisementServiceComponentImpl(final AdvertisementService service) {
        }

        /**
         * Gives the advertisement service eleven root objects. The data source factory is the
         * stream one, the same factory RadioService receives. Note that setTrackPlayerManager
         * receives the playback controller. Every provider read here is wrapped in DoubleCheck, so
         * the service holds the same track, video and advertisement players that the screens and
         * other services hold.
         */
        private AdvertisementService injectAdvertisementService(final AdvertisementService service) {
            ma.dravano.player.AdvertisementServiceInjector.setDataSourceFactory(service, AppComponent2.this.streamDataSourceFactoryProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setAudioManager(service, AppComponent2.this.audioManagerProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setPlayerTypeStore(service, AppComponent2.this.playerTypeStoreProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setAdvertisementPlayerManager(service, AppComponent2.this.advertisementPlayerManagerProvider.get());
            // setTrackPlayerManager is fed playbackControllerProvider, the same controller the
            // track player service and the track screens use.
            ma.dravano.player.AdvertisementServiceInjector.setTrackPlayerManager(service, AppComponent2.this.playbackControllerProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setVideoPlayerManager(service, AppComponent2.this.videoPlaybackManagerProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setLuxeServices(service, AppComponent2.this.luxeServicesProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setAdvertisementRepository(service, AppComponent2.this.advertisementRepositoryProvider.get());
            // setAnalyticsTracker receives the analytics manager. That manager is built only from
            // the context, device info and analytics preferences, so getting it here does not pull
            // in the network stack.
            ma.dravano.player.AdvertisementServiceInjector.setAnalyticsTracker(service, AppComponent2.this.analyticsManagerProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setSessionHolder(service, AppComponent2.this.mediaSessionProviderProvider.get());
            ma.dravano.player.AdvertisementServiceInjector.setEventBus(service, AppComponent2.this.eventBusProvider.get());
            return service;
        }

        @Override
        public void inject(final AdvertisementService service) {
            this.injectAdvertisementService(service);
        }
    }

    private final class AnalyticsEventServiceComponentFactory implements AnalyticsEventServiceInjector.Builder {
        @Override
        public AnalyticsEventServiceInjector create(AnalyticsEventService service) {
            Preconditions.checkNotNull(service);
            return new AnalyticsEventServiceComponentImpl(service);
        }
    }

    private final class AnalyticsEventServiceComponentImpl
            implements AnalyticsEventServiceInjector {

        /**
         * The service passed to create() is only null-checked and not kept. The fields are filled
         * on the instance given to inject().
         */
        private AnalyticsEventServiceComponentImpl(AnalyticsEventService service) {
        }

        /**
         * Gives the analytics event service the main REST client, whose OkHttp client is built
         * with the auth interceptor, the HTTP cache, the retry interceptor and the token
         * authenticator. It also gets the auth manager and the shared analytics manager, so the
         * events it sends come from the same analytics state the players write to.
         */
        private AnalyticsEventService injectAnalyticsService(AnalyticsEventService instance) {
            AnalyticsEventService_MembersInjector.injectLuxeServices(
                    instance, AppComponent2.this.luxeServicesProvider.get());
            AnalyticsEventService_MembersInjector.injectAuthManager(
                    instance, AppComponent2.this.authManagerProvider.get());
            AnalyticsEventService_MembersInjector.injectAnalyticsManager(
                    instance, AppComponent2.this.analyticsManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(AnalyticsEventService instance) {
            injectAnalyticsService(instance);
        }
    }

    private final class FCMRegisterServiceComponentFactory implements FCMRegisterServiceInjector.Builder {
        @Override
        public FCMRegisterServiceInjector create(FCMRegisterService service) {
            Preconditions.checkNotNull(service);
            return new FCMRegisterServiceComponentImpl(service);
        }
    }

    private final class FCMRegisterServiceComponentImpl
            implements app.dravano.main.FCMRegisterServiceInjector {

        private FCMRegisterServiceComponentImpl(FCMRegisterService service) {
        }

        /**
         * The FCM registration service gets the auth manager, the PlaybackPreferences held by
         * luxePreferencesProvider (built over the main preferences file) and the main REST client.
         * All three are memoized, so the service sees the same preference object the application
         * and the intro screen hold.
         */
        private FCMRegisterService injectMembers(FCMRegisterService instance) {
            app.dravano.ma.data.fcm.FCMRegisterServiceInjector.injectAuthManager(
                    instance, AppComponent2.this.authManagerProvider.get());
            app.dravano.ma.data.fcm.FCMRegisterServiceInjector.injectPreferences(
                    instance, AppComponent2.this.luxePreferencesProvider.get());
            app.dravano.ma.data.fcm.FCMRegisterServiceInjector.injectApiClient(
                    instance, AppComponent2.this.luxeServicesProvider.get());
            return instance;
        }

        @Override
        public void inject(FCMRegisterService instance) {
            injectMembers(instance);
        }
    }

    private final class LuxeMediaButtonReceiverComponentFactory implements LuxeMediaButtonReceiverInjector.Builder {
        @Override
        public LuxeMediaButtonReceiverInjector create(LuxeMediaButtonReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new LuxeMediaButtonReceiverComponentImpl(receiver);
        }
    }

    private final class LuxeMediaButtonReceiverComponentImpl
            implements app.dravano.main.LuxeMediaButtonReceiverInjector {

        private LuxeMediaButtonReceiverComponentImpl(LuxeMediaButtonReceiver receiver) {
        }

        /**
         * A media button receiver gets the one media session provider that the radio, track player
         * and advertisement services also hold, plus the shared player type store. Both values
         * come from DoubleCheck providers, so a receiver instance built for each broadcast still
         * reaches the same session and store.
         */
        private LuxeMediaButtonReceiver injectLuxeMediaButtonReceiver(
                LuxeMediaButtonReceiver instance) {
            ma.dravano.player.ReceiverInjector.injectMediaSessionProvider(
                    instance, AppComponent2.this.mediaSessionProviderProvider.get());
            ma.dravano.player.ReceiverInjector.injectPlayerTypeStore(
                    instance, AppComponent2.this.playerTypeStoreProvider.get());
            return instance;
        }

        @Override
        public void inject(LuxeMediaButtonReceiver instance) {
            injectLuxeMediaButtonReceiver(instance);
        }
    }

    private final class RadioControlBroadcastReceiverComponentFactory implements RadioControlBroadcastReceiverInjector.Builder {
        @Override
        public RadioControlBroadcastReceiverInjector create(RadioControlBroadcastReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new RadioControlBroadcastReceiverComponentImpl(receiver);
        }
    }

    private final class RadioControlBroadcastReceiverComponentImpl
            implements app.dravano.main.RadioControlBroadcastReceiverInjector {

        private RadioControlBroadcastReceiverComponentImpl(RadioControlBroadcastReceiver receiver) {
        }

        /**
         * This receiver gets only the radio preferences. They are memoized, so they are the
         * instance RadioService, the widget and the settings presenter also hold.
         */
        private RadioControlBroadcastReceiver injectMembers(RadioControlBroadcastReceiver instance) {
            ma.dravano.player.RadioControlReceiverInjector.injectRadioPreferences(
                    instance, AppComponent2.this.radioPreferencesProvider.get());
            return instance;
        }

        @Override
        public void inject(RadioControlBroadcastReceiver instance) {
            injectMembers(instance);
        }
    }

    /**
     * This receiver's component is declared before its factory, unlike most pairs here. The order
     * of inner classes has no effect in Java.
     */
    private final class InstallReferrerReceiverComponentImpl implements InstallReferrerReceiverInjector {
        private InstallReferrerReceiverComponentImpl(InstallReferrerReceiver receiver) {}

        /**
         * The install referrer receiver receives only the PlaybackPreferences over the main
         * preferences file. This is the same memoized instance the application gets in
         * injectDravaNoApplication.
         */
        private InstallReferrerReceiver injectInstallReferrerReceiver(InstallReferrerReceiver receiver) {
            app.dravano.ma.receiver.InstallReferrerReceiverInjector.injectLuxePreferences(receiver, AppComponent2.this.luxePreferencesProvider.get());
            return receiver;
        }

        @Override
        public void inject(InstallReferrerReceiver receiver) {
            injectInstallReferrerReceiver(receiver);
        }
    }

    private final class InstallReferrerReceiverComponentFactory implements InstallReferrerReceiverInjector.Builder {
        @Override
        public InstallReferrerReceiverInjector create(InstallReferrerReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new InstallReferrerReceiverComponentImpl(receiver);
        }
    }

    private final class SessionExpiredReceiverComponent
            implements app.dravano.main.SessionExpiredReceiverInjector {

        private SessionExpiredReceiverComponent(SessionExpiredReceiver receiver) {}

        /**
         * Only the auth manager goes in. Its get() reaches the delegate that the constructor
         * filled, so by the time any receiver is injected it returns the real auth manager, not
         * the empty delegate.
         */
        private SessionExpiredReceiver injectMembers(SessionExpiredReceiver instance) {
            SessionExpiredReceiver_MembersInjector.injectAuthManager(
                    instance, AppComponent2.this.authManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SessionExpiredReceiver instance) {
            injectMembers(instance);
        }
    }

    private final class SessionExpiredReceiverInjectorFactory
            implements app.dravano.main.SessionExpiredReceiverInjector.Builder {

        @Override
        public app.dravano.main.SessionExpiredReceiverInjector create(
                SessionExpiredReceiver receiver) {
            // Preconditions.checkNotNull throws NullPointerException on a null receiver, before
            // any component is created.
            Preconditions.checkNotNull(receiver);
            return new SessionExpiredReceiverComponent(receiver);
        }
    }

    private final class LoginPromptActivityComponentImpl implements LoginPromptActivityInjector {
        /**
         * The activity is not stored. The presenter is built when inject() runs, from the auth
         * manager and device info that the root holds at that moment.
         */
        private LoginPromptActivityComponentImpl(LoginPromptActivity activity) {}

        /**
         * Creates a new presenter on every call, not a shared one. It takes the auth manager and
         * the device info as they are at that moment. Calling inject twice therefore gives two
         * separate presenters.
         */
        private LoginPromptPresenter loginPromptPresenter() {
            return UserPresenterFactory.newInstance(AppComponent2.this.authManagerProvider.get(), AppComponent2.this.deviceInfoProvider.get());
        }

        private LoginPromptActivity injectLoginPromptActivity(LoginPromptActivity activity) {
            // inject() creates the presenter and sets it on the activity in one step. Re-injecting
            // the same activity replaces its presenter with a new one.
            LoginPromptActivity_MembersInjector.injectPresenter(activity, loginPromptPresenter());
            return activity;
        }

        @Override
        public void inject(LoginPromptActivity activity) {
            injectLoginPromptActivity(activity);
        }
    }

    private final class LoginPromptActivityComponentFactory implements LoginPromptActivityInjector.Builder {
        @Override
        public LoginPromptActivityInjector create(LoginPromptActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginPromptActivityComponentImpl(activity);
        }
    }

    /** Injects the login screen's presenter, the same kind the login prompt gets. */
    private final class LoginActivityComponentImpl implements LoginActivityInjector {
        private LoginActivityComponentImpl(LoginActivity activity) {}

        @Override
        public void inject(LoginActivity activity) {
            // Builds the presenter inline with the same UserPresenterFactory call that
            // LoginPromptActivityComponentImpl uses. If that factory's arguments change, both
            // places need the same change, or the two screens would get presenters built
            // differently.
            LoginActivity_MembersInjector.injectPresenter(activity,
                    UserPresenterFactory.newInstance(AppComponent2.this.authManagerProvider.get(), AppComponent2.this.deviceInfoProvider.get()));
        }
    }

    private final class LoginActivityComponentFactory implements LoginActivityInjector.Builder {
        @Override
        public LoginActivityInjector create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivityComponentImpl(activity);
        }
    }

    /**
     * inject() does nothing because this dialog needs nothing from the component. The class still
     * has an entry in the root map, because DispatchingAndroidInjector.inject throws when it finds
     * no factory for an instance's class.
     */
    private final class AccountInactiveDialogActivityInjectorImpl
        implements AccountInactiveDialogActivityInjector {

      private AccountInactiveDialogActivityInjectorImpl(
          AccountInactiveDialogActivity accountInactiveDialogActivity) {}

      @Override
      public void inject(AccountInactiveDialogActivity accountInactiveDialogActivity) {}
    }

    private final class AccountInactiveDialogActivityInjectorFactory
        implements AccountInactiveDialogActivityInjector.Builder {
      @Override
      public AccountInactiveDialogActivityInjector create(AccountInactiveDialogActivity activity) {
        Preconditions.checkNotNull(activity);
        return new AccountInactiveDialogActivityInjectorImpl(activity);
      }
    }

    /** The session-expired dialog takes nothing from the component either. */
    private final class SessionExpiredDialogActivityInjectorFactory
        implements SessionExpiredDialogActivityInjector.Builder {
      @Override
      public SessionExpiredDialogActivityInjector create(SessionExpiredDialogActivity activity) {
        Preconditions.checkNotNull(activity);
        // The returned injector is a lambda that ignores its argument. The activity given to
        // create() is only null-checked, so the map entry exists just to let the dispatcher find a
        // factory.
        return instance -> { };
      }
    }

    /** Nor does the app-update dialog. */
    private final class AppUpdateDialogActivityInjectorFactory
        implements AppUpdateDialogActivityInjector.Builder {
      @Override
      public AppUpdateDialogActivityInjector create(AppUpdateDialogActivity appUpdateDialogActivity) {
        Preconditions.checkNotNull(appUpdateDialogActivity);
        return instance -> { };
      }
    }

    /**
     * Per-activity component for the email verification screen. Its two factory providers are
     * assigned in initialize, which the constructor calls. getInjectorFactories must therefore run
     * only after construction, and it does, because only inject() reaches it.
     */
    private final class EmailVerificationComponent implements EmailVerificationActivityInjector {

        private Provider<EmailDialogSubcomponent.Factory> emailDialogFactoryProvider;
        private Provider<EmailVerificationSubcomponent.Factory> emailFragmentFactoryProvider;

        private EmailVerificationComponent(EmailVerificationActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a new dispatcher, over a newly built map, on every call. Nothing is cached
         * between injections, and the string-keyed map is left empty.
         */
        private DispatchingAndroidInjector<Object> getInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Injector factories of the app-wide classes plus this screen's fragments.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            // createInjectorMap() runs twice on this line and the next, and each call builds the
            // full root map again. The +2 sizes the builder for the two fragment entries added
            // below. For example, a root hint of 54 gives a hint of 56.
            MapBuilder builder = MapBuilder.newMapBuilder(AppComponent2.this.createInjectorMap().size() + 2);
            // The entries repeat the outer component's bindings so that anything injected through
            // this screen can still find the app-wide injectors.
            builder.putAll(AppComponent2.this.createInjectorMap());
            // Neither email fragment class has an entry in the root map. These two puts therefore
            // add keys and do not replace any root entries.
            builder.put(EmailDialogFragment.class, emailDialogFactoryProvider);
            builder.put(EmailVerificationFragment.class, emailFragmentFactoryProvider);
            return builder.build();
        }

        private EmailVerificationActivity injectEmailVerificationActivity(EmailVerificationActivity instance) {
            // SwipeBackBinder.setInjector hands the activity the dispatcher that holds the two
            // email fragment entries. Fragments of this screen are injected through that
            // dispatcher, not through the application's.
            SwipeBackBinder.setInjector(instance, getInjectorMap());
            return instance;
        }

        /**
         * Each get() returns a new builder. The builders keep no state besides their link to this
         * component, so any number of get() calls behave the same.
         */
        private void initialize(final EmailVerificationActivity activity) {
            this.emailDialogFactoryProvider = new Provider<EmailDialogSubcomponent.Factory>() {
                @Override
                public EmailDialogSubcomponent.Factory get() {
                    return new EmailDialogFragmentComponentBuilder();
                }
            };
            this.emailFragmentFactoryProvider = new Provider<EmailVerificationSubcomponent.Factory>() {
                @Override
                public EmailVerificationSubcomponent.Factory get() {
                    return new EmailVerificationFragmentComponentBuilder();
                }
            };
        }

        @Override
        public void inject(EmailVerificationActivity activity) {
            injectEmailVerificationActivity(activity);
        }

        /**
         * Builder for the email dialog. A null fragment fails at checkNotNull, before any
         * component exists.
         */
        private final class EmailDialogFragmentComponentBuilder implements EmailDialogSubcomponent.Factory {
            @Override
            public EmailDialogSubcomponent create(EmailDialogFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EmailDialogFragmentComponentImpl(fragment);
            }
        }

        private final class EmailVerificationFragmentComponentBuilder implements EmailVerificationSubcomponent.Factory {
            @Override
            public EmailVerificationSubcomponent create(EmailVerificationFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EmailVerificationFragmentComponentImpl(fragment);

            }
        }

        private final class EmailDialogFragmentComponentImpl implements EmailDialogSubcomponent {
            private EmailDialogFragmentComponentImpl(EmailDialogFragment fragment) {
            }

            private EmailDialogFragment injectEmailDialogFragment(EmailDialogFragment instance) {
                EmailDialogFragment_MembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }

            /**
             * The presenter takes only the auth service. That is the Retrofit interface built from
             * the auth OkHttp client, whose factory is given the auth token interceptor alone, not
             * the cache, retry interceptor or token authenticator of the main client.
             */
            private EmailDialogPresenter createPresenter() {
                return new EmailDialogPresenter(AppComponent2.this.authServiceProvider.get());
            }

            @Override
            public void inject(EmailDialogFragment fragment) {
                injectEmailDialogFragment(fragment);
            }

        }

        /**
         * Per-fragment subcomponent. Its email and email token strings are derived from the
         * fragment it was created for.
         */
        private final class EmailVerificationFragmentComponentImpl implements EmailVerificationSubcomponent {
            /**
             * These three providers are assigned in initialize. The email and the token are read
             * from the fragment on their first get() and then reused by any later presenter this
             * component builds.
             */
            private Provider<String> emailProvider;
            private Provider<String> emailTokenProvider;
            private Provider<EmailVerificationFragment> fragmentProvider;

            /**
             * One component is created per fragment by the builder above, so the memoized email
             * and token belong to that fragment alone.
             */
            private EmailVerificationFragmentComponentImpl(EmailVerificationFragment fragment) {
                initialize(fragment);
            }

            /**
             * A presenter is built on each inject. Its email and token come from the memoized
             * providers, so the second inject gets the same strings as the first.
             */
            private EmailVerificationFragment injectEmailVerificationFragment(EmailVerificationFragment instance) {
                EmailVerificationFragment_MembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }


            /**
             * The fragment provider is assigned inside the first statement, and the token factory
             * reads that field. Swapping these two lines would pass a null provider to
             * EmailTokenFactory.
             */
            private void initialize(EmailVerificationFragment fragment) {
                this.emailProvider = DoubleCheck.provider(EmailStringFactory.create(this.fragmentProvider = InstanceFactory.create(fragment)));
                this.emailTokenProvider = DoubleCheck.provider(EmailTokenFactory.create(this.fragmentProvider));
            }

            /**
             * The email and token come from the memoized providers. The auth manager and device
             * info are fetched from the outer component on each call.
             */
            private EmailVerificationPresenter createPresenter() {
                return new EmailVerificationPresenter(this.emailProvider.get(), this.emailTokenProvider.get(), AppComponent2.this.authManagerProvider.get(), AppComponent2.this.deviceInfoProvider.get());
            }

            @Override
            public void inject(EmailVerificationFragment fragment) {
                injectEmailVerificationFragment(fragment);
            }
        }
    }

    private final class EmailVerificationComponentBuilder implements EmailVerificationActivityInjector.Builder {

        @Override
        public EmailVerificationActivityInjector create(EmailVerificationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new EmailVerificationComponent(activity);
        }
    }

    /**
     * Per-activity component for the equalizer screen. It adds the EqualizerFragment entry to the
     * root map and gives the resulting dispatcher to the activity, so the fragment's presenter
     * reaches the root audio objects.
     */
    private final class AudioEqualizerComponent implements AudioEqualizerActivityInjector {

        private Provider<EqualizerContract.ContractView> audioEffectBuilderProvider;

        private AudioEqualizerComponent(AudioEqualizerActivity activity) {
            initialize(activity);
        }

        private DispatchingAndroidInjector<Object> membersInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    providerMap(), Collections.emptyMap());
        }

        // Injector factories for every injectable Android class, plus this activity's fragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap() {
            // Here the root map is built once and used both for the size hint and for the copy,
            // unlike the components that call createInjectorMap() twice.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> appMap = createInjectorMap();
            return (Map) MapBuilder.newMapBuilder(appMap.size() + 1)
                    .putAll((Map) appMap)
                    .put(EqualizerFragment.class, audioEffectBuilderProvider)
                    .build();
        }

        private void initialize(AudioEqualizerActivity activity) {
            // A constructor reference used as the Provider. Each get() creates a new
            // AudioEffectSubcomponentBuilder bound to this activity component.
            this.audioEffectBuilderProvider = AudioEffectSubcomponentBuilder::new;
        }

        private AudioEqualizerActivity injectActivity(AudioEqualizerActivity instance) {
            SwipeBackBinder.setInjector(instance, membersInjector());
            return instance;
        }

        @Override
        public void inject(AudioEqualizerActivity activity) {
            injectActivity(activity);
        }

        private final class AudioEffectSubcomponentBuilder
                implements EqualizerContract.ContractView {

            @Override
            public EqualizerContract create(
                    EqualizerFragment fragment) {
                // A null fragment fails here with NullPointerException, before any subcomponent is
                // created.
                Preconditions.checkNotNull(fragment);
                return new AudioEffectSubcomponent(fragment);
            }
        }

        /**
         * One subcomponent per fragment, and it keeps no state. The filter effects and equalizer
         * preferences it passes on are the root objects that SettingsPresenter and
         * TrackPlayerService also get, so a change made on this screen reaches the same objects
         * those classes use.
         */
        private final class AudioEffectSubcomponent
                implements EqualizerContract {

            private AudioEffectSubcomponent(EqualizerFragment fragment) {
            }

            /**
             * Arguments are the audio filter effects, the event bus and the equalizer
             * preferences, in that order.
             */
            private EqualizerPresenter createDependencies() {
                return new EqualizerPresenter(
                        AppComponent2.this.audioFilterEffectsProvider.get(), AppComponent2.this.eventBusProvider.get(),
                        AppComponent2.this.equalizerPreferencesProvider.get());
            }

            private EqualizerFragment injectFragment(EqualizerFragment instance) {
                PresenterInjector.injectPresenter(
                        instance, createDependencies());
                return instance;
            }

            @Override
            public void inject(EqualizerFragment fragment) {
                injectFragment(fragment);
            }
        }
    }

    private final class AudioEqualizerActivityFactory
            implements AudioEqualizerActivityInjector.Builder {

        @Override
        public AudioEqualizerActivityInjector create(AudioEqualizerActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AudioEqualizerComponent(activity);
        }
    }

    /**
     * Per-activity component for the radio info screen. It wraps the activity, derives the radio
     * show from it and adds the RadioInfoFragment entry to the root map. Fragments injected
     * through this activity's dispatcher reach the show through the enclosing component.
     */
    private final class RadioInfoActivitySubcomponentImpl implements RadioInfoActivityInjector {
        private Provider<RadioInfoComponent.Builder> radioInfoFragmentInjectorProvider;
        private Provider<RadioInfoActivity> radioInfoActivityProvider;
        private Provider<RadioShow> radioShowProvider;

        private RadioInfoActivitySubcomponentImpl(RadioInfoActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a new dispatcher on each call. The activity keeps whichever one inject() handed
         * it last.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Maps each injectable Android class to the provider of its injector factory.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> appMap = createInjectorMap();
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(appMap.size() + 1);
            mapBuilder.putAll((Map) appMap);
            // The one key this component adds. RadioInfoFragment has no root entry, so without
            // this put the dispatcher would throw for that fragment.
            mapBuilder.put(RadioInfoFragment.class, radioInfoFragmentInjectorProvider);
            return mapBuilder.build();
        }

        private void initialize(RadioInfoActivity activity) {
            // Each get() yields a new fragment factory. Because it is an inner class of this
            // activity component, the subcomponents it creates read this activity's
            // radioShowProvider.
            radioInfoFragmentInjectorProvider = RadioInfoFragmentSubcomponentFactory::new;
            // Wraps the activity itself, so RadioShowFactory can read it lazily. The activity
            // stays referenced for as long as this component lives.
            radioInfoActivityProvider = InstanceFactory.create(activity);
            // One RadioShow per activity, created on first get() and then reused.
            radioShowProvider = DoubleCheck.provider(RadioShowFactory.create(radioInfoActivityProvider));
        }

        private RadioInfoActivity injectRadioInfoActivity(RadioInfoActivity activity) {
            // Hands the activity the injector it later uses to inject its fragments.
            SwipeBackBinder.setInjector(activity, getDispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(RadioInfoActivity activity) {
            injectRadioInfoActivity(activity);
        }

        private final class RadioInfoFragmentSubcomponentImpl implements RadioInfoComponent {
            private RadioInfoFragmentSubcomponentImpl(RadioInfoFragment fragment) {}

            private RadioInfoPresenter getRadioInfoPresenter() {
                // RadioInfoActivitySubcomponentImpl.this reaches the enclosing activity component.
                // Two fragments in the same activity therefore get separate presenters over one
                // RadioShow.
                return new RadioInfoPresenter(RadioInfoActivitySubcomponentImpl.this.radioShowProvider.get());
            }

            private RadioInfoFragment injectRadioInfoFragment(RadioInfoFragment fragment) {
                RadioInfoFragmentInjector.injectPresenter(fragment, getRadioInfoPresenter());
                return fragment;
            }

            @Override
            public void inject(RadioInfoFragment fragment) {
                injectRadioInfoFragment(fragment);
            }
        }

        private final class RadioInfoFragmentSubcomponentFactory implements RadioInfoComponent.Builder {
            @Override
            public RadioInfoComponent create(RadioInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                // The fragment is only null-checked. The subcomponent does not keep it, because
                // the presenter needs only the activity's show.
                return new RadioInfoFragmentSubcomponentImpl(fragment);
            }
        }
    }

    private final class RadioInfoActivitySubcomponentFactory implements RadioInfoActivityInjector.Builder {
        @Override
        public RadioInfoActivityInjector create(RadioInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RadioInfoActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for one ShowInfoActivity: the show comes from the activity's intent and is shared
     * by the fragments it hosts, which are injected through the activity's own injector map.
     */
    private final class ShowInfoActivityComponentImpl implements app.dravano.navigation.ShowInfoActivityInjector {
        private Provider<app.dravano.ma.ui.podcast.showInfo.ShowInfoFragmentSubcomponent.ShowInfoFragmentSubcomponentBuilder> showInfoFragmentInjectorProvider;
        private Provider<app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity> showInfoActivityProvider;
        private Provider<ma.dravano.model.RadioShow> radioShowProvider;

        private ShowInfoActivityComponentImpl(app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity activity) {
            initialize(activity);
        }

        // The app-wide entries plus ShowInfoFragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(createInjectorMap().size() + 1);
            mapBuilder.putAll(createInjectorMap());
            mapBuilder.put(app.dravano.ma.ui.podcast.showInfo.ShowInfoFragment.class, showInfoFragmentInjectorProvider);
            return mapBuilder.build();
        }

        private void initialize(app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity activity) {
            // Constructor reference: each get() makes a new fragment factory, and its
            // subcomponents read this activity's radioShowProvider.
            showInfoFragmentInjectorProvider = ShowInfoFragmentSubcomponentFactory::new;
            showInfoActivityProvider = InstanceFactory.create(activity);
            // ShowInfoModelFactory reads the activity through the wrapper. DoubleCheck makes that
            // read happen once per activity component, on the first fragment injection.
            radioShowProvider = DoubleCheck.provider(app.dravano.ma.ui.podcast.showInfo.ShowInfoModelFactory.create(showInfoActivityProvider));
        }

        @Override
        public void inject(app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity activity) {
            // The dispatcher is built inline on each inject. This activity receives nothing else,
            // since its fragments carry the presenters.
            app.dravano.ma.ui.view.SwipeBackBinder.setInjector(activity,
                    DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap()));
        }

        private final class ShowInfoFragmentSubcomponentImpl implements app.dravano.ma.ui.podcast.showInfo.ShowInfoFragmentSubcomponent {
            /**
             * The show is per activity, while the services client and analytics come from the root
             * component and are shared by the whole app.
             */
            @Override
            public void inject(app.dravano.ma.ui.podcast.showInfo.ShowInfoFragment fragment) {
                app.dravano.ma.ui.podcast.showInfo.ShowInfoFragmentInjector.injectPresenter(fragment,
                        new app.dravano.ma.ui.podcast.showInfo.ShowInfoPresenter(radioShowProvider.get(),
                                luxeServicesProvider.get(), firebaseAnalyticsProvider.get()));
            }
        }

        private final class ShowInfoFragmentSubcomponentFactory implements app.dravano.ma.ui.podcast.showInfo.ShowInfoFragmentSubcomponent.ShowInfoFragmentSubcomponentBuilder {
            @Override
            public app.dravano.ma.ui.podcast.showInfo.ShowInfoFragmentSubcomponent create(app.dravano.ma.ui.podcast.showInfo.ShowInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                // The fragment is only null-checked. The subcomponent keeps no state, because the
                // show comes from the activity component and the rest from the root.
                return new ShowInfoFragmentSubcomponentImpl();
            }
        }
    }

    /**
     * Per-activity component for the track description screen. Its providers are assigned directly
     * in the constructor instead of in an initialize method. The track is read lazily through
     * TrackFactory, on the first fragment injection, not when the component is created.
     */
    private final class TrackDescriptionComponentImpl implements app.dravano.navigation.TrackDescriptionActivityInjector {
        private Provider<app.dravano.ma.ui.podcast.description.TrackDescriptionFragmentSubcomponent.TrackDescriptionFragmentSubcomponentBuilder> trackDescriptionFragmentBuilderProvider;
        private Provider<ma.dravano.model.Track> trackProvider;

        private TrackDescriptionComponentImpl(app.dravano.ma.ui.podcast.description.TrackDescriptionActivity activity) {
            // Each get() returns a new builder. All of them read this component's trackProvider,
            // so the fragments share one track.
            trackDescriptionFragmentBuilderProvider = TrackDescriptionSubcomponentBuilder::new;
            // The track is taken once from the activity and shared by its fragments.
            trackProvider = DoubleCheck.provider(app.dravano.ma.ui.podcast.description.TrackFactory.create(InstanceFactory.create(activity)));
        }

        // Injector factories for every injectable Android class, plus this activity's fragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap() {
            // The size hint is the root size plus one, for TrackDescriptionFragment.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(createInjectorMap().size() + 1);
            mapBuilder.putAll(createInjectorMap());
            mapBuilder.put(app.dravano.ma.ui.podcast.description.TrackDescriptionFragment.class, trackDescriptionFragmentBuilderProvider);
            return mapBuilder.build();
        }

        @Override
        public void inject(app.dravano.ma.ui.podcast.description.TrackDescriptionActivity activity) {
            // This activity receives only the dispatcher, which is built over a fresh copy of the
            // root map each time.
            app.dravano.ma.ui.view.SwipeBackBinder.setInjector(activity,
                    DispatchingAndroidInjector_Factory.newInstance(providerMap(), Collections.emptyMap()));
        }

        private final class TrackDescriptionSubcomponentBuilder
                implements app.dravano.ma.ui.podcast.description.TrackDescriptionFragmentSubcomponent.TrackDescriptionFragmentSubcomponentBuilder {
            @Override
            public app.dravano.ma.ui.podcast.description.TrackDescriptionFragmentSubcomponent create(
                    app.dravano.ma.ui.podcast.description.TrackDescriptionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                // The presenter is new for each fragment, but the Track is the one memoized by
                // trackProvider.
                return instance -> app.dravano.ma.ui.podcast.description.TrackDescriptionFragmentMembersInjector.injectPresenter(
                        instance, new app.dravano.ma.ui.podcast.description.TrackDescriptionPresenter(trackProvider.get()));
            }
        }
    }

    /**
     * Activity-scoped component for ServerSettingActivity: the app-wide injector map plus the
     * server setting fragment, whose presenter writes the server preferences.
     */
    private final class ServerSettingActivityComponentImpl implements ServerSettingActivityInjector {
        private ServerSettingActivityComponentImpl(ServerSettingActivity activity) {}

        @SuppressWarnings({"unchecked", "rawtypes"})
        private DispatchingAndroidInjector<Object> getInjectorMap() {
            MapBuilder builder = MapBuilder.newMapBuilder(AppComponent2.this.createInjectorMap().size() + 1);
            builder.putAll(AppComponent2.this.createInjectorMap());
            // The provider lambda nests three levels. get() returns the fragment factory, create()
            // null-checks the fragment and returns an injector, and only inject() builds the
            // presenter over the server preferences. Nothing runs until a ServerSettingFragment is
            // dispatched.
            builder.put(ServerSettingFragment.class, (Provider<ServerSettingFragmentSubcomponent.Builder>) () -> fragment -> {
                Preconditions.checkNotNull(fragment);
                return instance -> ServerSettingFragmentInjector.injectPresenter(instance,
                        new ServerSettingPresenter(AppComponent2.this.serverPreferencesProvider.get()));
            });
            // A new dispatcher over the copied map plus the server setting fragment. The
            // string-keyed map stays empty, as everywhere in this component.
            return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
        }

        @Override
        public void inject(ServerSettingActivity activity) {
            // This activity takes the dispatcher through its own injector setter in the
            // debugsetting package, not through SwipeBackBinder like most screens here.
            app.dravano.ma.ui.debugsetting.ServerSettingActivityInjector.injectInjector(activity, getInjectorMap());
        }
    }

    /** Injects a ProfileFragment: its presenter, told by the fragment whether it is for the chat. */
    private final class ProfileFragmentComponentImpl implements ProfileComponent, ProfileFragmentSubcomponent {
        /**
         * Memoized for the life of this component, so the flag is read from the fragment once,
         * through IsForReactFactory.
         */
        private final Provider<Boolean> isForReactProvider;

        private ProfileFragmentComponentImpl(ProfileFragment fragment) {
            this.isForReactProvider = DoubleCheck.provider(IsForReactFactory.create(InstanceFactory.create(fragment)));
        }

        @Override
        public void inject(ProfileFragment fragment) {
            // A new ProfilePresenter on every inject. The flag stays the one read on the first
            // inject of this component, while the auth manager and REST client are the root's.
            ProfileFragmentInjector.injectPresenter(fragment, new ProfilePresenter(AppComponent2.this.authManagerProvider.get(),
                    AppComponent2.this.luxeServicesProvider.get(), isForReactProvider.get()));
        }
    }

    /** Injects a WebScreenFragment: its presenter with the URL and title from the fragment. */
    private final class WebScreenFragmentComponentImpl implements WebScreenFragmentSubcomponent {
        /**
         * Both strings come from the same fragment wrapper and are memoized. Re-injecting the
         * fragment through this component reuses the URL and title read the first time.
         */
        private final Provider<String> webUrlProvider;
        private final Provider<String> toolbarProvider;

        private WebScreenFragmentComponentImpl(WebScreenFragment fragment) {
            Provider<WebScreenFragment> fragmentProvider = InstanceFactory.create(fragment);
            this.webUrlProvider = DoubleCheck.provider(WebUrlFactory.create(fragmentProvider));
            this.toolbarProvider = DoubleCheck.provider(ToolbarTitleFactory.create(fragmentProvider));
        }

        @Override
        public void inject(WebScreenFragment fragment) {
            WebScreenPresenterInjector.injectPresenter(fragment, new WebScreenPresenter(webUrlProvider.get(), toolbarProvider.get()));
        }
    }

    /**
     * Activity-scoped component for SettingActivity: the app-wide injector map plus the settings
     * fragment and the fragments it opens (profile, report a problem, web pages).
     */
    private final class SettingActivityComponentImpl implements SettingActivityInjector {
        private SettingActivityComponentImpl(SettingActivity activity) {}

        @SuppressWarnings({"unchecked", "rawtypes"})
        private DispatchingAndroidInjector<Object> getInjectorMap() {
            // The +4 sizes the map for the four fragment classes added below. A root hint of 54
            // gives 58. The settings map holds ProfileFragment and WebScreenFragment, which the
            // root map lacks, so those fragments can be injected only when hosted by this activity
            // or by UpdateProfileActivity (ProfileFragment only).
            MapBuilder builder = MapBuilder.newMapBuilder(AppComponent2.this.createInjectorMap().size() + 4);
            builder.putAll(AppComponent2.this.createInjectorMap());
            builder.put(SettingFragment.class, (Provider<SettingFragmentSubcomponent.Builder>) () -> fragment -> {
                Preconditions.checkNotNull(fragment);
                // SettingsPresenter receives the player and radio preferences, audio filter
                // effects and equalizer preferences that the services and the equalizer screen
                // also hold. A value this screen writes therefore lands in the objects the players
                // read. Trace for a SettingFragment: the dispatcher finds the class, calls get()
                // for the factory, create() null-checks it, and inject() builds this presenter.
                return instance -> SettingFragmentInjection.injectFragmentDependency(instance, new SettingsPresenter(
                        AppComponent2.this.authManagerProvider.get(), AppComponent2.this.deviceInfoProvider.get(),
                        AppComponent2.this.playerPreferencesProvider.get(), AppComponent2.this.radioPreferencesProvider.get(),
                        AppComponent2.this.eventBusProvider.get(), AppComponent2.this.audioFilterEffectsProvider.get(),
                        AppComponent2.this.equalizerPreferencesProvider.get()));
            });
            // This entry is cast to SettingsSubcomponent.Builder. The dispatcher chooses a factory
            // by the key class, ReportProblemFragment, not by the builder type.
            builder.put(ReportProblemFragment.class, (Provider<SettingsSubcomponent.Builder>) () -> fragment -> {
                Preconditions.checkNotNull(fragment);
                return instance -> ReportProblemFragmentInjector.injectPresenter(instance, new ReportProblemPresenter(
                        AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.deviceInfoProvider.get()));
            });
            builder.put(ProfileFragment.class, (Provider<ProfileFragmentSubcomponent.Builder>) () -> fragment -> {
                Preconditions.checkNotNull(fragment);
                // A new ProfileFragmentComponentImpl per created fragment, so each profile
                // fragment keeps its own memoized flag.
                return new ProfileFragmentComponentImpl(fragment);
            });
            builder.put(WebScreenFragment.class, (Provider<WebScreenFragmentSubcomponent.Builder>) () -> fragment -> {
                Preconditions.checkNotNull(fragment);
                return new WebScreenFragmentComponentImpl(fragment);
            });
            return DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
        }

        @Override
        public void inject(SettingActivity activity) {
            // One dispatcher instance goes to both setters below, so the activity's two injector
            // fields dispatch over the same map.
            DispatchingAndroidInjector<Object> injector = getInjectorMap();
            SwipeBackBinder.setInjector(activity, injector);
            SettingActivityInjection.injectActivityInjector(activity, injector);
        }
    }

    /** Activity-scoped component for UpdateProfileActivity: the app-wide map plus its profile fragment. */
    private final class UpdateProfileActivityComponentImpl implements UpdateProfileActivityInjector {
        private UpdateProfileActivityComponentImpl(UpdateProfileActivity activity) {}

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void inject(UpdateProfileActivity activity) {
            // Only ProfileFragment is added. The update-profile screen reuses the component class
            // the settings screen uses for it, so the profile presenter is built the same way in
            // both places.
            MapBuilder builder = MapBuilder.newMapBuilder(AppComponent2.this.createInjectorMap().size() + 1);
            builder.putAll(AppComponent2.this.createInjectorMap());
            builder.put(ProfileFragment.class, (Provider<ProfileComponent.Builder>) () -> fragment -> {
                Preconditions.checkNotNull(fragment);
                return new ProfileFragmentComponentImpl(fragment);
            });
            UpdateProfileInjector.injectAndroidInjector(activity,
                    DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap()));
        }
    }

    private final class TrackDownloadComponentImpl implements TrackDownloadServiceInjector {
        private TrackDownloadComponentImpl(final TrackDownloadService service) {
        }

        /**
         * The download service gets the download manager, the tracker as its download listener and
         * the offline manager as its download session. The tracker and the offline manager are the
         * same memoized objects the application receives at startup, so the service updates the
         * download state the rest of the app observes.
         */
        private TrackDownloadService injectDownloadService(final TrackDownloadService service) {
            ma.dravano.player.local.TrackDownloadServiceInjector.injectDownloadManager(service, AppComponent2.this.downloadManagerProvider.get());
            ma.dravano.player.local.TrackDownloadServiceInjector.injectDownloadListener(service, AppComponent2.this.downloadTrackerProvider.get());
            ma.dravano.player.local.TrackDownloadServiceInjector.injectDownloadSession(service, AppComponent2.this.offlineManagerProvider.get());
            return service;
        }

        @Override
        public void inject(final TrackDownloadService service) {
            this.injectDownloadService(service);
        }
    }

    private final class TrackDownloadComponentBuilder implements TrackDownloadServiceInjector.Builder {
        @Override
        public TrackDownloadServiceInjector create(final TrackDownloadService service) {
            Preconditions.checkNotNull(service);
            return new TrackDownloadComponentImpl(service);
        }
    }

    private final class TrackPlayerComponentImpl implements TrackPlayerServiceInjector {
        private TrackPlayerComponentImpl(final TrackPlayerService service) {
        }

        /**
         * The service receives both the cache data source factory and the download cache itself,
         * so downloaded tracks play from the cache.
         */
        private TrackPlayerService injectTrackPlayerService(final TrackPlayerService service) {
            // Fourteen root objects are set here. Each get() resolves its own graph on the first
            // call, so the first track service injection can be what builds the playback and
            // download stacks.
            ServiceFieldInjector.setAudioManager(service, AppComponent2.this.audioManagerProvider.get());
            ServiceFieldInjector.setPreferences(service, AppComponent2.this.playerPreferencesProvider.get());
            ServiceFieldInjector.setPlayerTypeStore(service, AppComponent2.this.playerTypeStoreProvider.get());
            // setTrackApi receives the main REST client, whose OkHttp client carries the auth
            // interceptor and token authenticator.
            ServiceFieldInjector.setTrackApi(service, AppComponent2.this.luxeServicesProvider.get());
            ServiceFieldInjector.setPlaybackController(service, AppComponent2.this.playbackControllerProvider.get());
            ServiceFieldInjector.setAnalytics(service, AppComponent2.this.analyticsManagerProvider.get());
            ServiceFieldInjector.setDataSourceFactory(service, AppComponent2.this.cacheDataSourceFactoryProvider.get());
            ServiceFieldInjector.setAdProvider(service, AppComponent2.this.advertisementRepositoryProvider.get());
            ServiceFieldInjector.setDownloadCache(service, AppComponent2.this.downloadCacheProvider.get());
            ServiceFieldInjector.setMediaSessionProvider(service, AppComponent2.this.mediaSessionProviderProvider.get());
            ServiceFieldInjector.setEventBus(service, AppComponent2.this.eventBusProvider.get());
            ServiceFieldInjector.setAuthManager(service, AppComponent2.this.authManagerProvider.get());
            // setLocalStore receives the offline manager, the same instance the download service
            // uses as its download session.
            ServiceFieldInjector.setLocalStore(service, AppComponent2.this.offlineManagerProvider.get());
            ServiceFieldInjector.setAudioFilterEffects(service, AppComponent2.this.audioFilterEffectsProvider.get());
            return service;
        }

        @Override
        public void inject(final TrackPlayerService service) {
            this.injectTrackPlayerService(service);
        }
    }

    private final class TrackPlayerComponentBuilder implements TrackPlayerServiceInjector.Builder {
        @Override
        public TrackPlayerServiceInjector create(final TrackPlayerService service) {
            Preconditions.checkNotNull(service);
            return new TrackPlayerComponentImpl(service);
        }
    }

    private final class RadioComponentImpl implements RadioServiceInjector {
        private RadioComponentImpl(final RadioService service) {
        }

        /**
         * Radio playback uses the stream data source factory, which carries the auth interceptor,
         * not the download data source factory the offline downloads use.
         */
        private RadioService injectRadioService(final RadioService service) {
            ma.dravano.player.RadioServiceInjector.injectPlayerTypeStore(service, AppComponent2.this.playerTypeStoreProvider.get());
            ma.dravano.player.RadioServiceInjector.injectRadioPreferences(service, AppComponent2.this.radioPreferencesProvider.get());
            ma.dravano.player.RadioServiceInjector.injectAudioManager(service, AppComponent2.this.audioManagerProvider.get());
            // The radio player controller was built with the same advertisement player manager and
            // player type store as the track controller and the video manager, so all three see
            // one ad state.
            ma.dravano.player.RadioServiceInjector.injectRadioPlayerController(service, AppComponent2.this.radioPlayerControllerProvider.get());
            // The show repository takes both REST services and the radio preferences. It is
            // memoized, so the radio service and the radio player and live broadcast presenters
            // share it.
            ma.dravano.player.RadioServiceInjector.injectShowRepository(service, AppComponent2.this.showRepositoryProvider.get());
            ma.dravano.player.RadioServiceInjector.injectDataSourceFactory(service, AppComponent2.this.streamDataSourceFactoryProvider.get());
            ma.dravano.player.RadioServiceInjector.injectAnalyticsTracker(service, AppComponent2.this.analyticsManagerProvider.get());
            ma.dravano.player.RadioServiceInjector.injectEventBus(service, AppComponent2.this.eventBusProvider.get());
            ma.dravano.player.RadioServiceInjector.injectMediaSessionHolder(service, AppComponent2.this.mediaSessionProviderProvider.get());
            return service;
        }

        @Override
        public void inject(final RadioService service) {
            this.injectRadioService(service);
        }
    }

    private final class RadioComponentBuilder implements RadioServiceInjector.Builder {
        @Override
        public RadioServiceInjector create(final RadioService service) {
            Preconditions.checkNotNull(service);
            return new RadioComponentImpl(service);
        }
    }

    /**
     * Subcomponent for the Android Auto browser service: the tab providers in root order, the auth
     * manager and the shared media session.
     */
    private final class AutoComponentImpl implements AutoServiceInjector {
        private AutoComponentImpl(final AutoService service) {
        }

        private AutoService injectAutoService(final AutoService service) {
            // autoItemsProvider is memoized, so every injection of the auto service gets the same
            // list of tab providers, created once.
            ma.dravano.auto.AutoServiceInjector.injectMediaItemProviders(service, AppComponent2.this.autoItemsProvider.get());
            ma.dravano.auto.AutoServiceInjector.injectAuthManager(service, AppComponent2.this.authManagerProvider.get());
            ma.dravano.auto.AutoServiceInjector.injectMediaSessionProvider(service, AppComponent2.this.mediaSessionProviderProvider.get());
            return service;
        }

        @Override
        public void inject(final AutoService service) {
            this.injectAutoService(service);
        }
    }

    private final class AutoComponentBuilder implements AutoServiceInjector.Builder {
        @Override
        public AutoServiceInjector create(final AutoService service) {
            Preconditions.checkNotNull(service);
            return new AutoComponentImpl(service);
        }
    }

    /**
     * The live chat room (ReactActivity with its ReactFragment) and the quiz game (QuestionActivity with its
     * QuestionFragment). Each activity dispatches to its one fragment; the dashboard's injector map takes the
     * fragment factories as well (the chat room also opens inside the live broadcast).
     */
    private Provider<app.dravano.navigation.ReactActivityInjector.Builder> reactActivityInjectorProvider;
    private Provider<app.dravano.navigation.QuestionActivityInjector.Builder> questionActivityInjectorProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private DispatchingAndroidInjector<Object> fragmentInjector(Class<?> fragmentClass, Provider factory) {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(1);
        mapBuilder.put(fragmentClass, factory);
        // The string-keyed map is empty, so lookups use only the one class key.
        return DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
    }

    private final class ReactActivityComponentBuilder implements app.dravano.navigation.ReactActivityInjector.Builder {
        @Override
        public app.dravano.navigation.ReactActivityInjector create(app.dravano.ma.ui.radio.react.ReactActivity activity) {
            Preconditions.checkNotNull(activity);
            // Each inject builds a new one-entry dispatcher, so the react activity gets a new map
            // every time it is injected.
            return instance -> app.dravano.ma.ui.radio.react.ReactActivityInjector.injectActivity(instance,
                    fragmentInjector(app.dravano.ma.ui.radio.react.ReactFragment.class, (Provider<?>) ReactFragmentComponentFactory::new));
        }
    }

    /**
     * Implements both builder interfaces, so one class is the factory behind ReactFragment both in
     * the react activity's one-entry map and in the dashboard's map.
     */
    final class ReactFragmentComponentFactory implements app.dravano.ma.ui.radio.react.ReactFragmentComponent.ReactFragmentComponentBuilder,
            app.dravano.ma.ui.home.ReactSubcomponent.Factory {
        @Override
        public AndroidInjector<app.dravano.ma.ui.radio.react.ReactFragment> create(app.dravano.ma.ui.radio.react.ReactFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // The user is read at injection: the one signed in when the chat room opens.
            return instance -> app.dravano.ma.ui.radio.react.ReactFragmentInjector.injectFragment(instance,
                    app.dravano.ma.ui.radio.react.ReactPresenter_Factory.newReactPresenter(authManagerProvider.get().getUser(),
                            socketConnectionProvider.get(), eventBusProvider.get(), mainSchedulerProvider.get()));
        }
    }

    private final class QuestionActivityComponentBuilder implements app.dravano.navigation.QuestionActivityInjector.Builder {
        @Override
        public app.dravano.navigation.QuestionActivityInjector create(app.dravano.ma.ui.game.QuestionActivity activity) {
            Preconditions.checkNotNull(activity);
            // Assigns the activity's injector field directly instead of going through an injector
            // helper. Since this code sits in another package, the field has to be public for this
            // line to compile.
            return instance -> instance.injector =
                    fragmentInjector(app.dravano.ma.ui.game.QuestionFragment.class, (Provider<?>) QuestionFragmentComponentFactory::new);
        }
    }

    final class QuestionFragmentComponentFactory implements app.dravano.ma.ui.home.QuestionSubcomponent.Factory {
        @Override
        public AndroidInjector<app.dravano.ma.ui.game.QuestionFragment> create(app.dravano.ma.ui.game.QuestionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // A new QuestionPresenter per fragment injection, over the shared socket connection,
            // the main REST client and the event bus. These are the same socket and bus the chat
            // room and live broadcast use.
            return instance -> app.dravano.ma.ui.game.QuestionFragment_MembersInjector.injectPresenter(instance,
                    new app.dravano.ma.ui.game.QuestionPresenter(socketConnectionProvider.get(), luxeServicesProvider.get(), eventBusProvider.get()));
        }
    }

    private final class SearchingComponentBuilder implements SearchingActivityInjector.Builder {
        @Override
        public SearchingActivityInjector create(SearchingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SearchingComponent(activity);
        }
    }

    /**
     * Per-activity component for search. It adds SearchingFragment and SearchListFragment to the
     * root map. The list fragment's component reads its playlists, tracks, count and query from
     * the fragment itself.
     */
    private final class SearchingComponent implements SearchingActivityInjector {
        private Provider<SearchingFragmentSubcomponent.Builder> searchFragmentFactoryProvider;
        private Provider<SearchListFragmentSubcomponent.Builder> searchListFactoryProvider;

        private SearchingComponent(SearchingActivity activity) {
            initialize(activity);
        }

        @Override
        public void inject(SearchingActivity activity) {
            injectSearchingActivity(activity);
        }

        /**
         * A new dispatcher on every call, over a new copy of the root map plus the two search
         * fragments.
         */
        private DispatchingAndroidInjector<Object> getInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Injector factories of the app-wide classes plus this screen's fragments.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            // The +2 matches the two fragment keys added below. Neither key appears in the root
            // map.
            MapBuilder builder = MapBuilder.newMapBuilder(createInjectorMap().size() + 2);
            builder.putAll(createInjectorMap());
            builder.put(SearchingFragment.class, searchFragmentFactoryProvider);
            builder.put(SearchListFragment.class, searchListFactoryProvider);
            return builder.build();
        }

        private SearchingActivity injectSearchingActivity(SearchingActivity instance) {
            SwipeBackBinder.setInjector(instance, getInjectorMap());
            return instance;
        }

        private void initialize(final SearchingActivity activity) {
            this.searchFragmentFactoryProvider = new Provider<SearchingFragmentSubcomponent.Builder>() {
                @Override
                public SearchingFragmentSubcomponent.Builder get() {
                    return new SearchingFragmentComponentBuilder();
                }
            };
            this.searchListFactoryProvider = new Provider<SearchListFragmentSubcomponent.Builder>() {
                @Override
                public SearchListFragmentSubcomponent.Builder get() {
                    return new SearchListFragmentComponentBuilder();
                }
            };
        }

        private final class SearchListFragmentComponentBuilder implements SearchListFragmentSubcomponent.Builder {
            @Override
            public SearchListFragmentSubcomponent create(SearchListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SearchListFragmentComponentImpl(fragment);
            }
        }

        private final class SearchingFragmentComponentBuilder implements SearchingFragmentSubcomponent.Builder {
            @Override
            public SearchingFragmentSubcomponent create(SearchingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SearchingFragmentComponentImpl(fragment);
            }
        }

        private final class SearchListFragmentComponentImpl implements SearchListFragmentSubcomponent {
            /**
             * Each of these four values is read from the fragment through its own factory and
             * memoized for this fragment's component. loadedCountProvider gets its Integer from
             * SearchTypeFactory.
             */
            private Provider<List<CoverPlaylist>> coverPlaylistsProvider;
            private Provider<List<Track>> tracksProvider;
            private Provider<Integer> loadedCountProvider;
            private Provider<String> searchQueryProvider;
            private Provider<SearchListFragment> fragmentProvider;

            private SearchListFragmentComponentImpl(SearchListFragment fragment) {
                initialize(fragment);
            }

            private void initialize(SearchListFragment fragment) {
                // As in the email fragment component, the fragment provider is assigned inside
                // this call. The three lines after it read that field, so this line must stay
                // first, or their factories would capture null.
                this.coverPlaylistsProvider = DoubleCheck.provider(SearchPlaylistsFactory.create(this.fragmentProvider = InstanceFactory.create(fragment)));
                this.tracksProvider = DoubleCheck.provider(SearchListTracksFactory.create(this.fragmentProvider));
                this.loadedCountProvider = DoubleCheck.provider(SearchTypeFactory.create(this.fragmentProvider));
                this.searchQueryProvider = DoubleCheck.provider(SearchTextFactory.create(this.fragmentProvider));
            }

            private SearchListPresenter createPresenter() {
                // The arguments are positional: the four fragment values first, then the REST
                // client, playback controller, auth manager, event bus and analytics manager. If
                // SearchListPresenter's constructor changes order, this line must follow.
                return new SearchListPresenter(this.coverPlaylistsProvider.get(), this.tracksProvider.get(), this.loadedCountProvider.get(), this.searchQueryProvider.get(), AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.playbackControllerProvider.get(), AppComponent2.this.authManagerProvider.get(), AppComponent2.this.eventBusProvider.get(), AppComponent2.this.analyticsManagerProvider.get());
            }

            private SearchListFragment injectSearchListFragment(SearchListFragment instance) {
                SearchListPresenterInjector.injectPresenter(instance, createPresenter());
                return instance;
            }

            @Override
            public void inject(SearchListFragment instance) {
                injectSearchListFragment(instance);
            }
        }

        private final class SearchingFragmentComponentImpl implements SearchingFragmentSubcomponent {
            private SearchingFragmentComponentImpl(SearchingFragment fragment) {
            }

            private SearchingFragment injectSearchingFragment(SearchingFragment instance) {
                SearchingFragment_MembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }

            private SearchPresenter createPresenter() {
                // SearchPresenter has no fragment-specific values, so this component keeps no
                // providers and builds a new presenter over root objects on each inject.
                return new SearchPresenter(AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.playbackControllerProvider.get(), AppComponent2.this.firebaseAnalyticsProvider.get(), AppComponent2.this.eventBusProvider.get(), AppComponent2.this.analyticsManagerProvider.get(), AppComponent2.this.authManagerProvider.get());
            }

            @Override
            public void inject(SearchingFragment instance) {
                injectSearchingFragment(instance);
            }
        }
    }


    private final class TrackInfoActivityBuilder implements TrackInfoActivityInjector.Builder {
        @Override
        public TrackInfoActivityInjector create(TrackInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new TrackInfoActivityComponentImpl(activity);
        }
    }

    /**
     * Per-activity component for track info. It keeps three values read from the activity and adds
     * the TrackInfoFragment entry to the root map. The fragment's presenter combines those values
     * with root objects.
     */
    private final class TrackInfoActivityComponentImpl implements TrackInfoActivityInjector {
        private Provider<TrackInfoFragmentSubcomponent.TrackInfoFragmentBuilder> trackInfoFragmentBuilderProvider;
        private Provider<TrackInfoActivity> trackInfoActivityProvider;
        private Provider<Track> trackProvider;
        private Provider<Boolean> showRemovePlaylistOptionProvider;
        private Provider<CoverPlaylist> coverPlaylistProvider;

        private TrackInfoActivityComponentImpl(TrackInfoActivity activity) {
            initialize(activity);
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesByClass(), Collections.emptyMap());
        }

        // The app-wide injector factories plus the one for this activity's fragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesByClass() {
            // The size hint is the root size plus one, for the TrackInfoFragment key.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(createInjectorMap().size() + 1);
            mapBuilder.putAll(createInjectorMap());
            mapBuilder.put(TrackInfoFragment.class, trackInfoFragmentBuilderProvider);
            return mapBuilder.build();
        }

        private void initialize(TrackInfoActivity activity) {
            trackInfoFragmentBuilderProvider = new Provider<TrackInfoFragmentSubcomponent.TrackInfoFragmentBuilder>() {
                @Override
                public TrackInfoFragmentSubcomponent.TrackInfoFragmentBuilder get() {
                    return new TrackInfoFragmentBuilder();
                }
            };
            // trackInfoActivityProvider is assigned inside this call. The next two lines read that
            // field, so this statement must stay first.
            trackProvider = DoubleCheck.provider(TrackFactory.create(
                    trackInfoActivityProvider = InstanceFactory.create(activity)));
            showRemovePlaylistOptionProvider = DoubleCheck.provider(ShowRemovePlaylistOptionFactory.create(trackInfoActivityProvider));
            coverPlaylistProvider = DoubleCheck.provider(CoverPlaylistFactory.create(trackInfoActivityProvider));
        }

        private TrackInfoActivity injectTrackInfoActivity(TrackInfoActivity activity) {
            SwipeBackBinder.setInjector(activity, dispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(TrackInfoActivity activity) {
            injectTrackInfoActivity(activity);
        }

        private final class TrackInfoFragmentComponentImpl implements TrackInfoFragmentSubcomponent {
            private TrackInfoFragmentComponentImpl(TrackInfoFragment fragment) {}

            /**
             * A new presenter is built per injection.
             */
            private TrackInfoPresenter trackInfoPresenter() {
                // Twelve positional arguments: the three per-activity values, then nine root
                // objects. A reordering of TrackInfoPresenter's constructor must be mirrored here.
                // The track, flag and playlist are the memoized ones, so two fragments in one
                // activity share them.
                return new TrackInfoPresenter(TrackInfoActivityComponentImpl.this.trackProvider.get(),
                        TrackInfoActivityComponentImpl.this.showRemovePlaylistOptionProvider.get(),
                        TrackInfoActivityComponentImpl.this.coverPlaylistProvider.get(),
                        AppComponent2.this.playbackControllerProvider.get(),
                        AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.firebaseAnalyticsProvider.get(),
                        AppComponent2.this.eventBusProvider.get(), AppComponent2.this.authManagerProvider.get(),
                        AppComponent2.this.offlineManagerProvider.get(), AppComponent2.this.playerPreferencesProvider.get(),
                        AppComponent2.this.autoDownloadStoreProvider.get(), AppComponent2.this.mainSchedulerProvider.get());
            }

            private TrackInfoFragment injectTrackInfoFragment(TrackInfoFragment fragment) {
                TrackInfoPresenterInjector.injectPresenter(fragment, trackInfoPresenter());
                return fragment;
            }

            @Override
            public void inject(TrackInfoFragment fragment) {
                injectTrackInfoFragment(fragment);
            }
        }

        private final class TrackInfoFragmentBuilder implements TrackInfoFragmentSubcomponent.TrackInfoFragmentBuilder {
            @Override
            public TrackInfoFragmentSubcomponent create(TrackInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TrackInfoFragmentComponentImpl(fragment);
            }
        }
    }

    private final class SharingSubcomponentBuilder implements SharingActivityInjector.Builder {
        @Override
        public SharingActivityInjector create(SharingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SharingSubcomponentImpl(activity);
        }
    }

    /**
     * Per-activity component for sharing. Four strings are read from the activity and shared by
     * the SharingFragments it hosts.
     */
    private final class SharingSubcomponentImpl implements SharingActivityInjector {
        private Provider<SharingFragmentSubcomponent.SharingFragmentSubcomponentBuilder> sharingFragmentBuilderProvider;
        private Provider<SharingActivity> sharingActivityInstanceProvider;
        private Provider<String> titleProvider;
        private Provider<String> subtitleProvider;
        private Provider<String> shareTextProvider;
        private Provider<String> shareUrlProvider;

        private SharingSubcomponentImpl(SharingActivity activity) {
            initializeBindings(activity);
        }

        private DispatchingAndroidInjector<Object> getInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
        }

        // The app-wide entries plus SharingFragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorMap() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(createInjectorMap().size() + 1);
            mapBuilder.putAll(createInjectorMap());
            mapBuilder.put(SharingFragment.class, this.sharingFragmentBuilderProvider);
            return mapBuilder.build();
        }

        private void initializeBindings(SharingActivity activity) {
            // Each get() returns a new builder, and every builder's subcomponent reads this
            // activity's four string providers.
            this.sharingFragmentBuilderProvider = new Provider<SharingFragmentSubcomponent.SharingFragmentSubcomponentBuilder>() {
                @Override
                public SharingFragmentSubcomponent.SharingFragmentSubcomponentBuilder get() {
                    return new SharingFragmentSubcomponentBuilder();
                }
            };
            this.sharingActivityInstanceProvider = InstanceFactory.create(activity);
            // Each string is read from the activity on its first get() and kept for this activity
            // component, so every SharingFragment in it gets the same values.
            this.titleProvider = DoubleCheck.provider(TitleFactory.create(this.sharingActivityInstanceProvider));
            this.subtitleProvider = DoubleCheck.provider(SubtitleFactory.create(this.sharingActivityInstanceProvider));
            this.shareTextProvider = DoubleCheck.provider(ImageUrlFactory.create(this.sharingActivityInstanceProvider));
            this.shareUrlProvider = DoubleCheck.provider(ShareLinkFactory.create(this.sharingActivityInstanceProvider));
        }

        private SharingActivity injectSharingActivity(SharingActivity instance) {
            SwipeBackBinder.setInjector(instance, getInjector());
            return instance;
        }

        @Override
        public void inject(SharingActivity activity) {
            injectSharingActivity(activity);
        }

        private final class SharingFragmentSubcomponentBuilder implements SharingFragmentSubcomponent.SharingFragmentSubcomponentBuilder {
            @Override
            public SharingFragmentSubcomponent create(SharingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SharingFragmentSubcomponentImpl(fragment);
            }
        }

        private final class SharingFragmentSubcomponentImpl implements SharingFragmentSubcomponent {
            private SharingFragmentSubcomponentImpl(SharingFragment fragment) {
            }

            private SharingPresenter getSharingPresenter() {
                // The argument order is title, subtitle, the ImageUrlFactory value, then the
                // ShareLinkFactory value.
                return PresenterFactory.providePresenter(SharingSubcomponentImpl.this.titleProvider.get(), SharingSubcomponentImpl.this.subtitleProvider.get(), SharingSubcomponentImpl.this.shareTextProvider.get(), SharingSubcomponentImpl.this.shareUrlProvider.get());
            }

            private SharingFragment injectSharingFragment(SharingFragment instance) {
                SharingFragmentInjector.injectPresenter(instance, getSharingPresenter());
                return instance;
            }

            @Override
            public void inject(SharingFragment fragment) {
                injectSharingFragment(fragment);
            }
        }
    }

    /**
     * The library tab's fragments and the user playlist screens they open. They are hosted by the
     * dashboard, which is their navigator (collection tabs, podcast shows, the toolbar's
     * destinations): each presenter takes it from the fragment's activity when injected.
     */
    private final class CreateUserPlaylistFragmentComponentImpl implements app.dravano.ma.ui.home.CreateUserPlaylistSubcomponent {
        /**
         * The inject lambda receives the fragment itself, and the playlist, the track to add and
         * the should-add-cover flag are read from it on every inject, not memoized. A new
         * presenter is built each time.
         */
        @Override
        public void inject(app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment fragment) {
            app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistInjector.injectPresenter(fragment, new app.dravano.ma.ui.userplaylist.create.UserPlaylistCreatePresenter(
                    app.dravano.ma.ui.userplaylist.create.CoverPlaylistProvider.providePlaylist(fragment), app.dravano.ma.ui.userplaylist.create.TrackToAddProvider.provideTrack(fragment),
                    AppComponent2.this.eventBusProvider.get(), AppComponent2.this.mainSchedulerProvider.get(),
                    AppComponent2.this.luxeServicesProvider.get(), app.dravano.ma.ui.userplaylist.create.ShouldAddCoverProvider.provideShouldAddCover(fragment)));
        }
    }

    private final class AddPlaylistTrackFragmentComponentImpl implements app.dravano.ma.ui.home.AddPlaylistTrackSubcomponent {
        @Override
        public void inject(app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragment fragment) {
            // The track is read from the fragment on each inject. The presenter also gets the
            // auto-download store and offline manager, the same objects the track info and
            // collection screens use.
            app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentInjector.injectTrackPresenter(fragment, new app.dravano.ma.ui.userplaylist.addtrack.AddTrackPresenter(
                    app.dravano.ma.ui.userplaylist.addtrack.TrackFactory.provideTrack(fragment), AppComponent2.this.luxeServicesProvider.get(),
                    AppComponent2.this.authManagerProvider.get(), AppComponent2.this.autoDownloadStoreProvider.get(),
                    AppComponent2.this.offlineManagerProvider.get()));
        }
    }

    private final class PlaylistCollectionFragmentComponentImpl implements app.dravano.ma.ui.home.PlaylistCollectionSubcomponent {
        @Override
        public void inject(app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment fragment) {
            // The navigator is the hosting activity, cast to TrackCollectionNavigator. A host that
            // does not implement that interface fails with ClassCastException at inject.
            app.dravano.ma.ui.cover.collection.PlaylistCollectionFragmentInjector.injectPresenter(fragment, app.dravano.ma.ui.cover.collection.CoverPlaylistPresenterFactory.newInstance(
                    AppComponent2.this.luxeServicesProvider.get(),
                    (app.dravano.ui.collection.TrackCollectionPresenter.TrackCollectionNavigator) fragment.getActivity(),
                    AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.autoDownloadStoreProvider.get(),
                    AppComponent2.this.authManagerProvider.get(), AppComponent2.this.offlineManagerProvider.get()));
        }
    }

    private final class TrackCollectionFragmentComponentImpl implements app.dravano.ma.ui.home.TrackCollectionSubcomponent {
        @Override
        public void inject(app.dravano.ui.collection.TrackCollectionFragment fragment) {
            // The same activity is cast to both PodcastHomeNavigator and TrackCollectionNavigator,
            // so the host must implement both interfaces. Both REST services go in: the main one
            // and the one whose client adds the cache interceptor.
            app.dravano.ui.collection.TrackCollectionFragmentInjector.injectPresenter(fragment, new app.dravano.ui.collection.TrackCollectionPresenter(
                    app.dravano.ui.collection.TrackTypeFactory.provideTrackType(fragment),
                    AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.serverLuxeServicesProvider.get(),
                    AppComponent2.this.playbackControllerProvider.get(),
                    (app.dravano.ma.ui.podcast.PodcastHomePresenter.PodcastHomeNavigator) fragment.getActivity(),
                    AppComponent2.this.firebaseAnalyticsProvider.get(), AppComponent2.this.eventBusProvider.get(),
                    (app.dravano.ui.collection.TrackCollectionPresenter.TrackCollectionNavigator) fragment.getActivity(),
                    AppComponent2.this.offlineManagerProvider.get(), AppComponent2.this.downloadTrackerProvider.get(),
                    AppComponent2.this.playerPreferencesProvider.get(), AppComponent2.this.luxePreferencesProvider.get(),
                    AppComponent2.this.authManagerProvider.get()));
        }
    }

    private final class UserPlaylistTrackFragmentComponentImpl implements app.dravano.ma.ui.home.UserPlaylistTrackSubcomponent {
        @Override
        public void inject(app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment fragment) {
            // The playlist, edit mode, source id and source type are read from the fragment's own
            // factories on each inject. The hosting activity is cast to TrackCollectionNavigator.
            app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragmentInjector.injectPresenter(fragment, new app.dravano.ma.ui.userplaylist.detail.UserPlaylistDetailPresenter(
                    app.dravano.ma.ui.userplaylist.detail.CoverPlaylistFactory.providePlaylist(fragment), AppComponent2.this.luxeServicesProvider.get(),
                    app.dravano.ma.ui.userplaylist.detail.EditModeFactory.provideEditMode(fragment), app.dravano.ma.ui.userplaylist.detail.SourceIdFactory.provideSourceId(fragment),
                    app.dravano.ma.ui.userplaylist.detail.SourceTypeFactory.provideSourceType(fragment), AppComponent2.this.serverLuxeServicesProvider.get(),
                    AppComponent2.this.playbackControllerProvider.get(), AppComponent2.this.downloadTrackerProvider.get(),
                    AppComponent2.this.offlineManagerProvider.get(), AppComponent2.this.eventBusProvider.get(),
                    AppComponent2.this.authManagerProvider.get(),
                    (app.dravano.ui.collection.TrackCollectionPresenter.TrackCollectionNavigator) fragment.getActivity(),
                    AppComponent2.this.firebaseAnalyticsProvider.get(), AppComponent2.this.autoDownloadStoreProvider.get()));
        }
    }

    /**
     * Scope for one AlbumInfoActivity: its album is read once from the intent and shared by the
     * AlbumInfoFragment it hosts, which is injected through this activity's own injector.
     */
    private final class AlbumInfoActivityComponentImpl implements app.dravano.navigation.AlbumInfoActivityInjector {
        private Provider<app.dravano.ma.ui.album.albumInfo.AlbumInfoComponent.Builder> albumInfoFragmentInjectorProvider;
        private Provider<ma.dravano.model.covers.Album> albumProvider;

        private AlbumInfoActivityComponentImpl(app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity activity) {
            albumInfoFragmentInjectorProvider = AlbumInfoFragmentComponentFactory::new;
            // The album is read once from the activity wrapper, on the first fragment injection,
            // and then shared.
            albumProvider = DoubleCheck.provider(app.dravano.ma.ui.album.albumInfo.AlbumInfoModule_ProvideAlbumFactory.create(
                    InstanceFactory.create(activity)));
        }

        // The app-wide injector factories plus the one for this activity's fragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // The size hint is the root size plus one, for AlbumInfoFragment.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(createInjectorMap().size() + 1);
            mapBuilder.putAll(createInjectorMap());
            mapBuilder.put(app.dravano.ma.ui.album.albumInfo.AlbumInfoFragment.class, albumInfoFragmentInjectorProvider);
            return DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
        }

        @Override
        public void inject(app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity activity) {
            app.dravano.ma.ui.view.SwipeBackBinder.setInjector(activity, dispatchingAndroidInjector());
        }

        private final class AlbumInfoFragmentComponentImpl implements app.dravano.ma.ui.album.albumInfo.AlbumInfoComponent {
            private AlbumInfoFragmentComponentImpl(app.dravano.ma.ui.album.albumInfo.AlbumInfoFragment fragment) {}

            @Override
            public void inject(app.dravano.ma.ui.album.albumInfo.AlbumInfoFragment fragment) {
                // Every fragment presenter in this activity gets the one album memoized by the
                // enclosing activity component.
                app.dravano.ma.ui.album.albumInfo.AlbumInfoFragment_MembersInjector.injectPresenter(fragment,
                        new app.dravano.ma.ui.album.albumInfo.AlbumInfoPresenter(albumProvider.get()));
            }
        }

        private final class AlbumInfoFragmentComponentFactory implements app.dravano.ma.ui.album.albumInfo.AlbumInfoComponent.Builder {
            @Override
            public app.dravano.ma.ui.album.albumInfo.AlbumInfoComponent create(app.dravano.ma.ui.album.albumInfo.AlbumInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AlbumInfoFragmentComponentImpl(fragment);
            }
        }
    }

    private final class AlbumInfoActivityComponentFactory implements app.dravano.navigation.AlbumInfoActivityInjector.Builder {
        @Override
        public app.dravano.navigation.AlbumInfoActivityInjector create(app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AlbumInfoActivityComponentImpl(activity);
        }
    }

    private final class LibraryFragmentComponentImpl implements app.dravano.ma.ui.home.LibrarySubcomponent {
        @Override
        public void inject(app.dravano.ma.ui.library.LibraryFragment fragment) {
            // The activity is cast to TrackCollectionNavigator and to PlaybackEventListener, so
            // the dashboard host must implement both. The presenter gets both REST services, the
            // socket connection and the playback preferences.
            app.dravano.ma.ui.library.LibraryFragmentInjector.injectItem(fragment, new app.dravano.ma.ui.library.LibraryPresenter(
                    AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.serverLuxeServicesProvider.get(),
                    AppComponent2.this.authManagerProvider.get(),
                    (app.dravano.ui.collection.TrackCollectionPresenter.TrackCollectionNavigator) fragment.getActivity(),
                    AppComponent2.this.playbackControllerProvider.get(), AppComponent2.this.eventBusProvider.get(),
                    AppComponent2.this.firebaseAnalyticsProvider.get(), AppComponent2.this.offlineManagerProvider.get(),
                    AppComponent2.this.playerPreferencesProvider.get(), AppComponent2.this.socketConnectionProvider.get(),
                    (app.dravano.ma.ui.home.DashboardNavigator.PlaybackEventListener) fragment.getActivity(),
                    AppComponent2.this.luxePreferencesProvider.get()));
        }
    }

    /**
     * Activity-scoped injector for UserPlaylistInfoActivity: the playlist comes from the activity's
     * "extra_info_playlist" extra; the REST client, event bus, offline manager and auto-download
     * store are the app component's.
     */
    private final class UserPlaylistInfoSubcomponentImpl implements UserPlaylistInfoActivityInjector {
        private UserPlaylistInfoSubcomponentImpl(UserPlaylistInfoActivity activity) {
        }

        private CoverPlaylistPresenter getCoverPlaylistPresenter(UserPlaylistInfoActivity activity) {
            // The playlist is unwrapped from the intent extra each time a presenter is built.
            // Nothing is memoized, so re-injecting reads the intent again.
            return new CoverPlaylistPresenter(
                    org.parceler.Parcels.unwrap(activity.getIntent().getParcelableExtra("extra_info_playlist")),
                    AppComponent2.this.luxeServicesProvider.get(), AppComponent2.this.eventBusProvider.get(),
                    AppComponent2.this.offlineManagerProvider.get(), AppComponent2.this.autoDownloadStoreProvider.get());
        }

        @Override
        public void inject(UserPlaylistInfoActivity activity) {
            // Both fields are set directly, so they must be public for this assignment. The REST
            // client is given to the activity as well as to its presenter.
            activity.presenter = getCoverPlaylistPresenter(activity);
            activity.luxeServices = AppComponent2.this.luxeServicesProvider.get();
        }
    }

    /**
     * Injects the what's-new dialog's presenter: the items come from the activity's
     * "whats_new_features" extra, the flag that shows the dialog from the what's-new preferences.
     */
    private final class WhatsNewDialogActivityComponentImpl implements app.dravano.navigation.WhatsNewDialogActivityInjector {
        @Override
        public void inject(app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity activity) {
            // The feature list is unwrapped from the intent at inject time. getWhatsNewPrefs()
            // builds a new WhatsNewPrefs on each call, so this presenter holds its own instance.
            java.util.List<ma.dravano.model.WhatsNewItem> features =
                    org.parceler.Parcels.unwrap(activity.getIntent().getParcelableExtra("whats_new_features"));
            activity.setPresenter(new app.dravano.ma.ui.whatsNew.WhatsNewPresenter(features, getWhatsNewPrefs()));
        }
    }

    private final class WhatsNewDialogActivityComponentFactory implements app.dravano.navigation.WhatsNewDialogActivityInjector.Builder {
        @Override
        public app.dravano.navigation.WhatsNewDialogActivityInjector create(app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity activity) {
            Preconditions.checkNotNull(activity);
            // The activity is only null-checked. The component reads everything from the activity
            // that inject() receives.
            return new WhatsNewDialogActivityComponentImpl();
        }
    }

    private final class UserPlaylistInfoSubcomponentBuilder implements UserPlaylistInfoActivityInjector.Builder {
        @Override
        public UserPlaylistInfoActivityInjector create(UserPlaylistInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new UserPlaylistInfoSubcomponentImpl(activity);
        }
    }

    /**
     * The covers screens' fragments, which the dashboard opens. Their navigators are the activity
     * that hosts them (the dashboard implements each navigator interface), as in the dashboard's
     * own bindings; everything else comes from this component.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void putCoversInjectors(MapBuilder mapBuilder) {
        // Each entry is a provider lambda that returns a factory lambda, which returns an injector
        // lambda. created is the instance given to create() and goes unused; fragment is the one
        // given to inject(), which is where the presenter is built. The dispatcher passes the same
        // object to both.
        mapBuilder.put(app.dravano.ma.ui.cover.CoverHomeFragment.class,
                (Provider<AndroidInjector.Factory<app.dravano.ma.ui.cover.CoverHomeFragment>>) () -> created -> fragment ->
                        // The cache-backed service answers first (its failure is dropped), then the network.
                        app.dravano.ma.ui.cover.CoverHomeFragmentInjector.injectPresenter(fragment, new app.dravano.ma.ui.cover.CoverHomePresenter(
                                luxeServicesProvider.get(), (app.dravano.ma.ui.cover.CoverHomePresenter.PlaylistNavigator) fragment.getActivity(),
                                mainSchedulerProvider.get(), (app.dravano.ma.ui.home.DashboardNavigator.PlaybackEventListener) fragment.getActivity(),
                                eventBusProvider.get(), authManagerProvider.get(), socketConnectionProvider.get(),
                                serverLuxeServicesProvider.get())));
        // The playlist, its id, the auto-play flag and the play source come from the fragment's arguments.
        mapBuilder.put(app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment.class,
                (Provider<AndroidInjector.Factory<app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment>>) () -> created -> fragment ->
                        app.dravano.ma.ui.cover.coverdetail.CoverDetailFragmentInjector.injectPresenter(fragment,
                                app.dravano.ma.ui.cover.coverdetail.CoverDetailPresenterFactory.providerCoversDetailPresenter(
                                        app.dravano.ma.ui.cover.coverdetail.PlaylistIdProvider.getPlaylistId(fragment),
                                        app.dravano.ma.ui.cover.coverdetail.PlaylistProvider.getPlaylist(fragment),
                                        app.dravano.ma.ui.cover.coverdetail.IntFragmentFactory.provideValue(fragment),
                                        app.dravano.ma.ui.cover.coverdetail.UiSourceTypeProvider.getUiSourceType(fragment),
                                        luxeServicesProvider.get(), app.dravano.ma.ui.cover.coverdetail.BooleanFragmentFactory.provideFlag(fragment),
                                        playbackControllerProvider.get(), authManagerProvider.get(), eventBusProvider.get(),
                                        downloadTrackerProvider.get(), firebaseAnalyticsProvider.get())));
        // This CoverDetailFragment comes from app.dravano.ma.albumdetail. It is a different class
        // key from CoverTracksDetailFragment above, with an album, source type and source id from
        // its arguments.
        mapBuilder.put(app.dravano.ma.albumdetail.CoverDetailFragment.class,
                (Provider<AndroidInjector.Factory<app.dravano.ma.albumdetail.CoverDetailFragment>>) () -> created -> fragment ->
                        app.dravano.ma.albumdetail.AlbumDetailInjector.injectPresenter(fragment, new app.dravano.ma.albumdetail.CoverDetailPresenter(
                                app.dravano.ma.albumdetail.AlbumDetailAlbumFactory.provideAlbum(fragment),
                                app.dravano.ma.albumdetail.AlbumDetailSourceTypeFactory.provideUiSourceType(fragment),
                                app.dravano.ma.albumdetail.AlbumDetailSourceIdFactory.provideUiSourceId(fragment),
                                luxeServicesProvider.get(), playbackControllerProvider.get(), eventBusProvider.get(),
                                downloadTrackerProvider.get(), firebaseAnalyticsProvider.get())));
        // Track list: the list and its type come from the fragment. This presenter needs no
        // navigator cast.
        mapBuilder.put(app.dravano.ma.tracklist.TrackListFragment.class,
                (Provider<AndroidInjector.Factory<app.dravano.ma.tracklist.TrackListFragment>>) () -> created -> fragment ->
                        app.dravano.ma.tracklist.PresenterInjector.injectPresenter(fragment, new app.dravano.ma.tracklist.TrackListPresenter(
                                app.dravano.ma.tracklist.TrackListFactory.trackList(fragment),
                                app.dravano.ma.tracklist.TrackListTypeFactory.trackListType(fragment),
                                playbackControllerProvider.get(), eventBusProvider.get(), luxeServicesProvider.get())));
        // Playlist info: its fragment is injected through the activity's own injector, over the
        // playlist read once from the activity's intent.
        mapBuilder.put(app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity.class,
                (Provider<app.dravano.navigation.PlaylistInfoActivityInjector.Builder>) () -> activity -> injected -> {
                    // Built inside inject, so the playlist provider is new for each activity
                    // injection and memoized only within it. Every PlaylistInfoFragment injected
                    // through this activity's dispatcher shares that playlist.
                    Provider<CoverPlaylist> playlist = DoubleCheck.provider(
                            app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoModule_ProvidePlaylistFactory.create(InstanceFactory.create(injected)));
                    // This calls createInjectorMap, which calls putCoversInjectors again. There is
                    // no endless recursion, because this code runs only when a
                    // PlaylistInfoActivity is injected, not while the map is being built.
                    MapBuilder activityMap = MapBuilder.newMapBuilder(createInjectorMap().size() + 1);
                    activityMap.putAll(createInjectorMap());
                    activityMap.put(app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoFragment.class,
                            (Provider<app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoSubcomponent.Builder>) () -> created -> fragment ->
                                    app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoFragmentInjector.injectPresenter(fragment,
                                            new app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoPresenter(playlist.get(),
                                                    luxeServicesProvider.get(), eventBusProvider.get(), authManagerProvider.get())));
                    // The activity receives its own dispatcher over the rebuilt root map plus
                    // PlaylistInfoFragment.
                    app.dravano.ma.ui.view.SwipeBackBinder.setInjector(injected,
                            DispatchingAndroidInjector_Factory.newInstance(activityMap.build(), Collections.emptyMap()));
                });
    }

    /**
     * The one broadcast bridge the app shares: the dashboard marks it buffering or paused when it
     * sends the live broadcast to the background, and the live broadcast reads it back.
     */
    private final Provider<app.dravano.media.ui.player.liveBroadcast.PlayerBridge> playerBridgeProvider =
            DoubleCheck.provider(app.dravano.media.ui.player.liveBroadcast.PlayerBridgeProvider.getInstance());

    /**
     * The dashboard's podcasts tab and its live broadcast player. Their navigators are the
     * activity that hosts them (the dashboard implements each), as for the covers screens.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void putPodcastHomeAndLiveInjectors(MapBuilder mapBuilder) {
        // The cache-backed service answers first (its failure is dropped), then the network.
        mapBuilder.put(app.dravano.ma.ui.podcast.PodcastHomeFragment.class,
                (Provider<app.dravano.ma.ui.home.PodcastHomeSubcomponent.Factory>) () -> created -> fragment ->
                        app.dravano.ma.ui.podcast.PodcastHomeInjector.injectPresenter(fragment, app.dravano.ma.ui.podcast.PodcastHomePresenterFactory.newInstance(
                                luxeServicesProvider.get(), serverLuxeServicesProvider.get(),
                                (app.dravano.ma.ui.podcast.PodcastHomePresenter.PodcastHomeNavigator) fragment.getActivity(),
                                playbackControllerProvider.get(), mainSchedulerProvider.get(), firebaseAnalyticsProvider.get(),
                                eventBusProvider.get(), authManagerProvider.get(), socketConnectionProvider.get(),
                                (app.dravano.ma.ui.home.DashboardNavigator.PlaybackEventListener) fragment.getActivity())));
        // The start-react flag is read once from the fragment's arguments; the shows refresh every
        // interval the user module gives.
        mapBuilder.put(app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFragment.class,
                (Provider<app.dravano.ma.ui.home.LiveBroadcastSubcomponent.Factory>) () -> created -> fragment -> {
                    // A new memoized provider per fragment injection, so the flag is read once
                    // each time the fragment is injected.
                    Provider<Boolean> startReact = DoubleCheck.provider(
                            app.dravano.media.ui.player.liveBroadcast.StartReactProvider.create(InstanceFactory.create(fragment)));
                    // Twelve positional arguments. The activity is cast to PlayerEventListener,
                    // and the bridge is the one memoized instance the dashboard navigator and the
                    // radio player presenter also receive.
                    app.dravano.media.ui.player.liveBroadcast.LiveBroadcastInjector.injectPresenter(fragment,
                            new app.dravano.media.ui.player.liveBroadcast.LiveBroadcastPresenter(
                                    firebaseAnalyticsProvider.get(), authManagerProvider.get(), eventBusProvider.get(),
                                    socketConnectionProvider.get(), showRepositoryProvider.get(), radioPlayerControllerProvider.get(),
                                    constantIntProvider.get(), playerBridgeProvider.get(),
                                    mainSchedulerProvider.get(), (app.dravano.ma.ui.player.PlayerEventListener) fragment.getActivity(),
                                    sleepTimerManagerProvider.get(), startReact.get()));
                });
    }

    /**
     * The big players the dashboard hosts: track, radio and podcast video. Their PlayerEventListener
     * is the activity that hosts them (the dashboard), as in the dashboard's own bindings; the radio
     * presenter's refresh interval is the component's int constant.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void putPlayersInjectors(MapBuilder mapBuilder) {
        // TrackPlayerPresenter gets the advertisement player manager and the advertisement
        // repository. The playback controller was built with these same objects, so the ad state
        // this screen reads is the controller's.
        mapBuilder.put(app.dravano.ma.ui.player.track.TrackPlayerFragment.class,
                (Provider<app.dravano.ma.ui.home.TrackPlayerSubcomponent.Factory>) () -> created -> fragment ->
                        app.dravano.ma.ui.player.track.TrackPlayerFragmentMembersInjector.injectPresenter(fragment,
                                app.dravano.ma.ui.player.track.TrackPlayerPresenter_Factory.newInstance(
                                        analyticsManagerProvider.get(), luxePreferencesProvider.get(), playbackControllerProvider.get(),
                                        advertisementPlayerManagerProvider.get(), luxeServicesProvider.get(), playerPreferencesProvider.get(),
                                        eventBusProvider.get(), firebaseAnalyticsProvider.get(), advertisementRepositoryProvider.get(),
                                        mainSchedulerProvider.get(), (app.dravano.ma.ui.player.PlayerEventListener) fragment.getActivity(),
                                        downloadTrackerProvider.get(), authManagerProvider.get(), sleepTimerManagerProvider.get())));
        // RadioPlayerPresenter shares the show repository and the radio player controller with
        // RadioService, which is injected with the same memoized objects.
        mapBuilder.put(app.dravano.ma.ui.player.radio.RadioPlayerFragment.class,
                (Provider<app.dravano.ma.ui.home.RadioPlayerSubcomponent.Factory>) () -> created -> fragment ->
                        app.dravano.ma.ui.player.radio.RadioPlayerPresenterInjector.injectPresenter(fragment,
                                new app.dravano.ma.ui.player.radio.RadioPlayerPresenter(
                                        analyticsManagerProvider.get(), luxePreferencesProvider.get(), showRepositoryProvider.get(),
                                        radioPlayerControllerProvider.get(), eventBusProvider.get(), advertisementRepositoryProvider.get(),
                                        authManagerProvider.get(), sleepTimerManagerProvider.get(), socketConnectionProvider.get(),
                                        constantIntProvider.get(), firebaseAnalyticsProvider.get(),
                                        (app.dravano.ma.ui.player.PlayerEventListener) fragment.getActivity(),
                                        mainSchedulerProvider.get(), playerBridgeProvider.get())));
        // The video presenter gets the video playback controller and the video playback manager
        // that the controller was also built with. Both are memoized.
        mapBuilder.put(app.dravano.ma.ui.player.video.PodcastVideoPlayerFragment.class,
                (Provider<app.dravano.ma.ui.home.PodcastVideoPlayerSubcomponent.Factory>) () -> created -> fragment ->
                        app.dravano.ma.ui.player.video.VideoFragmentBinder.setPresenter(fragment,
                                new app.dravano.ma.ui.player.video.VideoPlayerPresenter(
                                        videoPlaybackControllerProvider.get(), mainSchedulerProvider.get(),
                                        (app.dravano.ma.ui.player.PlayerEventListener) fragment.getActivity(),
                                        videoPlaybackManagerProvider.get(), sleepTimerManagerProvider.get(), videoPreferencesProvider.get(),
                                        luxeServicesProvider.get(), advertisementPlayerManagerProvider.get())));
    }

    private Provider<InstallReferrerReceiverInjector.Builder> installReferrerReceiverComponentFactoryProvider;
    private Provider<app.dravano.navigation.AlbumInfoActivityInjector.Builder> albumInfoActivityComponentFactoryProvider;
    private Provider<RadioPlayerController> radioPlayerControllerProvider;
    private Provider<SessionExpiredReceiverInjector.Builder> sessionExpiredReceiverComponentFactoryProvider;
    private Provider<LoginPromptActivityInjector.Builder> loginPromptActivityComponentFactoryProvider;
    private Provider<LoginActivityInjector.Builder> loginActivityComponentFactoryProvider;
    private Provider<SessionExpiredDialogActivityInjector.Builder> sessionExpiredDialogActivityComponentFactoryProvider;
    private Provider<AccountInactiveDialogActivityInjector.Builder> accountInactiveDialogActivityComponentFactoryProvider;
    private Provider<AppUpdateDialogActivityInjector.Builder> appUpdateDialogActivityComponentFactoryProvider;
    private Provider<EmailVerificationActivityInjector.Builder> emailVerificationProvider;
    private Provider<ServerSettingActivityInjector.Builder> serverSettingActivityInjectorProvider;
    private Provider<app.dravano.navigation.IntroActivityInjector.Builder> introActivityInjectorProvider;
    private Provider<SettingActivityInjector.Builder> settingActivityInjectorProvider;
    private Provider<UpdateProfileActivityInjector.Builder> updateProfileActivityInjectorProvider;
    private Provider<AudioFilterEffects> audioFilterEffectsProvider;
    private Provider<AudioEqualizerActivityInjector.Builder> audioEqualizerActivityInjectorProvider;
    private Provider<RadioInfoActivityInjector.Builder> radioInfoActivityInjectorProvider;
    private Provider<RadioControlBroadcastReceiverInjector.Builder> radioControlBroadcastReceiverComponentFactoryProvider;
    private Provider<LuxeMediaButtonReceiverInjector.Builder> luxeMediaButtonReceiverComponentFactoryProvider;
    private Provider<SharedPreferences> analyticsSharedPreferencesProvider;
    private Provider<FCMRegisterServiceInjector.Builder> fcmRegisterServiceComponentFactoryProvider;
    private Provider<AnalyticsPreferences> analyticsPreferencesProvider;
    /**
     * This component keeps several OkHttp client providers, each meant for a different use:
     * download, stream, auth, socket, server and api. The name tells which consumer a given client
     * is for.
     */
    private Provider<OkHttpClient> streamOkHttpClientProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<HttpDataSource.Factory> streamDataSourceFactoryProvider;
    private Provider<AnalyticsEventServiceInjector.Builder> analyticsEventServiceComponentFactoryProvider;
    private Provider<LuxeDatabase> luxeDatabaseProvider;
    private Provider<DataSource.Factory> cacheDataSourceFactoryProvider;
    private Provider<DownloadDao> downloadDaoProvider;
    private Provider<TrackPlayerServiceInjector.Builder> trackPlayerServiceComponentFactoryProvider;
    private Provider<ExoDatabaseProvider> databaseProvider;
    private Provider<TrackDownloadServiceInjector.Builder> trackDownloadServiceComponentFactoryProvider;
    private Provider<DefaultDownloadIndex> downloadIndexProvider;
    private Provider<AdvertisementServiceInjector.Builder> advertisementServiceComponentFactoryProvider;
    private Provider<RadioServiceInjector.Builder> radioServiceComponentFactoryProvider;
    private Provider<AutoServiceInjector.Builder> autoServiceComponentFactoryProvider;
    private Provider<UserPlaylistInfoActivityInjector.Builder> userPlaylistInfoProvider;
    private Provider<app.dravano.ma.ui.home.LibrarySubcomponent.Factory> libraryFragmentInjectorFactoryProvider;
    /**
     * Memoized Integer from userModule. The radio player, live broadcast and feed presenters and
     * the dashboard navigator all receive it.
     */
    private Provider<Integer> constantIntProvider;
    private Provider<app.dravano.ma.ui.home.PlaylistCollectionSubcomponent.Factory> playlistCollectionFragmentInjectorFactoryProvider;
    private Provider<app.dravano.ma.ui.home.TrackCollectionSubcomponent.Factory> trackCollectionFragmentInjectorFactoryProvider;
    private Provider<app.dravano.ma.ui.home.UserPlaylistTrackSubcomponent.Factory> userPlaylistTrackFragmentInjectorFactoryProvider;
    private Provider<app.dravano.ma.ui.home.CreateUserPlaylistSubcomponent.Factory> createUserPlaylistFragmentInjectorFactoryProvider;
    private Provider<app.dravano.ma.ui.home.AddPlaylistTrackSubcomponent.Factory> addPlaylistTrackFragmentInjectorFactoryProvider;
    private Provider<app.dravano.navigation.WhatsNewDialogActivityInjector.Builder> whatsNewDialogActivityComponentFactoryProvider;
    /**
     * Memoized list of the four Android Auto tab providers, built once and handed to AutoService.
     */
    private Provider<List<MediaItemProvider>> autoItemsProvider;
    /**
     * The download directory and the actions directory are bound as two separate File
     * providers. They are distinguished only by which field holds each one.
     */
    private Provider<File> downloadDirectoryProvider;
    /**
     * The download cache, shared by the cache data source factory, the downloader and
     * TrackPlayerService.
     */
    private Provider<Cache> downloadCacheProvider;
    private Provider<LuxeWidgetProviderComponent.WidgetSubcomponentFactory> luxeWidgetProviderComponentFactoryProvider;
    private Provider<OkHttpClient> downloadOkHttpClientProvider;
    private Provider<Application> applicationProvider;
    private Provider<String> downloadUserAgentProvider;
    private Provider<Context> contextProvider;
    private Provider<HttpDataSource.Factory> downloadDataSourceFactoryProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<DownloadManager> downloadManagerProvider;
    /**
     * Several SharedPreferences providers exist, each for a different area: analytics, auth,
     * auto-download, player, server, radio, equalizer, advertisement, video and player type. Each
     * typed preferences class is paired with its own provider.
     */
    private Provider<SharedPreferences> authSharedPreferencesProvider;
    /**
     * The CacheDataSource.Factory the download manager downloads through. It is built from the
     * download cache and the download data source factory.
     */
    private Provider<CacheDataSource.Factory> downloaderProvider;
    private Provider<TokenStorage> tokenStorageProvider;
    private Provider<File> actionsDirectoryProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<DownloadTracker> downloadTrackerProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<TokenAuthenticator> tokenAuthenticatorProvider;
    private Provider<RetryInterceptor> retryInterceptorProvider;
    private Provider<SharedPreferences> autoDownloadSharedPreferencesProvider;
    private Provider<OkHttpClient> authOkHttpClientProvider;
    private Provider<AutoDownloadStore> autoDownloadStoreProvider;
    private Provider<String> apiUrlProvider;
    private Provider<OfflineManager> offlineManagerProvider;
    private Provider<Retrofit> authRetrofitProvider;
    private Provider<String> socketUrlProvider;
    private Provider<AuthService> authServiceProvider;
    private Provider<OkHttpClient> socketOkHttpClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<SocketIoClient> socketIoClientProvider;
    private Provider<UserStorage> userStorageProvider;
    private Provider<SocketConnection> socketConnectionProvider;
    private Provider<SharedPreferences> luxeSharedPreferencesProvider;
    private Provider<SignOutController> signOutControllerProvider;
    private Provider<PlaybackPreferences> luxePreferencesProvider;
    private Provider<UserMigrator> userMigratorProvider;
    private Provider<SharedPreferences> playerSharedPreferencesProvider;
    private Provider<LuxeWidgetUpdater> widgetUpdaterProvider;
    private Provider<PlayerPreferences> playerPreferencesProvider;
    private Provider<SharedPreferences> serverSharedPreferencesProvider;
    private Provider<SharedPreferences> radioSharedPreferencesProvider;
    private Provider<ServerPreferences> serverPreferencesProvider;
    private Provider<RadioPreferences> radioPreferencesProvider;
    private Provider<SharedPreferences> equalizerSharedPreferencesProvider;
    private Provider<EqualizerPreferences> equalizerPreferencesProvider;
    private Provider<SharedPreferences> advertisementSharedPreferencesProvider;
    private Provider<AdvertisementPreferences> advertisementPreferencesProvider;
    private Provider<AdvertisementRepository> advertisementRepositoryProvider;
    private Provider<ShowRepository> showRepositoryProvider;
    private Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider;
    private Provider<CacheInterceptor> cacheInterceptorProvider;
    private Provider<Retrofit> serverRetrofitProvider;
    private Provider<LuxeServices> serverLuxeServicesProvider;
    private Provider<okhttp3.Cache> httpCacheProvider;
    private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;
    private Provider<OkHttpClient> serverOkHttpClientProvider;
    private Provider<OkHttpClient> apiOkHttpClientProvider;
    private Provider<Retrofit> apiRetrofitProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<LuxeServices> luxeServicesProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<Handler> mainHandlerProvider;
    private Provider<AudioManager> audioManagerProvider;
    private Provider<Scheduler> mainSchedulerProvider;
    /**
     * The media session provider shared by the radio, track player, advertisement and auto
     * services and by the media button receiver.
     */
    private Provider<MediaSessionProvider> mediaSessionProviderProvider;
    private Provider<SharedPreferences> videoSharedPreferencesProvider;
    private Provider<SleepTimerManager> sleepTimerManagerProvider;
    private Provider<VideoPreferences> videoPreferencesProvider;
    private Provider<app.dravano.navigation.ShowInfoActivityInjector.Builder> showInfoActivityInjectorProvider;
    private Provider<app.dravano.navigation.TrackDescriptionActivityInjector.Builder> trackDescriptionActivityInjectorProvider;
    private Provider<HttpDataSource.Factory> videoDataSourceFactoryProvider;
    private Provider<app.dravano.ma.ui.player.video.VideoPlaybackController> videoPlaybackControllerProvider;
    private Provider<SharedPreferences> playerTypeSharedPreferencesProvider;
    private Provider<PlayerTypeStore> playerTypeStoreProvider;
    private Provider<VideoPlaybackManager> videoPlaybackManagerProvider;
    private Provider<PlaybackController> playbackControllerProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<SharingActivityInjector.Builder> sharingActivityInjectorFactoryProvider;
    private Provider<TrackInfoActivityInjector.Builder> trackInfoActivityInjectorFactoryProvider;
    private Provider<SearchingActivityInjector.Builder> searchingActivityInjectorFactoryProvider;
    /**
     * Held directly, not as a provider, for getWhatsNewPrefs and the dashboard's update manager,
     * which need the Application object itself.
     */
    private final Application application;
    /**
     * Read outside the initializers, by getWhatsNewPrefs and the dashboard's TabClickCounter,
     * which build their preferences on demand.
     */
    private final PreferencesModule preferencesModule;

    private AppComponent2(ApplicationModule applicationModule, PreferencesModule preferencesModule, ServerUrls serverUrls,
            UserModule userModule, DataSourceModule dataSourceModule, PlayerModule playerModule, HttpClientModule httpClientModule,
            DatabaseModule databaseModule, NetworkModule networkModule, NotificationModule notificationModule, Application application) {
        // Both fields are set before the initializers run. The initializers use their parameters
        // instead, but later calls such as getWhatsNewPrefs need the fields.
        this.application = application;
        this.preferencesModule = preferencesModule;
        // Provider setup is split over two initializer methods.
        initialize(applicationModule, preferencesModule, serverUrls, userModule, dataSourceModule, playerModule, httpClientModule, databaseModule, networkModule, notificationModule, application);
        // initialize2 must follow initialize. Its factories capture providers that initialize
        // assigns, such as luxeServicesProvider, authManagerProvider and the OkHttp client
        // providers. Run the other way round, they would capture null fields.
        initialize2(applicationModule, preferencesModule, serverUrls, userModule, dataSourceModule, playerModule, httpClientModule, databaseModule, networkModule, notificationModule, application);
    }

    /**
     * Builds every provider in dependency order: the application, preferences, sign-in, the HTTP
     * clients and the REST services. Each factory.create call captures the Provider field it is
     * given at that moment, so a line must come after the assignment of every provider it reads.
     * Only the graph is described here: no object is built until something calls get().
     */
    private void initialize(ApplicationModule applicationModule, PreferencesModule preferencesModule, ServerUrls serverUrls,
            UserModule userModule, DataSourceModule dataSourceModule, PlayerModule playerModule, HttpClientModule httpClientModule,
            DatabaseModule databaseModule, NetworkModule networkModule, NotificationModule notificationModule, Application application) {
        // The only provider here that is not lazy. It returns the application it was given, on
        // every get().
        applicationProvider = InstanceFactory.create(application);
        // A lambda wrapped in DoubleCheck, so provideContext runs once, on the first get().
        // DoubleCheck locks that first call, so concurrent first calls still yield one instance.
        contextProvider = DoubleCheck.provider(() -> applicationModule.provideContext(applicationProvider.get()));
        notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(notificationModule, contextProvider));
        // Method references used as providers. DoubleCheck makes Gson, the event bus and the main
        // handler single instances, so every class that posts to or subscribes on the bus uses the
        // same bus.
        gsonProvider = DoubleCheck.provider(applicationModule::provideGson);
        eventBusProvider = DoubleCheck.provider(applicationModule::provideEventBus);
        mainHandlerProvider = DoubleCheck.provider(applicationModule::provideMainHandler);
        // Cast through a raw Provider to fit the Scheduler field. The scheduler is built over the
        // memoized main handler and is itself memoized.
        mainSchedulerProvider = (Provider) DoubleCheck.provider(HandlerSchedulerFactory.create(mainHandlerProvider));
        audioManagerProvider = DoubleCheck.provider(() -> applicationModule.provideAudioManager(contextProvider.get()));
        deviceInfoProvider = DoubleCheck.provider(() -> applicationModule.provideDeviceInfo(contextProvider.get()));
        // Each preference domain has its own SharedPreferences provider. None of these is wrapped
        // in DoubleCheck: Android hands out one instance per file name anyway.
        luxeSharedPreferencesProvider = AppPreferencesProvider.create(preferencesModule, applicationProvider);
        // The PlaybackPreferences held by luxePreferencesProvider are memoized on top of the file
        // provider, which is not. The wrapper is the shared object the application, the FCM
        // services and the intro screen receive.
        luxePreferencesProvider = DoubleCheck.provider(PlaybackPreferencesFactory.create(luxeSharedPreferencesProvider, gsonProvider));
        // The auth preferences feed the token storage, the user storage and the auth manager
        // below.
        authSharedPreferencesProvider = SettingsPreferencesProvider.create(preferencesModule, applicationProvider);
        tokenStorageProvider = DoubleCheck.provider(TokenStorageFactory.create(authSharedPreferencesProvider));
        userStorageProvider = DoubleCheck.provider(UserStorageFactory.create(authSharedPreferencesProvider, gsonProvider));
        // Server preferences over DebugPreferencesProvider. ServerUrls in AppComponentBuilder is
        // built from DebugPreferencesProvider too, but through its own ServerPreferences instance.
        serverSharedPreferencesProvider = DebugPreferencesProvider.create(preferencesModule, applicationProvider);
        serverPreferencesProvider = DoubleCheck.provider(ServerPreferencesFactory.create(serverSharedPreferencesProvider));
        // The auth manager needs the HTTP stack that itself needs the auth manager; the delegate breaks the cycle.
        authManagerProvider = new DelegateFactory<>();
        // Factories capture the delegate object, not its value. Passing the still-empty delegate
        // here is allowed as long as no get() runs before setDelegate below; a DelegateFactory
        // queried before that throws IllegalStateException.
        authTokenInterceptorProvider = DoubleCheck.provider(AuthTokenInterceptorFactory.create(authManagerProvider));
        authOkHttpClientProvider = DoubleCheck.provider(
                HttpClientModule_ProvideAuthClientFactory.create(httpClientModule, authTokenInterceptorProvider));
        // Memoized: the API base URL is taken from serverUrls on the first get() and kept. A
        // server chosen later in the server setting screen does not change the Retrofit instances
        // already built in this process.
        apiUrlProvider = DoubleCheck.provider(ApiUrlProvider.create(serverUrls));
        // Auth Retrofit: the same base URL as the main API, but built on the auth OkHttp client.
        authRetrofitProvider = DoubleCheck.provider(
                RetrofitFactory.create(networkModule, authOkHttpClientProvider, apiUrlProvider));
        authServiceProvider = DoubleCheck.provider(AuthServiceFactory.create(networkModule, authRetrofitProvider));
        // Fills the delegate created above. This must happen before any get() on
        // authManagerProvider or on anything built from it: the auth interceptors, the token
        // authenticator, every HTTP client and the offline manager.
        DelegateFactory.setDelegate(authManagerProvider, DoubleCheck.provider(AuthManagerFactory.create(contextProvider,
                authSharedPreferencesProvider, tokenStorageProvider, authServiceProvider, userStorageProvider)));
        // The cycle the delegate closes: the auth manager takes authServiceProvider, whose
        // Retrofit uses the auth OkHttp client, whose token interceptor reads authManagerProvider.
        // From here on, the providers that take authManagerProvider can resolve it.
        authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(contextProvider, authManagerProvider));
        tokenAuthenticatorProvider = DoubleCheck.provider(TokenAuthenticatorFactory.create(authManagerProvider));
        // RetryInterceptor::new used as a Provider. DoubleCheck keeps one interceptor, which is
        // passed only to the main API client.
        retryInterceptorProvider = DoubleCheck.provider(RetryInterceptor::new);
        // One HTTP cache, shared by the main client, the cache-interceptor client and the offline
        // manager.
        httpCacheProvider = DoubleCheck.provider(HttpClientModule_ProvideCacheFactory.create(httpClientModule, contextProvider));
        // Main API client: it uses the auth interceptor, the shared HTTP cache, the retry
        // interceptor and the token authenticator.
        apiOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideOkHttpClientFactory.create(httpClientModule,
                authInterceptorProvider, httpCacheProvider, retryInterceptorProvider, tokenAuthenticatorProvider));
        // All three Retrofit instances use apiUrlProvider, so the main, cache-backed and auth
        // services share one base URL and differ only in their OkHttp client.
        apiRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, apiOkHttpClientProvider, apiUrlProvider));
        luxeServicesProvider = DoubleCheck.provider(LuxeServicesFactory.create(networkModule, apiRetrofitProvider));
        // The second REST service answers from the HTTP cache when the network fails; the
        // repositories fall back to it.
        cacheInterceptorProvider = DoubleCheck.provider(CacheInterceptor::new);
        // This client's factory gets the cache interceptor and the HTTP cache, but not the auth
        // interceptor, retry interceptor or token authenticator that the main client has.
        serverOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideApiClientFactory.create(httpClientModule,
                cacheInterceptorProvider, httpCacheProvider));
        serverRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, serverOkHttpClientProvider, apiUrlProvider));
        serverLuxeServicesProvider = DoubleCheck.provider(LuxeServicesFactory.create(networkModule, serverRetrofitProvider));
        // The download and stream clients share the auth interceptor and token authenticator with
        // the main client, so media is fetched with the same credentials; neither has a cache.
        downloadOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideDownloadClientFactory.create(
                httpClientModule, authInterceptorProvider, tokenAuthenticatorProvider));
        streamOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideStreamClientFactory.create(
                httpClientModule, authInterceptorProvider, tokenAuthenticatorProvider));
        // The socket client's factory takes only the module. The socket URL comes separately, on
        // the next line.
        socketOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideSocketClientFactory.create(httpClientModule));
        // Memoized like the API URL, so the socket URL is read from serverUrls once.
        socketUrlProvider = DoubleCheck.provider(SocketUrlProvider.create(serverUrls));
    }

    /**
     * Builds the providers that rest on the network stack: the players, analytics, the offline
     * downloads, the socket and the session objects.
     */
    private void initialize2(ApplicationModule applicationModule, PreferencesModule preferencesModule, ServerUrls serverUrls,
            UserModule userModule, DataSourceModule dataSourceModule, PlayerModule playerModule, HttpClientModule httpClientModule,
            DatabaseModule databaseModule, NetworkModule networkModule, NotificationModule notificationModule, Application application) {
        // The injector factory providers come first. They are plain lambdas or constructor
        // references, not memoized, so each get() creates a new, stateless factory object.
        installReferrerReceiverComponentFactoryProvider = InstallReferrerReceiverComponentFactory::new;
        sessionExpiredReceiverComponentFactoryProvider = SessionExpiredReceiverInjectorFactory::new;
        loginPromptActivityComponentFactoryProvider = LoginPromptActivityComponentFactory::new;
        albumInfoActivityComponentFactoryProvider = AlbumInfoActivityComponentFactory::new;
        loginActivityComponentFactoryProvider = LoginActivityComponentFactory::new;
        sessionExpiredDialogActivityComponentFactoryProvider = SessionExpiredDialogActivityInjectorFactory::new;
        accountInactiveDialogActivityComponentFactoryProvider = AccountInactiveDialogActivityInjectorFactory::new;
        appUpdateDialogActivityComponentFactoryProvider = AppUpdateDialogActivityInjectorFactory::new;
        emailVerificationProvider = EmailVerificationComponentBuilder::new;
        // Nested lambdas: get() returns the factory, and create() null-checks the activity and
        // returns its component.
        serverSettingActivityInjectorProvider = () -> activity -> {
            Preconditions.checkNotNull(activity);
            return new ServerSettingActivityComponentImpl(activity);
        };
        // Intro screen: a new presenter over the playback preferences, built when inject() runs.
        // The activity given to create() is only null-checked.
        introActivityInjectorProvider = () -> activity -> {
            Preconditions.checkNotNull(activity);
            return instance -> app.dravano.ma.ui.intro.IntroPresenterInjector.injectPresenter(instance,
                    app.dravano.ma.ui.intro.IntroPresenterFactory.newInstance(luxePreferencesProvider.get()));
        };
        settingActivityInjectorProvider = () -> activity -> {
            Preconditions.checkNotNull(activity);
            return new SettingActivityComponentImpl(activity);
        };
        updateProfileActivityInjectorProvider = () -> activity -> {
            Preconditions.checkNotNull(activity);
            return new UpdateProfileActivityComponentImpl(activity);
        };
        radioControlBroadcastReceiverComponentFactoryProvider = RadioControlBroadcastReceiverComponentFactory::new;
        luxeMediaButtonReceiverComponentFactoryProvider = LuxeMediaButtonReceiverComponentFactory::new;
        fcmRegisterServiceComponentFactoryProvider = FCMRegisterServiceComponentFactory::new;
        analyticsEventServiceComponentFactoryProvider = AnalyticsEventServiceComponentFactory::new;
        trackPlayerServiceComponentFactoryProvider = TrackPlayerComponentBuilder::new;
        radioServiceComponentFactoryProvider = RadioComponentBuilder::new;
        autoServiceComponentFactoryProvider = AutoComponentBuilder::new;
        reactActivityInjectorProvider = ReactActivityComponentBuilder::new;
        questionActivityInjectorProvider = QuestionActivityComponentBuilder::new;
        userPlaylistInfoProvider = UserPlaylistInfoSubcomponentBuilder::new;
        // The fragment given to create() is ignored. Each component reads the fragment that
        // inject() receives.
        libraryFragmentInjectorFactoryProvider = () -> fragment -> new LibraryFragmentComponentImpl();
        playlistCollectionFragmentInjectorFactoryProvider = () -> fragment -> new PlaylistCollectionFragmentComponentImpl();
        trackCollectionFragmentInjectorFactoryProvider = () -> fragment -> new TrackCollectionFragmentComponentImpl();
        userPlaylistTrackFragmentInjectorFactoryProvider = () -> fragment -> new UserPlaylistTrackFragmentComponentImpl();
        createUserPlaylistFragmentInjectorFactoryProvider = () -> fragment -> new CreateUserPlaylistFragmentComponentImpl();
        addPlaylistTrackFragmentInjectorFactoryProvider = () -> fragment -> new AddPlaylistTrackFragmentComponentImpl();
        whatsNewDialogActivityComponentFactoryProvider = WhatsNewDialogActivityComponentFactory::new;
        trackDownloadServiceComponentFactoryProvider = TrackDownloadComponentBuilder::new;
        advertisementServiceComponentFactoryProvider = AdvertisementServiceComponentFactory::new;
        audioEqualizerActivityInjectorProvider = AudioEqualizerActivityFactory::new;
        radioInfoActivityInjectorProvider = RadioInfoActivitySubcomponentFactory::new;
        luxeWidgetProviderComponentFactoryProvider = LuxeWidgetProviderComponentFactory::new;
        sharingActivityInjectorFactoryProvider = SharingSubcomponentBuilder::new;
        trackInfoActivityInjectorFactoryProvider = TrackInfoActivityBuilder::new;
        searchingActivityInjectorFactoryProvider = SearchingComponentBuilder::new;
        // FirebaseAnalytics.getInstance runs once, on the first get(), with the application
        // context.
        firebaseAnalyticsProvider = DoubleCheck.provider(() -> FirebaseAnalytics.getInstance(contextProvider.get()));
        audioEqualizerActivityInjectorProvider = AudioEqualizerActivityFactory::new;
        radioInfoActivityInjectorProvider = RadioInfoActivitySubcomponentFactory::new;
        // Not wrapped in DoubleCheck, so every consumer asking for advertisement preferences goes
        // back to this factory; all of them read the same preferences file.
        advertisementSharedPreferencesProvider = AdPreferencesProvider.create(preferencesModule, applicationProvider);
        // Built on the advertisement preferences file provider with Gson. Unlike most typed
        // preferences here, it is not wrapped in DoubleCheck.
        advertisementPreferencesProvider = AdvertisementPreferencesFactory.create(advertisementSharedPreferencesProvider, gsonProvider);
        playerTypeSharedPreferencesProvider = LibraryPreferencesProvider.create(preferencesModule, applicationProvider);
        // Memoized. The four players, the services, the media button receiver, the widget and the
        // dashboard navigator share this one store.
        playerTypeStoreProvider = DoubleCheck.provider(PlayerTypeStoreFactory.create(playerTypeSharedPreferencesProvider));
        advertisementPlayerManagerProvider = DoubleCheck.provider(AdvertisementPlayerManagerFactory.create(contextProvider,
                playerTypeStoreProvider, advertisementPreferencesProvider));
        // The repository takes the main REST client, the advertisement preferences, the event bus,
        // the main scheduler and Gson. It is memoized, so the track and radio players, the
        // services and the feed presenter hold one repository.
        advertisementRepositoryProvider = DoubleCheck.provider(AdvertisementRepositoryFactory.create(luxeServicesProvider,
                advertisementPreferencesProvider, eventBusProvider, mainSchedulerProvider, gsonProvider));
        playerSharedPreferencesProvider = PlayerPreferencesProvider.create(preferencesModule, applicationProvider);
        playerPreferencesProvider = DoubleCheck.provider(PlayerPreferencesFactory.create(playerSharedPreferencesProvider, gsonProvider));
        // The playback controller, the radio player controller and the video playback manager all
        // receive the same scoped advertisement player manager and player type store. The sleep
        // timer below takes all three, so it acts on the same instances the rest of the app holds.
        playbackControllerProvider = DoubleCheck.provider(PlaybackControllerFactory.create(contextProvider,
                advertisementPlayerManagerProvider, advertisementRepositoryProvider, playerTypeStoreProvider,
                playerPreferencesProvider));
        radioSharedPreferencesProvider = SyncPreferencesProvider.create(preferencesModule, applicationProvider);
        // Memoized radio preferences over the SyncPreferencesProvider file. They are passed to the
        // radio controller, the show repository, the sign-out controller and the application.
        radioPreferencesProvider = DoubleCheck.provider(RadioPreferencesFactory.create(radioSharedPreferencesProvider));
        radioPlayerControllerProvider = DoubleCheck.provider(RadioPlayerControllerFactory.create(contextProvider,
                radioPreferencesProvider, advertisementPlayerManagerProvider, playerTypeStoreProvider));
        videoSharedPreferencesProvider = DownloadPreferencesProvider.create(preferencesModule, applicationProvider);
        videoPreferencesProvider = DoubleCheck.provider(VideoPreferencesFactory.create(videoSharedPreferencesProvider, gsonProvider));
        videoPlaybackManagerProvider = DoubleCheck.provider(VideoPlaybackManagerFactory.create(playerTypeStoreProvider,
                videoPreferencesProvider, contextProvider, advertisementRepositoryProvider, advertisementPlayerManagerProvider));
        // These two build the activity component inside create(), passing the null-checked
        // activity straight to the constructor. checkNotNull returns its argument when it is not
        // null.
        showInfoActivityInjectorProvider = () -> activity -> new ShowInfoActivityComponentImpl(Preconditions.checkNotNull(activity));
        trackDescriptionActivityInjectorProvider = () -> activity -> new TrackDescriptionComponentImpl(Preconditions.checkNotNull(activity));
        // The sleep timer comes from PlaybackServiceFactory, with the three players in the order
        // track, video, radio. All three are the memoized instances.
        sleepTimerManagerProvider = DoubleCheck.provider(PlaybackServiceFactory.create(playbackControllerProvider,
                videoPlaybackManagerProvider, radioPlayerControllerProvider));
        // One media session provider is shared by the radio, track-player and advertisement
        // services and the media button receiver.
        mediaSessionProviderProvider = DoubleCheck.provider(PlaybackEngineFactory.create(contextProvider));
        // ShowRepository takes both REST services and the radio preferences, and it is memoized
        // for the radio service, the widget and the radio screens.
        showRepositoryProvider = DoubleCheck.provider(ShowRepositoryFactory.create(luxeServicesProvider,
                serverLuxeServicesProvider, radioPreferencesProvider));
        // Android Auto's root tabs in order: radio, podcasts, covers, library. The cache-backed service
        // stands in for the offline one.
        autoItemsProvider = DoubleCheck.provider(MediaItemProvidersFactory.create(
                RadioTabProvider_Factory.create(contextProvider, showRepositoryProvider, mediaSessionProviderProvider,
                        radioPlayerControllerProvider),
                PodcastTabProvider_Factory.create(contextProvider, luxeServicesProvider, mediaSessionProviderProvider,
                        serverLuxeServicesProvider, playbackControllerProvider),
                CoverBrowserFactory.create(contextProvider, luxeServicesProvider, playbackControllerProvider,
                        serverLuxeServicesProvider, mediaSessionProviderProvider),
                LibraryMediaTreeFactory.create(contextProvider, luxeServicesProvider, serverLuxeServicesProvider,
                        authManagerProvider, mediaSessionProviderProvider, playbackControllerProvider)));
        // The inner chain builds the audio-effect preferences, then the equalizer preferences,
        // then the filter effects. Only the preferences step is not memoized.
        equalizerSharedPreferencesProvider = AudioEffectPreferencesProvider.create(preferencesModule, applicationProvider);
        equalizerPreferencesProvider = DoubleCheck.provider(EqualizerPreferencesFactory.create(equalizerSharedPreferencesProvider, gsonProvider));
        audioFilterEffectsProvider = DoubleCheck.provider(AudioFilterEffectsFactory.create(equalizerPreferencesProvider, eventBusProvider));
        // The analytics manager depends only on context, the device description and its own
        // preferences.
        analyticsSharedPreferencesProvider = AnalyticsPreferencesProvider.create(preferencesModule, applicationProvider);
        analyticsPreferencesProvider = DoubleCheck.provider(
                AnalyticsPreferences_Factory.create(analyticsSharedPreferencesProvider, gsonProvider));
        analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(contextProvider,
                deviceInfoProvider, analyticsPreferencesProvider));
        // LuxeDatabase holds the app's download DAO. The separate ExoDatabaseProvider below backs
        // ExoPlayer's download index and the download cache.
        luxeDatabaseProvider = DoubleCheck.provider(LuxeDatabaseFactory.create(databaseModule, contextProvider));
        downloadDaoProvider = DoubleCheck.provider(DownloadDaoFactory.create(databaseModule, luxeDatabaseProvider));
        databaseProvider = DoubleCheck.provider(ProvideDatabaseProviderFactory.create(playerModule, contextProvider));
        downloadIndexProvider = DoubleCheck.provider(ProvideDownloadIndexFactory.create(playerModule, databaseProvider));
        downloadDirectoryProvider = DoubleCheck.provider(ProvideDownloadDirFactory.create(playerModule, contextProvider));
        // The cache keeps its files in the download directory and its index in the ExoPlayer
        // database. The same Cache instance is read by the cache data source, the downloader and
        // TrackPlayerService.
        downloadCacheProvider = DoubleCheck.provider(
                ProvideCacheFactory.create(playerModule, downloadDirectoryProvider, databaseProvider));
        // downloadUserAgentProvider comes from AppNameProvider and is the user agent for all three
        // HTTP data source factories: download, stream and video.
        downloadUserAgentProvider = DoubleCheck.provider(AppNameProvider.create(dataSourceModule, contextProvider));
        // The download factory, built over the download OkHttp client, feeds the cache data source
        // and the downloader. The stream factory on the next line feeds RadioService and the
        // advertisement service.
        downloadDataSourceFactoryProvider = DoubleCheck.provider(PrimaryHttpDataSourceProvider.create(
                dataSourceModule, downloadOkHttpClientProvider, downloadUserAgentProvider));
        streamDataSourceFactoryProvider = DoubleCheck.provider(SecondaryHttpDataSourceProvider.create(
                dataSourceModule, streamOkHttpClientProvider, downloadUserAgentProvider));
        // Podcast videos stream over their own plain HTTP source, not the player's OkHttp ones.
        videoDataSourceFactoryProvider = DoubleCheck.provider(FileDataSourceProvider.create(dataSourceModule, downloadUserAgentProvider));
        // The video controller takes the plain video data source, the video manager and the audio
        // manager, and it is memoized for the video player screen.
        videoPlaybackControllerProvider = DoubleCheck.provider(app.dravano.ma.ui.player.video.VideoPlaybackControllerFactory.create(
                contextProvider, videoPlaybackManagerProvider, videoDataSourceFactoryProvider, audioManagerProvider));
        // The cache data source factory combines the download data source factory with the
        // download cache. TrackPlayerService receives the result.
        cacheDataSourceFactoryProvider = DoubleCheck.provider(ProvideCacheDataSourceFactory.create(playerModule,
                downloadDataSourceFactoryProvider, downloadCacheProvider));
        // The downloader uses the same cache and download data source factory as the cache data
        // source factory above.
        downloaderProvider = DoubleCheck.provider(
                ProvideDownloaderFactory.create(playerModule, downloadCacheProvider, downloadDataSourceFactoryProvider));
        // The download manager combines the ExoPlayer download index with the downloader. The
        // tracker below reads the same index.
        downloadManagerProvider = DoubleCheck.provider(ProvideDownloadManagerFactory.create(playerModule, contextProvider,
                downloadIndexProvider, downloaderProvider));
        actionsDirectoryProvider = DoubleCheck.provider(ProvideActionsDirFactory.create(playerModule, contextProvider));
        // The tracker takes the download manager and index plus the app's DAO and the actions
        // directory. It is shared by the download service, the track player and the collection
        // screens.
        downloadTrackerProvider = DoubleCheck.provider(DownloadProgressTracker_Factory.create(contextProvider, downloadDaoProvider,
                downloadManagerProvider, actionsDirectoryProvider, downloadIndexProvider));
        // A plain lambda, not memoized, so provideOfflinePreferences runs on each get(). Only the
        // memoized store below reads it.
        autoDownloadSharedPreferencesProvider = () -> preferencesModule.provideOfflinePreferences(applicationProvider.get());
        autoDownloadStoreProvider = DoubleCheck.provider(
                AutoDownloadStoreFactory.create(autoDownloadSharedPreferencesProvider, gsonProvider));
        // The offline manager pulls together the download, REST, player, auth and HTTP cache
        // objects, and it uses the auth manager delegate.
        offlineManagerProvider = DoubleCheck.provider(DownloadSessionFactory.create(downloadDaoProvider,
                luxeServicesProvider, downloadTrackerProvider, autoDownloadStoreProvider, playerPreferencesProvider,
                authManagerProvider, luxeDatabaseProvider, httpCacheProvider));
        // The socket client provider is assigned before the connection factory captures it. The
        // connection therefore shares the one memoized socket client.
        socketIoClientProvider = DoubleCheck.provider(SocketIoClientFactory.create(socketUrlProvider, socketOkHttpClientProvider));
        // The connection takes the auth manager through the delegate. It is one instance shared by
        // the application and by the feed, chat, quiz, library and player presenters.
        socketConnectionProvider = DoubleCheck.provider(SocketConnectionFactory.create(socketIoClientProvider, gsonProvider,
                eventBusProvider, authManagerProvider));
        // The sign-out controller receives the offline manager, the track, video and radio
        // players, the ad player manager and ad preferences, the radio preferences, the sleep
        // timer and the database.
        signOutControllerProvider = DoubleCheck.provider(SignOutControllerFactory.create(contextProvider, offlineManagerProvider,
                playbackControllerProvider, advertisementPlayerManagerProvider, radioPreferencesProvider,
                videoPlaybackManagerProvider, advertisementPreferencesProvider, sleepTimerManagerProvider, luxeDatabaseProvider));
        // The user migrator works with the main REST client and the user storage built over the
        // auth preferences.
        userMigratorProvider = DoubleCheck.provider(UserMigratorFactory.create(luxeServicesProvider, userStorageProvider));
        widgetUpdaterProvider = DoubleCheck.provider(WidgetUpdaterFactory.create(contextProvider, eventBusProvider));
        // constantIntProvider reads its value from userModule once, on the first get().
        constantIntProvider = DoubleCheck.provider(app.dravano.session.ConstantIntProvider.create(userModule));
    }

    /**
     * A new dispatcher over a newly built root map on every call. The application and every
     * dashboard injection each get their own.
     */
    private DispatchingAndroidInjector<Object> getInjectorMap() {
        return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.emptyMap());
    }

    /**
     * Builds the root map anew on each call from the provider fields, so it must not run before
     * both initializers have assigned them. MapBuilder keeps entries in insertion order, and a
     * later put for the same key replaces the earlier value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
        // The expected size is 54: the receivers, services, widget provider, activities and fragments, one put()
        // each. Change the number when adding or removing an entry.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(54);
        // Keys are the exact classes the dispatcher looks up. A subclass of a listed activity
        // finds no factory unless it has its own entry.
        mapBuilder.put(app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity.class, showInfoActivityInjectorProvider);
        mapBuilder.put(app.dravano.ma.ui.podcast.description.TrackDescriptionActivity.class, trackDescriptionActivityInjectorProvider);
        mapBuilder.put(InstallReferrerReceiver.class, installReferrerReceiverComponentFactoryProvider);
        mapBuilder.put(SessionExpiredReceiver.class, sessionExpiredReceiverComponentFactoryProvider);
        mapBuilder.put(LoginPromptActivity.class, loginPromptActivityComponentFactoryProvider);
        mapBuilder.put(LoginActivity.class, loginActivityComponentFactoryProvider);
        mapBuilder.put(SessionExpiredDialogActivity.class, sessionExpiredDialogActivityComponentFactoryProvider);
        mapBuilder.put(AccountInactiveDialogActivity.class, accountInactiveDialogActivityComponentFactoryProvider);
        mapBuilder.put(AppUpdateDialogActivity.class, appUpdateDialogActivityComponentFactoryProvider);
        mapBuilder.put(EmailVerificationActivity.class, emailVerificationProvider);
        mapBuilder.put(ServerSettingActivity.class, serverSettingActivityInjectorProvider);
        mapBuilder.put(app.dravano.ma.ui.intro.IntroActivity.class, introActivityInjectorProvider);
        mapBuilder.put(SettingActivity.class, settingActivityInjectorProvider);
        mapBuilder.put(UpdateProfileActivity.class, updateProfileActivityInjectorProvider);
        mapBuilder.put(RadioControlBroadcastReceiver.class, radioControlBroadcastReceiverComponentFactoryProvider);
        mapBuilder.put(LuxeMediaButtonReceiver.class, luxeMediaButtonReceiverComponentFactoryProvider);
        mapBuilder.put(FCMRegisterService.class, fcmRegisterServiceComponentFactoryProvider);
        mapBuilder.put(AnalyticsEventService.class, analyticsEventServiceComponentFactoryProvider);
        mapBuilder.put(RadioService.class, radioServiceComponentFactoryProvider);
        mapBuilder.put(TrackPlayerService.class, trackPlayerServiceComponentFactoryProvider);
        mapBuilder.put(AutoService.class, autoServiceComponentFactoryProvider);
        mapBuilder.put(UserPlaylistInfoActivity.class, userPlaylistInfoProvider);
        mapBuilder.put(app.dravano.ma.ui.library.LibraryFragment.class, libraryFragmentInjectorFactoryProvider);
        mapBuilder.put(app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment.class, playlistCollectionFragmentInjectorFactoryProvider);
        mapBuilder.put(app.dravano.ui.collection.TrackCollectionFragment.class, trackCollectionFragmentInjectorFactoryProvider);
        mapBuilder.put(app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment.class, userPlaylistTrackFragmentInjectorFactoryProvider);
        mapBuilder.put(app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment.class, createUserPlaylistFragmentInjectorFactoryProvider);
        mapBuilder.put(app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragment.class, addPlaylistTrackFragmentInjectorFactoryProvider);
        mapBuilder.put(app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity.class, whatsNewDialogActivityComponentFactoryProvider);
        mapBuilder.put(AdvertisementService.class, advertisementServiceComponentFactoryProvider);
        mapBuilder.put(TrackDownloadService.class, trackDownloadServiceComponentFactoryProvider);
        mapBuilder.put(LuxeWidgetProvider.class, luxeWidgetProviderComponentFactoryProvider);
        mapBuilder.put(app.dravano.ma.ui.radio.react.ReactActivity.class, reactActivityInjectorProvider);
        mapBuilder.put(app.dravano.ma.ui.game.QuestionActivity.class, questionActivityInjectorProvider);
        mapBuilder.put(app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity.class, albumInfoActivityComponentFactoryProvider);
        // The helpers add their entries to this builder in place. The covers helper also registers
        // PlaylistInfoActivity, whose injector calls createInjectorMap again when it runs.
        putCoversInjectors(mapBuilder);
        putPodcastHomeAndLiveInjectors(mapBuilder);
        putPlayersInjectors(mapBuilder);
        mapBuilder.put(AudioEqualizerActivity.class, audioEqualizerActivityInjectorProvider);
        mapBuilder.put(RadioInfoActivity.class, radioInfoActivityInjectorProvider);
        mapBuilder.put(LuxeWidgetProvider.class, luxeWidgetProviderComponentFactoryProvider);
        mapBuilder.put(SharingActivity.class, sharingActivityInjectorFactoryProvider);
        mapBuilder.put(TrackInfoActivity.class, trackInfoActivityInjectorFactoryProvider);
        mapBuilder.put(SearchingActivity.class, searchingActivityInjectorFactoryProvider);
        // The dashboard entries are added last. The DashboardActivity entry calls getInjectorMap
        // when it runs, which builds this whole map again.
        putDashboardInjectors(mapBuilder);
        return mapBuilder.build();
    }

    /**
     * The dashboard (its navigator over the app's singletons, and this map for the tabs and players
     * it hosts), the feed tab and the offline tab.
     */
    private void putDashboardInjectors(MapBuilder mapBuilder) {
        mapBuilder.put(app.dravano.ma.ui.home.DashboardActivity.class,
                (Provider<app.dravano.navigation.DashboardActivityInjector.Builder>) () -> activity -> instance -> {
                    // New on each injection: the navigator, the LuxeAppUpdateManager around the
                    // AppUpdateManager from AppUpdateManagerFactory, the WhatsNewPrefs and the
                    // TabClickCounter over the covers preferences. The other arguments are the
                    // shared memoized objects.
                    app.dravano.ma.ui.home.DashboardActivityInjector.injectNavigator(instance, new app.dravano.ma.ui.home.DashboardNavigator(
                            authManagerProvider.get(), luxeServicesProvider.get(), luxePreferencesProvider.get(),
                            showRepositoryProvider.get(), playbackControllerProvider.get(), radioPlayerControllerProvider.get(),
                            mainSchedulerProvider.get(), firebaseAnalyticsProvider.get(), deviceInfoProvider.get(), getWhatsNewPrefs(),
                            new LuxeAppUpdateManager(com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(application)),
                            videoPlaybackManagerProvider.get(), constantIntProvider.get(),
                            eventBusProvider.get(), socketConnectionProvider.get(), advertisementPlayerManagerProvider.get(),
                            advertisementRepositoryProvider.get(), playerBridgeProvider.get(),
                            new app.dravano.ma.data.prefs.TabClickCounter(app.dravano.ma.data.prefs.CoverPreferencesProvider
                                    .create(preferencesModule, applicationProvider).get()),
                            playerTypeStoreProvider.get()));
                    // The dispatcher is set after the navigator, over a rebuilt root map. Tabs and
                    // players hosted by the dashboard therefore resolve through the root entries.
                    app.dravano.ma.ui.home.DashboardActivityInjector.injectDispatcher(instance, getInjectorMap());
                });
        // FeedRepositoryFactory.create(...).get() builds the feed repository at each inject, since
        // this component does not memoize it. The activity is cast to FeedNavigator.
        mapBuilder.put(app.dravano.ma.ui.feed.FeedFragment.class,
                (Provider<app.dravano.ma.ui.home.FeedSubcomponent.Factory>) () -> fragment -> instance ->
                        app.dravano.ma.ui.feed.FeedFragment_MembersInjector.injectPresenter(instance, new app.dravano.ma.ui.feed.FeedPresenter(
                                app.dravano.mobile.config.feed.FeedRepositoryFactory.create(luxeServicesProvider, serverLuxeServicesProvider,
                                        showRepositoryProvider).get(), playbackControllerProvider.get(),
                                (app.dravano.ma.ui.feed.FeedPresenter.FeedNavigator) instance.getActivity(), firebaseAnalyticsProvider.get(),
                                videoPlaybackManagerProvider.get(), advertisementRepositoryProvider.get(), analyticsManagerProvider.get(),
                                eventBusProvider.get(), showRepositoryProvider.get(), constantIntProvider.get())));
        // A podcast show opened over a tab; the show (or its id) and where it was opened from are
        // the fragment's arguments.
        mapBuilder.put(app.dravano.ma.ui.podcast.show.PodcastShowFragment.class,
                (Provider<app.dravano.ma.ui.home.PodcastShowSubcomponent.Factory>) () -> fragment -> instance ->
                        app.dravano.ma.ui.podcast.show.PodcastShowFragmentBinder.bindPresenter(instance,
                                app.dravano.ma.ui.podcast.show.PodcastShowPresenterFactory.create(luxeServicesProvider.get(),
                                        app.dravano.ma.ui.podcast.show.PodcastShowModelFactory.provideShow(instance),
                                        app.dravano.ma.ui.podcast.show.PodcastShowUiSourceIdFactory.provideUiSourceId(instance),
                                        app.dravano.ma.ui.podcast.show.PodcastShowUiSourceTypeFactory.provideUiSourceType(instance),
                                        playbackControllerProvider.get(), app.dravano.ma.ui.podcast.show.PodcastShowIdFactory.provideShowId(instance),
                                        (app.dravano.ma.ui.podcast.PodcastHomePresenter.PodcastHomeNavigator) instance.getActivity(),
                                        firebaseAnalyticsProvider.get(), downloadTrackerProvider.get(),
                                        (app.dravano.ma.ui.feed.FeedPresenter.FeedNavigator) instance.getActivity(),
                                        videoPlaybackManagerProvider.get(), eventBusProvider.get())));
        // The ad panel: the advertisement is the fragment's argument, its navigator the dashboard.
        mapBuilder.put(app.dravano.ma.ui.advertise.AdvertiseFragment.class,
                (Provider<AndroidInjector.Factory<app.dravano.ma.ui.advertise.AdvertiseFragment>>) () -> fragment -> instance ->
                        app.dravano.ma.ui.advertise.AdvertisementPresenterBinder.setPresenter(instance,
                                new app.dravano.ma.ui.advertise.AdvertisementPresenter(
                                        app.dravano.ma.ui.advertise.AdvertisementFactory.provideAdvertisement(instance),
                                        analyticsManagerProvider.get(),
                                        (app.dravano.ma.ui.advertise.AdvertisementPresenter.Navigator) instance.getActivity())));
        // The chat room opens inside the dashboard's live broadcast too.
        mapBuilder.put(app.dravano.ma.ui.radio.react.ReactFragment.class,
                (Provider<app.dravano.ma.ui.home.ReactSubcomponent.Factory>) ReactFragmentComponentFactory::new);
        // Push messages: their notifications open the dashboard.
        mapBuilder.put(app.dravano.ma.data.fcm.LuxeFCMService.class,
                (Provider<LuxeFCMServiceInjector.Builder>) () -> service -> instance -> {
                    // The push message service gets the notification manager, the playback
                    // preferences and the auth manager, and these three setters run on each
                    // service injection.
                    app.dravano.ma.data.fcm.LuxeFCMServiceInjector.injectNotificationManager(instance, notificationManagerProvider.get());
                    app.dravano.ma.data.fcm.LuxeFCMServiceInjector.injectPreferences(instance, luxePreferencesProvider.get());
                    app.dravano.ma.data.fcm.LuxeFCMServiceInjector.injectAuthManager(instance, authManagerProvider.get());
                });
        // The home tab needs only its navigator: the hosting activity, cast to
        // TrackCollectionNavigator.
        mapBuilder.put(app.dravano.ma.ui.home.HomeTabFragment.class,
                (Provider<app.dravano.ma.ui.home.ExtraFragmentSubcomponent.Factory>) () -> fragment -> instance ->
                        app.dravano.ma.ui.home.HomeTabFragment_MembersInjector.injectCollectionNavigator(instance,
                                (app.dravano.ui.collection.TrackCollectionPresenter.TrackCollectionNavigator) instance.getActivity()));
    }

    private WhatsNewPrefs getWhatsNewPrefs() {
        // Builds a new WhatsNewPrefs on each call over the podcast preferences from the module and
        // application fields. The dashboard, the what's-new dialog and the application each get
        // their own instance.
        return new WhatsNewPrefs(PodcastPreferencesProvider.provideSharedPreferences(preferencesModule, application));
    }

    @Override
    public void inject(DravaNoApplication application) {
        injectDravaNoApplication(application);
    }

    /**
     * Fills the application's fields. The Android injector map is set first, so the framework can
     * inject services and receivers. Each get() that follows may build a large part of the graph
     * the first time it is called.
     */
    private DravaNoApplication injectDravaNoApplication(DravaNoApplication application) {
        DaggerApplication_MembersInjector.injectAndroidInjector(application, getInjectorMap());
        // The download OkHttp client is built from the auth interceptor and token authenticator,
        // which read the auth manager through the delegate. By this point the delegate is already
        // filled.
        ApplicationInjector.setHttpClient(application, downloadOkHttpClientProvider.get());
        ApplicationInjector.setNotificationManager(application, notificationManagerProvider.get());
        ApplicationInjector.setAuthManager(application, authManagerProvider.get());
        ApplicationInjector.setPlaybackPreferences(application, luxePreferencesProvider.get());
        ApplicationInjector.setPlayerPreferences(application, playerPreferencesProvider.get());
        ApplicationInjector.setRadioPreferences(application, radioPreferencesProvider.get());
        ApplicationInjector.setAdvertisementPreferences(application, advertisementPreferencesProvider.get());
        ApplicationInjector.setSleepTimerManager(application, sleepTimerManagerProvider.get());
        ApplicationInjector.setAnalyticsManager(application, analyticsManagerProvider.get());
        // A fresh WhatsNewPrefs, not the one the dashboard navigator receives.
        ApplicationInjector.setWhatsNewPreferences(application, getWhatsNewPrefs());
        ApplicationInjector.setDatabase(application, luxeDatabaseProvider.get());
        ApplicationInjector.setDownloadTracker(application, downloadTrackerProvider.get());
        ApplicationInjector.setAutoDownloadStore(application, autoDownloadStoreProvider.get());
        ApplicationInjector.setOfflineManager(application, offlineManagerProvider.get());
        ApplicationInjector.setPlaybackController(application, playbackControllerProvider.get());
        ApplicationInjector.setVideoPreferences(application, videoPreferencesProvider.get());
        ApplicationInjector.setVideoPlaybackManager(application, videoPlaybackManagerProvider.get());
        ApplicationInjector.setAdvertisementRepository(application, advertisementRepositoryProvider.get());
        // The socket connection is resolved at startup together with its memoized socket client
        // and OkHttp client.
        ApplicationInjector.setSocketConnection(application, socketConnectionProvider.get());
        ApplicationInjector.setSignOutController(application, signOutControllerProvider.get());
        ApplicationInjector.setUserManager(application, userMigratorProvider.get());
        ApplicationInjector.setWidgetUpdater(application, widgetUpdaterProvider.get());
        return application;
    }

    /**
     * Entry point for building the component. The builder needs only the application.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the application; every module is created with its defaults. The server URLs read
     * the server setting saved in the debug preferences.
     */
    private static final class AppComponentBuilder implements AppComponent.Builder {
        private Application application;

        @Override
        public AppComponentBuilder application(Application application) {
            // checkNotNull throws NullPointerException right away for a null application, before
            // build() is reached.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if application() was never called.
            Preconditions.checkBuilderRequirement(application, Application.class);
            PreferencesModule preferencesModule = new PreferencesModule();
            // ServerUrls is built here, before the component exists, from its own
            // ServerPreferences over the debug preferences. The component's
            // serverPreferencesProvider is a separate instance.
            ServerUrls serverUrls = new ServerUrls(new ServerPreferences(
                    DebugPreferencesProvider.provideDebugPreferences(preferencesModule, application)));
            // No module can be supplied from outside: each build() creates new default modules and
            // a new component with its own memoized objects.
            return new AppComponent2(new ApplicationModule(), preferencesModule, serverUrls, new UserModule(),
                    new DataSourceModule(), new PlayerModule(), new HttpClientModule(), new DatabaseModule(),
                    new NetworkModule(), new NotificationModule(), application);
        }
    }
}
