/*
 * Builds the app's object graph by hand, in the manner of a Dagger component. `initialize` creates
 * one Provider per dependency, and `injectApplication` pulls from those providers to fill the
 * application's fields. Most providers are wrapped in DoubleCheck, so an object is built on its
 * first get() and reused after that; the preference providers and injector-factory providers are
 * not cached here. Each factory keeps the provider fields it is handed, so `initialize` must
 * assign a field before any later line passes it on. The one cycle, around the auth manager, is
 * closed with a DelegateFactory.
 */
package app.dravano.main;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.dravano.mobile.config.ApiUrlProvider;
import app.dravano.mobile.config.ServerUrls;
import app.dravano.mobile.config.SocketUrlProvider;
import app.dravano.ma.data.prefs.AdPreferencesProvider;
import app.dravano.ma.data.prefs.AnalyticsPreferencesProvider;
import app.dravano.ma.data.prefs.AppSettings;
import app.dravano.ma.data.prefs.AppSettingsFactory;
import app.dravano.ma.data.prefs.AuthPreferencesProvider;
import app.dravano.ma.data.prefs.DownloadPreferencesProvider;
import app.dravano.ma.data.prefs.PlayerTypePreferencesProvider;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.ma.data.prefs.PreferencesRepository;
import app.dravano.ma.data.prefs.QueuePreferencesProvider;
import app.dravano.ma.data.prefs.RadioPreferencesProvider;
import app.dravano.ma.data.prefs.SettingsPreferencesProvider;
import app.dravano.ma.data.prefs.VideoPreferencesProvider;
import app.dravano.session.UserModule;
import app.dravano.ma.data.session.UserSession;
import app.dravano.navigation.AccountInactiveDialogActivityInjector;
import app.dravano.navigation.AlbumInfoActivityInjector;
import app.dravano.navigation.AppUpdateDialogActivityInjector;
import app.dravano.navigation.AudioEqualizerActivityInjector;
import app.dravano.navigation.DashboardActivityInjector;
import app.dravano.navigation.EmailVerificationActivityInjector;
import app.dravano.ma.navigation.IntroActivityInjector;
import app.dravano.ma.navigation.LoginActivityInjector;
import app.dravano.navigation.LoginPromptActivityInjector;
import app.dravano.navigation.PlaylistInfoActivityInjector;
import app.dravano.navigation.QuestionActivityInjector;
import app.dravano.navigation.RadioInfoActivityInjector;
import app.dravano.navigation.ReactActivityInjector;
import app.dravano.navigation.SearchingActivityInjector;
import app.dravano.navigation.ServerSettingActivityInjector;
import app.dravano.navigation.SessionExpiredDialogActivityInjector;
import app.dravano.navigation.SettingActivityInjector;
import app.dravano.navigation.SharingActivityInjector;
import app.dravano.navigation.ShowInfoActivityInjector;
import app.dravano.navigation.TrackDescriptionActivityInjector;
import app.dravano.navigation.TrackInfoActivityInjector;
import app.dravano.navigation.UpdateProfileActivityInjector;
import app.dravano.navigation.UserPlaylistInfoActivityInjector;
import app.dravano.navigation.WhatsNewDialogActivityInjector;
import app.dravano.ma.widget.LuxeWidgetProviderComponent;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.io.File;
import javax.inject.Provider;
import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthManagerFactory;
import ma.dravano.auth.AuthService;
import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.auth.AuthTokenInterceptorFactory;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.TokenStorageFactory;
import ma.dravano.auth.UserStorage;
import ma.dravano.auth.UserStorageFactory;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.AdvertisementPlayerManagerFactory;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.player.AdvertisementPreferencesFactory;
import ma.dravano.player.PlaybackControllerFactory;
import ma.dravano.player.PlayerTypeStoreFactory;
import ma.dravano.player.QueueManager;
import ma.dravano.player.QueueManagerFactory;
import ma.dravano.player.RadioPlayerControllerFactory;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.RadioPreferencesFactory;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.SleepTimerManagerFactory;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.VideoPlaybackManagerFactory;
import ma.dravano.player.VideoPreferences;
import ma.dravano.player.VideoPreferencesFactory;
import ma.dravano.player.advertisement.AdvertisementRepositoryFactory;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.analytics.AnalyticsManager_Factory;
import ma.dravano.player.analytics.AnalyticsPreferences;
import ma.dravano.player.analytics.AnalyticsPreferences_Factory;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.AutoDownloadStoreFactory;
import ma.dravano.player.local.DatabaseModule;
import ma.dravano.player.local.DownloadDao;
import ma.dravano.player.local.DownloadDaoFactory;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.DownloadTrackerFactory;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.LuxeDatabaseFactory;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.player.local.OfflineManagerFactory;
import ma.dravano.player.local.PlayerModule;
import ma.dravano.player.local.ProvideActionsDirFactory;
import ma.dravano.player.local.ProvideCacheFactory;
import ma.dravano.player.local.ProvideDatabaseProviderFactory;
import ma.dravano.player.local.ProvideDownloadDirFactory;
import ma.dravano.player.local.ProvideDownloadIndexFactory;
import ma.dravano.player.local.ProvideDownloadManagerFactory;
import ma.dravano.player.local.ProvideDownloaderFactory;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.AuthInterceptorFactory;
import ma.dravano.rest.LuxeServicesFactory;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.ProvideAuthRetrofitFactory;
import ma.dravano.rest.ProvideAuthServiceFactory;
import ma.dravano.rest.RetrofitFactory;
import ma.dravano.rest.TokenAuthenticatorFactory;
import ma.dravano.rest.api.ApiFactory;
import ma.dravano.rest.api.ApiFactoryProvider;
import ma.dravano.rest.api.ApiModule;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds only Provider fields, never built objects. Changing how a dependency is made means
 * changing its single assignment in `initialize`, and every factory that already received that
 * field keeps the Provider object it was handed at that moment.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * The injector-factory providers, like this one, are plain anonymous classes and not
     * DoubleCheck wrappers, so each get() returns a new factory object rather than a shared one.
     */
    private Provider<AlarmServiceInjector.Factory> alarmServiceInjectorFactoryProvider;
    private Provider<VideoPlaybackManager> videoPlaybackManagerProvider;
    private Provider<WidgetServiceInjector.Factory> widgetServiceInjectorFactoryProvider;
    private Provider<SleepTimerManager> sleepTimerManagerProvider;
    private Provider<SocketServiceInjector.Factory> socketServiceInjectorFactoryProvider;
    /**
     * Created once from the context through the app module and passed on only to the analytics
     * manager's factory.
     */
    private Provider<l.a.a.d.d_2> analyticsClientProvider;
    private Provider<SyncServiceInjector.Factory> syncServiceInjectorFactoryProvider;
    /**
     * The SharedPreferences providers, like this one, are not wrapped in DoubleCheck, so the
     * preferences module is consulted again each time a dependent is built. Most dependents are
     * DoubleCheck singletons, so for them this happens once.
     */
    private Provider<SharedPreferences> analyticsSharedPreferencesProvider;
    private Provider<PlaybackServiceInjector.Factory> playbackServiceInjectorFactoryProvider;
    private Provider<AnalyticsPreferences> analyticsPreferencesProvider;
    private Provider<DownloadServiceInjector.Factory> downloadServiceInjectorFactoryProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<StreamServiceInjector.Factory> streamServiceInjectorFactoryProvider;
    /**
     * Backs both the download DAO and the offline manager, and is also injected into the
     * application, so all three share one database instance once it is first requested.
     */
    private Provider<LuxeDatabase> luxeDatabaseProvider;
    private Provider<MessagingServiceInjector.Factory> messagingServiceInjectorFactoryProvider;
    private Provider<DownloadDao> downloadDaoProvider;
    private Provider<NetworkReceiverInjector.Factory> networkReceiverInjectorFactoryProvider;
    /**
     * Separate from `luxeDatabaseProvider`: it comes from the player module and feeds the download
     * index and the download cache, not the DAO.
     */
    private Provider<f.b.a.b.b1.c_2> databaseProvider;
    private Provider<AlarmReceiverInjector.Factory> alarmReceiverInjectorFactoryProvider;
    private Provider<f.b.a.b.i1.h_2> downloadIndexProvider;
    private Provider<BootReceiverInjector.Factory> bootReceiverInjectorFactoryProvider;
    /**
     * Together with `databaseProvider`, this is the input to `downloadCacheProvider`, so changing
     * where downloads are stored also changes the cache built on it.
     */
    private Provider<File> downloadDirectoryProvider;
    private Provider<MediaButtonReceiverInjector.Factory> mediaButtonReceiverInjectorFactoryProvider;
    private Provider<f.b.a.b.n1.e0.b> downloadCacheProvider;
    private Provider<LuxeWidgetProviderComponent.Factory> luxeWidgetProviderComponentFactoryProvider;
    /**
     * A separate OkHttp client for downloads. It shares the auth interceptor and token
     * authenticator with the main client but is built without the HTTP cache or the API factory.
     */
    private Provider<OkHttpClient> downloadOkHttpClientProvider;
    private Provider<Application> applicationProvider;
    private Provider<String> userAgentProvider;
    private Provider<Context> contextProvider;
    /**
     * Built from the download client and the user agent, so media fetched through it goes through
     * that client's interceptor and authenticator.
     */
    private Provider<f.b.a.b.n1.w.b> httpDataSourceFactoryProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<f.b.a.b.i1.u> downloaderFactoryProvider;
    private Provider<SharedPreferences> authPreferencesProvider;
    private Provider<f.b.a.b.i1.o_2> downloadManagerProvider;
    private Provider<TokenStorage> tokenStorageProvider;
    private Provider<File> actionsDirectoryProvider;
    /**
     * Starts as a DelegateFactory and only gets its real, cached provider part-way through
     * `initialize`. Dagger's DelegateFactory throws if get() is called before the delegate is set,
     * so nothing may call get() on it during wiring.
     */
    private Provider<AuthManager> authManagerProvider;
    private Provider<DownloadTracker> downloadTrackerProvider;
    private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;
    private Provider<SharedPreferences> downloadSharedPreferencesProvider;
    /**
     * The client behind `authRetrofitProvider`, and so behind the auth service. It carries only
     * the token interceptor, not the main client's cache or authenticator.
     */
    private Provider<OkHttpClient> authOkHttpClientProvider;
    private Provider<AutoDownloadStore> autoDownloadStoreProvider;
    /**
     * A single base URL read from the server URLs and shared by the auth Retrofit and the main
     * Retrofit, so both target the same host.
     */
    private Provider<String> apiUrlProvider;
    private Provider<OfflineManager> offlineManagerProvider;
    private Provider<Retrofit> authRetrofitProvider;
    private Provider<String> socketUrlProvider;
    private Provider<AuthService> authServiceProvider;
    /**
     * One cached Gson, handed to most stores that serialise data. Whatever configuration the app
     * module gives it applies to all of them alike.
     */
    private Provider<Gson> gsonProvider;
    private Provider<UserStorage> userStorageProvider;
    private Provider<SharedPreferences> settingsSharedPreferencesProvider;
    private Provider<UserSession> userSessionProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<IntroActivityInjector.Factory> introActivityInjectorFactoryProvider;
    private Provider<SharedPreferences> queueSharedPreferencesProvider;
    private Provider<RadioInfoActivityInjector.Factory> radioInfoActivityInjectorFactoryProvider;
    /**
     * One cached queue manager, shared by the application, the playback controller and the offline
     * manager, so all three hold the same object.
     */
    private Provider<QueueManager> queueManagerProvider;
    private Provider<AlbumInfoActivityInjector.Factory> albumInfoActivityInjectorFactoryProvider;
    private Provider<SharedPreferences> videoSharedPreferencesProvider;
    private Provider<PreferencesRepository> preferencesRepositoryProvider;
    private Provider<AudioEqualizerActivityInjector.Factory> audioEqualizerActivityInjectorFactoryProvider;
    private Provider<VideoPreferences> videoPreferencesProvider;
    private Provider<EmailVerificationActivityInjector.Factory> emailVerificationActivityInjectorFactoryProvider;
    private Provider<SharedPreferences> radioSharedPreferencesProvider;
    private Provider<OkHttpClient> socketOkHttpClientProvider;
    private Provider<SettingActivityInjector.Factory> settingActivityInjectorFactoryProvider;
    private Provider<RadioPreferences> radioPreferencesProvider;
    private Provider<DashboardActivityInjector.Factory> dashboardActivityInjectorFactoryProvider;
    private Provider<SharedPreferences> adSharedPreferencesProvider;
    private Provider<ServerSettingActivityInjector.Factory> serverSettingActivityInjectorFactoryProvider;
    /**
     * Not cached: each get() runs the factory again. The advertisement player manager and the
     * advertisement repository therefore each receive their own instance when they are first
     * built.
     */
    private Provider<AdvertisementPreferences> advertisementPreferencesProvider;
    private Provider<QuestionActivityInjector.Factory> questionActivityInjectorFactoryProvider;
    private Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<SearchingActivityInjector.Factory> searchingActivityInjectorFactoryProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<LoginPromptActivityInjector.Factory> loginPromptActivityInjectorFactoryProvider;
    /**
     * One OkHttp Cache object, given to both the main client and the offline manager.
     */
    private Provider<Cache> httpCacheProvider;
    private Provider<Integer> versionCodeProvider;
    private Provider<AppUpdateDialogActivityInjector.Factory> appUpdateDialogActivityInjectorFactoryProvider;
    private Provider<ApiFactory> apiFactoryProvider;
    private Provider<ReactActivityInjector.Factory> reactActivityInjectorFactoryProvider;
    /**
     * The main API client. It combines the auth interceptor, the HTTP cache, the API factory and
     * the token authenticator, and `retrofitProvider` and the services built on it go through this
     * client.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Fills the provider fields in dependency order without building anything: a Dagger factory's
     * create() only stores the providers it receives, and DoubleCheck defers construction to the
     * first get(). Because each create() stores the field's value at that moment, moving a line
     * above the assignment of a field it reads would hand the factory null instead of a provider.
     */
    private void initialize(AppModule appModule, PreferencesModule preferencesModule, ServerUrls serverUrls,
            UserModule userModule, DataSourceModule dataSourceModule, PlayerModule playerModule,
            HttpClientModule httpClientModule, DatabaseModule databaseModule, NetworkModule networkModule,
            ApiModule apiModule, Application application) {
        // Each anonymous provider in this run, down to the widget component one, only calls a
        // constructor in get(). None reads another field, so their position relative to the rest
        // of `initialize` does not matter.
        introActivityInjectorFactoryProvider = new Provider<IntroActivityInjector.Factory>() {
            @Override
            public IntroActivityInjector.Factory get() {
                // A new factory on every call: asking twice gives two distinct objects.
                return new IntroActivityInjectorFactory();
            }
        };
        radioInfoActivityInjectorFactoryProvider = new Provider<RadioInfoActivityInjector.Factory>() {
            @Override
            public RadioInfoActivityInjector.Factory get() {
                return new RadioInfoActivityInjectorFactory();
            }
        };
        albumInfoActivityInjectorFactoryProvider = new Provider<AlbumInfoActivityInjector.Factory>() {
            @Override
            public AlbumInfoActivityInjector.Factory get() {
                return new AlbumInfoActivityInjectorFactory();
            }
        };
        audioEqualizerActivityInjectorFactoryProvider = new Provider<AudioEqualizerActivityInjector.Factory>() {
            @Override
            public AudioEqualizerActivityInjector.Factory get() {
                return new AudioEqualizerActivityInjectorFactory();
            }
        };
        emailVerificationActivityInjectorFactoryProvider = new Provider<EmailVerificationActivityInjector.Factory>() {
            @Override
            public EmailVerificationActivityInjector.Factory get() {
                return new EmailVerificationActivityInjectorFactory();
            }
        };
        settingActivityInjectorFactoryProvider = new Provider<SettingActivityInjector.Factory>() {
            @Override
            public SettingActivityInjector.Factory get() {
                return new SettingActivityInjectorFactory();
            }
        };
        dashboardActivityInjectorFactoryProvider = new Provider<DashboardActivityInjector.Factory>() {
            @Override
            public DashboardActivityInjector.Factory get() {
                return new DashboardActivityInjectorFactory();
            }
        };
        serverSettingActivityInjectorFactoryProvider = new Provider<ServerSettingActivityInjector.Factory>() {
            @Override
            public ServerSettingActivityInjector.Factory get() {
                return new ServerSettingActivityInjectorFactory();
            }
        };
        questionActivityInjectorFactoryProvider = new Provider<QuestionActivityInjector.Factory>() {
            @Override
            public QuestionActivityInjector.Factory get() {
                return new QuestionActivityInjectorFactory();
            }
        };
        searchingActivityInjectorFactoryProvider = new Provider<SearchingActivityInjector.Factory>() {
            @Override
            public SearchingActivityInjector.Factory get() {
                return new SearchingActivityInjectorFactory();
            }
        };
        loginPromptActivityInjectorFactoryProvider = new Provider<LoginPromptActivityInjector.Factory>() {
            @Override
            public LoginPromptActivityInjector.Factory get() {
                return new LoginPromptActivityInjectorFactory();
            }
        };
        appUpdateDialogActivityInjectorFactoryProvider = new Provider<AppUpdateDialogActivityInjector.Factory>() {
            @Override
            public AppUpdateDialogActivityInjector.Factory get() {
                return new AppUpdateDialogActivityInjectorFactory();
            }
        };
        reactActivityInjectorFactoryProvider = new Provider<ReactActivityInjector.Factory>() {
            @Override
            public ReactActivityInjector.Factory get() {
                return new ReactActivityInjectorFactory();
            }
        };
        playlistInfoActivityInjectorFactoryProvider = new Provider<PlaylistInfoActivityInjector.Factory>() {
            @Override
            public PlaylistInfoActivityInjector.Factory get() {
                return new PlaylistInfoActivityInjectorFactory();
            }
        };
        loginActivityInjectorFactoryProvider = new Provider<LoginActivityInjector.Factory>() {
            @Override
            public LoginActivityInjector.Factory get() {
                return new LoginActivityInjectorFactory();
            }
        };
        trackInfoActivityInjectorFactoryProvider = new Provider<TrackInfoActivityInjector.Factory>() {
            @Override
            public TrackInfoActivityInjector.Factory get() {
                return new TrackInfoActivityInjectorFactory();
            }
        };
        whatsNewDialogActivityInjectorFactoryProvider = new Provider<WhatsNewDialogActivityInjector.Factory>() {
            @Override
            public WhatsNewDialogActivityInjector.Factory get() {
                return new WhatsNewDialogActivityInjectorFactory();
            }
        };
        userPlaylistInfoActivityInjectorFactoryProvider = new Provider<UserPlaylistInfoActivityInjector.Factory>() {
            @Override
            public UserPlaylistInfoActivityInjector.Factory get() {
                return new UserPlaylistInfoActivityInjectorFactory();
            }
        };
        sharingActivityInjectorFactoryProvider = new Provider<SharingActivityInjector.Factory>() {
            @Override
            public SharingActivityInjector.Factory get() {
                return new SharingActivityInjectorFactory();
            }
        };
        trackDescriptionActivityInjectorFactoryProvider = new Provider<TrackDescriptionActivityInjector.Factory>() {
            @Override
            public TrackDescriptionActivityInjector.Factory get() {
                return new TrackDescriptionActivityInjectorFactory();
            }
        };
        showInfoActivityInjectorFactoryProvider = new Provider<ShowInfoActivityInjector.Factory>() {
            @Override
            public ShowInfoActivityInjector.Factory get() {
                return new ShowInfoActivityInjectorFactory();
            }
        };
        sessionExpiredDialogActivityInjectorFactoryProvider = new Provider<SessionExpiredDialogActivityInjector.Factory>() {
            @Override
            public SessionExpiredDialogActivityInjector.Factory get() {
                return new SessionExpiredDialogActivityInjectorFactory();
            }
        };
        updateProfileActivityInjectorFactoryProvider = new Provider<UpdateProfileActivityInjector.Factory>() {
            @Override
            public UpdateProfileActivityInjector.Factory get() {
                return new UpdateProfileActivityInjectorFactory();
            }
        };
        accountInactiveDialogActivityInjectorFactoryProvider = new Provider<AccountInactiveDialogActivityInjector.Factory>() {
            @Override
            public AccountInactiveDialogActivityInjector.Factory get() {
                return new AccountInactiveDialogActivityInjectorFactory();
            }
        };
        // The same constructor-only pattern continues here for the services' injector factories,
        // then for the receivers' injector factories.
        alarmServiceInjectorFactoryProvider = new Provider<AlarmServiceInjector.Factory>() {
            @Override
            public AlarmServiceInjector.Factory get() {
                return new AlarmServiceInjectorFactory();
            }
        };
        widgetServiceInjectorFactoryProvider = new Provider<WidgetServiceInjector.Factory>() {
            @Override
            public WidgetServiceInjector.Factory get() {
                return new WidgetServiceInjectorFactory();
            }
        };
        socketServiceInjectorFactoryProvider = new Provider<SocketServiceInjector.Factory>() {
            @Override
            public SocketServiceInjector.Factory get() {
                return new SocketServiceInjectorFactory();
            }
        };
        syncServiceInjectorFactoryProvider = new Provider<SyncServiceInjector.Factory>() {
            @Override
            public SyncServiceInjector.Factory get() {
                return new SyncServiceInjectorFactory();
            }
        };
        playbackServiceInjectorFactoryProvider = new Provider<PlaybackServiceInjector.Factory>() {
            @Override
            public PlaybackServiceInjector.Factory get() {
                return new PlaybackServiceInjectorFactory();
            }
        };
        downloadServiceInjectorFactoryProvider = new Provider<DownloadServiceInjector.Factory>() {
            @Override
            public DownloadServiceInjector.Factory get() {
                return new DownloadServiceInjectorFactory();
            }
        };
        streamServiceInjectorFactoryProvider = new Provider<StreamServiceInjector.Factory>() {
            @Override
            public StreamServiceInjector.Factory get() {
                return new StreamServiceInjectorFactory();
            }
        };
        messagingServiceInjectorFactoryProvider = new Provider<MessagingServiceInjector.Factory>() {
            @Override
            public MessagingServiceInjector.Factory get() {
                return new MessagingServiceInjectorFactory();
            }
        };
        networkReceiverInjectorFactoryProvider = new Provider<NetworkReceiverInjector.Factory>() {
            @Override
            public NetworkReceiverInjector.Factory get() {
                return new NetworkReceiverInjectorFactory();
            }
        };
        alarmReceiverInjectorFactoryProvider = new Provider<AlarmReceiverInjector.Factory>() {
            @Override
            public AlarmReceiverInjector.Factory get() {
                return new AlarmReceiverInjectorFactory();
            }
        };
        bootReceiverInjectorFactoryProvider = new Provider<BootReceiverInjector.Factory>() {
            @Override
            public BootReceiverInjector.Factory get() {
                return new BootReceiverInjectorFactory();
            }
        };
        mediaButtonReceiverInjectorFactoryProvider = new Provider<MediaButtonReceiverInjector.Factory>() {
            @Override
            public MediaButtonReceiverInjector.Factory get() {
                return new MediaButtonReceiverInjectorFactory();
            }
        };
        // The widget provider's component factory is the last constructor-only provider; the
        // wiring of real dependencies begins below.
        luxeWidgetProviderComponentFactoryProvider = new Provider<LuxeWidgetProviderComponent.Factory>() {
            @Override
            public LuxeWidgetProviderComponent.Factory get() {
                return new LuxeWidgetProviderComponentFactory();
            }
        };
        // Wraps the given application as a provider that always returns that same object. Dagger's
        // InstanceFactory rejects a null instance, so a null application fails here rather than at
        // first use.
        applicationProvider = InstanceFactory.create(application);
        // The context is derived from the application once and cached. Almost every branch below
        // takes `contextProvider`, so it has to be assigned before them.
        contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule, applicationProvider));
        // Cached once; in this class it is read only when `injectApplication` sets the
        // application's notification manager.
        notificationManagerProvider = DoubleCheck.provider(
                AppModule_ProvideNotificationManagerFactory.create(appModule, contextProvider));
        // Read by token storage, user storage and the auth manager, each calling get() when it is
        // built.
        authPreferencesProvider = AuthPreferencesProvider.create(preferencesModule, applicationProvider);
        tokenStorageProvider = DoubleCheck.provider(TokenStorageFactory.create(authPreferencesProvider));
        // The auth manager needs the HTTP stack that itself needs the auth manager; the delegate breaks the cycle.
        authManagerProvider = new DelegateFactory<>();
        // Receives the still-empty delegate, because AuthManager cannot be made yet. The chain
        // runs auth manager → auth service → auth Retrofit → auth client → this interceptor → auth
        // manager, and that loop is what the delegate closes.
        authTokenInterceptorProvider = DoubleCheck.provider(AuthTokenInterceptorFactory.create(authManagerProvider));
        authOkHttpClientProvider = DoubleCheck.provider(
                HttpClientModule_ProvideAuthClientFactory.create(httpClientModule, authTokenInterceptorProvider));
        // Assigned here rather than with the other network pieces because the auth Retrofit on the
        // next step needs it. The main Retrofit later reuses the same provider.
        apiUrlProvider = DoubleCheck.provider(ApiUrlProvider.create(serverUrls));
        authRetrofitProvider = DoubleCheck.provider(
                ProvideAuthRetrofitFactory.create(networkModule, authOkHttpClientProvider, apiUrlProvider));
        // The auth service reaches the API only through the auth Retrofit and client, so it never
        // passes through the main client's auth interceptor or token authenticator. Both of those
        // depend on the auth manager themselves.
        authServiceProvider = DoubleCheck.provider(ProvideAuthServiceFactory.create(networkModule, authRetrofitProvider));
        // Gson is assigned at this point because user storage, on the next step, is the first
        // consumer that needs it.
        gsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModule));
        userStorageProvider = DoubleCheck.provider(UserStorageFactory.create(authPreferencesProvider, gsonProvider));
        // Sets the delegate, which Dagger allows only once. The token interceptor and, further
        // down, the auth interceptor, token authenticator and offline manager all reach this one
        // cached AuthManager through it. Its own inputs (context, auth preferences, token storage,
        // auth service, user storage) are all assigned above.
        DelegateFactory.setDelegate(authManagerProvider, DoubleCheck.provider(AuthManagerFactory.create(contextProvider,
                authPreferencesProvider, tokenStorageProvider, authServiceProvider, userStorageProvider)));
        // The settings, queue, video, radio, ad, player-type, analytics and download groups each
        // get their own SharedPreferences provider from the preferences module, with one store
        // built on top; most of these stores also take the shared Gson.
        settingsSharedPreferencesProvider = SettingsPreferencesProvider.create(preferencesModule, applicationProvider);
        appSettingsProvider = DoubleCheck.provider(
                AppSettingsFactory.create(settingsSharedPreferencesProvider, gsonProvider));
        queueSharedPreferencesProvider = QueuePreferencesProvider.create(preferencesModule, applicationProvider);
        queueManagerProvider = DoubleCheck.provider(QueueManagerFactory.create(queueSharedPreferencesProvider, gsonProvider));
        videoSharedPreferencesProvider = VideoPreferencesProvider.create(preferencesModule, applicationProvider);
        videoPreferencesProvider = DoubleCheck.provider(VideoPreferencesFactory.create(videoSharedPreferencesProvider));
        radioSharedPreferencesProvider = RadioPreferencesProvider.create(preferencesModule, applicationProvider);
        radioPreferencesProvider = DoubleCheck.provider(RadioPreferencesFactory.create(radioSharedPreferencesProvider));
        adSharedPreferencesProvider = AdPreferencesProvider.create(preferencesModule, applicationProvider);
        advertisementPreferencesProvider = AdvertisementPreferencesFactory.create(adSharedPreferencesProvider, gsonProvider);
        // Needs the radio preferences and the advertisement preferences, so both stores are
        // assigned just above it.
        advertisementPlayerManagerProvider = DoubleCheck.provider(AdvertisementPlayerManagerFactory.create(contextProvider,
                radioPreferencesProvider, advertisementPreferencesProvider));
        // Shared by the main client and the download client. It takes the auth manager provider,
        // which by now has its delegate set.
        authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(contextProvider, authManagerProvider));
        // Built from the context and cached; the same Cache reaches both the main client and the
        // offline manager.
        httpCacheProvider = DoubleCheck.provider(HttpClientModule_ProvideCacheFactory.create(httpClientModule, contextProvider));
        apiFactoryProvider = DoubleCheck.provider(ApiFactoryProvider.create());
        // Also reads the auth manager, and is shared by the main and download clients, just as the
        // auth interceptor is.
        tokenAuthenticatorProvider = DoubleCheck.provider(TokenAuthenticatorFactory.create(authManagerProvider));
        // Every input to the main client is assigned directly above, which is why the interceptor,
        // cache, API factory and authenticator come first.
        okHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideOkHttpClientFactory.create(httpClientModule,
                authInterceptorProvider, httpCacheProvider, apiFactoryProvider, tokenAuthenticatorProvider));
        // Uses the same base URL as the auth Retrofit but goes through the main client instead of
        // the auth client.
        retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, okHttpClientProvider, apiUrlProvider));
        // This services object is used by the advertisement repository and the offline manager.
        luxeServicesProvider = DoubleCheck.provider(LuxeServicesFactory.create(networkModule, retrofitProvider));
        eventBusProvider = DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(appModule));
        handlerProvider = DoubleCheck.provider(AppModule_ProvideHandlerFactory.create(appModule));
        // `schedulerProvider` is built from the cached handler provider, so it must follow
        // `handlerProvider`; it is cached in turn.
        schedulerProvider = DoubleCheck.provider(l.a.a.c.b.a(handlerProvider));
        // Joins the API services, advertisement preferences, event bus, scheduler and Gson. Both
        // the playback controller and the radio player controller take this one cached repository.
        advertisementRepositoryProvider = DoubleCheck.provider(AdvertisementRepositoryFactory.create(luxeServicesProvider,
                advertisementPreferencesProvider, eventBusProvider, schedulerProvider, gsonProvider));
        // Shares the advertisement player manager, advertisement repository, radio preferences and
        // queue manager with other consumers, since all of them are cached singletons.
        playbackControllerProvider = DoubleCheck.provider(PlaybackControllerFactory.create(contextProvider,
                advertisementPlayerManagerProvider, advertisementRepositoryProvider, radioPreferencesProvider,
                queueManagerProvider));
        playerTypeSharedPreferencesProvider = PlayerTypePreferencesProvider.create(preferencesModule, applicationProvider);
        // The player-type store must exist before the radio player controller, which is its only
        // consumer in `initialize`.
        playerTypeStoreProvider = DoubleCheck.provider(
                PlayerTypeStoreFactory.create(playerTypeSharedPreferencesProvider, gsonProvider));
        // Takes the same radio preferences, advertisement repository and advertisement player
        // manager objects as the playback controller.
        radioPlayerControllerProvider = DoubleCheck.provider(RadioPlayerControllerFactory.create(radioPreferencesProvider,
                playerTypeStoreProvider, contextProvider, advertisementRepositoryProvider,
                advertisementPlayerManagerProvider));
        // The third playback path also shares the advertisement player manager and radio
        // preferences, and adds the video preferences.
        videoPlaybackManagerProvider = DoubleCheck.provider(VideoPlaybackManagerFactory.create(contextProvider,
                videoPreferencesProvider, advertisementPlayerManagerProvider, radioPreferencesProvider));
        // Made from all three playback paths: the playback controller, the radio controller and
        // the video manager. Because those are cached, the timer holds the same controllers the
        // application receives.
        sleepTimerManagerProvider = DoubleCheck.provider(SleepTimerManagerFactory.create(playbackControllerProvider,
                radioPlayerControllerProvider, videoPlaybackManagerProvider));
        analyticsClientProvider = DoubleCheck.provider(
                AppModule_ProvideAnalyticsClientFactory.create(appModule, contextProvider));
        analyticsSharedPreferencesProvider = AnalyticsPreferencesProvider.create(preferencesModule, applicationProvider);
        // Stored analytics state, built on its own SharedPreferences group and the shared Gson.
        analyticsPreferencesProvider = DoubleCheck.provider(
                AnalyticsPreferences_Factory.create(analyticsSharedPreferencesProvider, gsonProvider));
        // Combines the context, the analytics client and the analytics preferences; it is cached
        // once and injected into the application.
        analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(contextProvider,
                analyticsClientProvider, analyticsPreferencesProvider));
        luxeDatabaseProvider = DoubleCheck.provider(LuxeDatabaseFactory.create(databaseModule, contextProvider));
        // The DAO is built from the cached database, so repeated DAO requests return one object
        // tied to that database.
        downloadDaoProvider = DoubleCheck.provider(DownloadDaoFactory.create(databaseModule, luxeDatabaseProvider));
        databaseProvider = DoubleCheck.provider(ProvideDatabaseProviderFactory.create(playerModule, contextProvider));
        // The download index and the download cache below both read this player-module provider,
        // not `luxeDatabaseProvider`.
        downloadIndexProvider = DoubleCheck.provider(ProvideDownloadIndexFactory.create(playerModule, databaseProvider));
        downloadDirectoryProvider = DoubleCheck.provider(ProvideDownloadDirFactory.create(playerModule, contextProvider));
        // Needs the download directory and the player-module database, which is why both are
        // assigned just above it.
        downloadCacheProvider = DoubleCheck.provider(
                ProvideCacheFactory.create(playerModule, downloadDirectoryProvider, databaseProvider));
        // Takes the same interceptor and authenticator providers as the main client, but no cache
        // argument.
        downloadOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideDownloadClientFactory.create(
                httpClientModule, authInterceptorProvider, tokenAuthenticatorProvider));
        userAgentProvider = DoubleCheck.provider(
                DataSourceModule_ProvideUserAgentFactory.create(dataSourceModule, contextProvider));
        // Combines the download client with the user agent built just above.
        httpDataSourceFactoryProvider = DoubleCheck.provider(DataSourceModule_ProvideHttpDataSourceFactoryFactory.create(
                dataSourceModule, downloadOkHttpClientProvider, userAgentProvider));
        // Joins the download cache and the HTTP data source factory. The download manager on the
        // next step then adds the context and the download index.
        downloaderFactoryProvider = DoubleCheck.provider(
                ProvideDownloaderFactory.create(playerModule, downloadCacheProvider, httpDataSourceFactoryProvider));
        downloadManagerProvider = DoubleCheck.provider(ProvideDownloadManagerFactory.create(playerModule, contextProvider,
                downloadIndexProvider, downloaderFactoryProvider));
        // A second directory from the player module, used only by the download tracker.
        actionsDirectoryProvider = DoubleCheck.provider(ProvideActionsDirFactory.create(playerModule, contextProvider));
        // Ties the DAO, the download manager, the actions directory and the download index
        // together, so it must follow all four.
        downloadTrackerProvider = DoubleCheck.provider(DownloadTrackerFactory.create(contextProvider, downloadDaoProvider,
                downloadManagerProvider, actionsDirectoryProvider, downloadIndexProvider));
        downloadSharedPreferencesProvider = DownloadPreferencesProvider.create(preferencesModule, applicationProvider);
        // Built on the download-preferences group and the shared Gson.
        autoDownloadStoreProvider = DoubleCheck.provider(
                AutoDownloadStoreFactory.create(downloadSharedPreferencesProvider, gsonProvider));
        // The widest consumer in the graph. It takes the download DAO, API services, tracker,
        // auto-download store, queue manager, auth manager, database and HTTP cache, so it has to
        // come after every one of them.
        offlineManagerProvider = DoubleCheck.provider(OfflineManagerFactory.create(downloadDaoProvider,
                luxeServicesProvider, downloadTrackerProvider, autoDownloadStoreProvider, queueManagerProvider,
                authManagerProvider, luxeDatabaseProvider, httpCacheProvider));
        // Read from the same server URLs as the API URL. It sits last because nothing above reads
        // it.
        socketUrlProvider = DoubleCheck.provider(SocketUrlProvider.create(serverUrls));
    }

    /**
     * Fills the application's fields in the order listed and returns the same object it was given.
     * Since most providers are DoubleCheck, the first get() here is what constructs each
     * singleton, and later requests anywhere in the graph return those same instances.
     */
    private DravaNoApplication injectApplication(DravaNoApplication application) {
        // The Android injector map goes in first, through Dagger's own members injector, before
        // any app-specific field.
        DaggerApplication_MembersInjector.injectAndroidInjector(application, getInjectorMap());
        DravaNoApplication_MembersInjector.injectNotificationManager(application, notificationManagerProvider.get());
        // If the auth manager is not built yet, this get() builds it along with its whole chain:
        // context, auth preferences, token storage, auth service (via its own Retrofit and client)
        // and user storage.
        DravaNoApplication_MembersInjector.injectAuthManager(application, authManagerProvider.get());
        DravaNoApplication_MembersInjector.injectAppSettings(application, appSettingsProvider.get());
        // The queue manager built here is cached, so when the playback controller is built a few
        // steps later it receives this same QueueManager rather than a new one.
        DravaNoApplication_MembersInjector.injectQueueManager(application, queueManagerProvider.get());
        DravaNoApplication_MembersInjector.injectPreferenceStore(application, videoPreferencesProvider.get());
        // This instance is created separately from the ones the advertisement player manager and
        // repository got from `advertisementPreferencesProvider`.
        DravaNoApplication_MembersInjector.injectAdvertisementPreferences(application, createAdvertisementPreferences());
        // Whichever of these is requested first, the playback controller, radio player controller
        // and video manager reached through the sleep timer are the same cached instances the
        // later injections receive.
        DravaNoApplication_MembersInjector.injectSleepTimerManager(application, sleepTimerManagerProvider.get());
        DravaNoApplication_MembersInjector.injectAnalyticsTracker(application, analyticsManagerProvider.get());
        DravaNoApplication_MembersInjector.injectWhatsNewPrefs(application, getSessionStore());
        // The same database object that backs the download DAO and the offline manager.
        DravaNoApplication_MembersInjector.injectDatabase(application, luxeDatabaseProvider.get());
        DravaNoApplication_MembersInjector.injectDownloadTracker(application, downloadTrackerProvider.get());
        // The tracker and database it needs are already cached by the two previous injections, so
        // building it here adds only its remaining inputs.
        DravaNoApplication_MembersInjector.injectLocalStore(application, offlineManagerProvider.get());
        DravaNoApplication_MembersInjector.injectLocalRepository(application, autoDownloadStoreProvider.get());
        DravaNoApplication_MembersInjector.injectPlayerController(application, playbackControllerProvider.get());
        DravaNoApplication_MembersInjector.injectMediaSessionHelper(application, playerTypeStoreProvider.get());
        DravaNoApplication_MembersInjector.injectPlaybackState(application, radioPlayerControllerProvider.get());
        DravaNoApplication_MembersInjector.injectPlayerEngine(application, advertisementRepositoryProvider.get());
        DravaNoApplication_MembersInjector.injectSocketConnection(application, socketConnectionProvider.get());
        DravaNoApplication_MembersInjector.injectSessionStore(application, userSessionProvider.get());
        DravaNoApplication_MembersInjector.injectConnectivityCallbacks(application, connectivityCallbacksProvider.get());
        DravaNoApplication_MembersInjector.injectWidgetUpdater(application, widgetUpdaterProvider.get());
        DravaNoApplication_MembersInjector.injectClock(application, downloadOkHttpClientProvider.get());
        // Returns the argument itself, now with its fields set.
        return application;
    }

    /**
     * Not a provider. Each call builds a new AdvertisementPreferences, and `injectApplication`
     * calls it once.
     */
    private AdvertisementPreferences createAdvertisementPreferences() {
        // Takes the shared Gson, and `getAppPreferences()` instead of
        // `adSharedPreferencesProvider`.
        return new AdvertisementPreferences(getAppPreferences(), gsonProvider.get());
    }
}
