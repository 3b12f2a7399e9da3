package app.dravano.main;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;

import app.dravano.browser.CoverBrowser;
import app.dravano.browser.LibraryMediaTree;
import app.dravano.browser.PodcastTabProvider;
import app.dravano.browser.RadioTabProvider;
import app.dravano.ma.common.CommonModule;
import app.util.DeviceInfo;
import app.dravano.ma.common.prefs.LuxePreferences;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.data.prefs.TabClickCounter;
import app.dravano.session.SignOutController;
import app.dravano.session.UserMigrator;
import app.dravano.session.UserModule;
import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.data.fcm.LuxeFCMService_MembersInjector;
import app.dravano.ma.data.socket.SocketClientFactory;
import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.di.AccountInactiveDialogActivityComponent;
import app.dravano.ma.di.AlbumInfoActivityComponent;
import app.dravano.ma.di.AppUpdateDialogActivityComponent;
import app.dravano.ma.di.AudioEqualizerActivityComponent;
import app.dravano.ma.di.DashboardActivityComponent;
import app.dravano.ma.di.EmailVerificationActivityComponent;
import app.dravano.ma.di.IntroActivityComponent;
import app.dravano.ma.di.LoginActivityComponent;
import app.dravano.ma.di.LoginPromptActivityComponent;
import app.dravano.main.PlaylistInfoActivityComponent;
import app.dravano.ma.di.QuestionActivityComponent;
import app.dravano.ma.di.RadioInfoActivityComponent;
import app.dravano.ma.di.ReactActivityComponent;
import app.dravano.ma.di.SearchingActivityComponent;
import app.dravano.ma.di.ServerSettingActivityComponent;
import app.dravano.ma.di.SessionExpiredDialogActivityComponent;
import app.dravano.main.SettingActivityComponent;
import app.dravano.ma.di.SharingActivityComponent;
import app.dravano.ma.di.ShowInfoActivityComponent;
import app.dravano.ma.di.TrackDescriptionActivityComponent;
import app.dravano.main.TrackInfoActivityComponent;
import app.dravano.ma.di.UpdateProfileActivityComponent;
import app.dravano.ma.di.UserPlaylistInfoActivityComponent;
import app.dravano.ma.di.WhatsNewDialogActivityComponent;
import app.dravano.ma.receiver.InstallReferrerReceiver;
import app.dravano.ma.receiver.InstallReferrerReceiver_MembersInjector;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastPresenter;
import app.dravano.ma.ui.player.video.VideoPlaybackController;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.user.LoginPromptActivity_MembersInjector;
import app.dravano.ma.ui.user.LoginPromptPresenter;
import app.dravano.ma.ui.user.LoginPromptPresenter_Factory;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderComponent;
import app.dravano.ma.widget.WidgetUpdater;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import ma.dravano.rest.AuthInterceptor;
import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthService;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.model.User;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.AudioFilterEffects;
import ma.dravano.player.EqualizerPreferences;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.PlayerTypeStore;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.analytics.AnalyticsPreferences;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.DatabaseModule;
import ma.dravano.player.local.DownloadDao;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.player.local.PlayerModule;
import ma.dravano.player.metadata.MetadataRepository;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.player.video.VideoQualityManager;
import ma.dravano.player.video.VideoSettings;
import ma.dravano.rest.ApiService;
import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.rest.ConnectivityInterceptor;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.interceptor.BaseUrlInterceptor;
import ma.dravano.rest.interceptor.HeadersInterceptor;
import ma.dravano.rest.interceptor.InterceptorModule;

/**
 * Root dependency-injection component for the application. It holds one Provider per binding and
 * builds the subcomponents used to inject activities, services, receivers and the widget.
 * Instances come only from builder(), because the constructor is private. Subcomponents reach the
 * parent's providers through AppComponent2.this, so each one lives as long as the component that
 * created it.
 */
public final class AppComponent2 implements AppComponent {

    /**
     * Builds a widget subcomponent for a single LuxeWidgetProvider. A null provider fails right
     * here, so the error does not surface later inside the subcomponent.
     */
    private final class LuxeWidgetProviderComponentFactory implements LuxeWidgetProviderComponent.WidgetSubcomponentFactory {
        @Override
        public LuxeWidgetProviderComponent create(LuxeWidgetProvider provider) {
            Preconditions.checkNotNull(provider);
            return new LuxeWidgetProviderComponentImpl(provider);
        }
    }

    /**
     * Builds a subcomponent bound to one AdvertisementService instance. A null service is rejected
     * before anything is constructed.
     */
    private final class AdvertisementServiceComponentFactory implements AdvertisementServiceComponent.Factory {
        @Override
        public AdvertisementServiceComponent create(AdvertisementService service) {
            Preconditions.checkNotNull(service);
            return new AdvertisementServiceComponentImpl(service);
        }
    }

    /**
     * Builds a subcomponent bound to one AnalyticsEventService instance. A null service is
     * rejected before anything is constructed.
     */
    private final class AnalyticsEventServiceComponentFactory implements AnalyticsEventServiceComponent.Factory {
        @Override
        public AnalyticsEventServiceComponent create(AnalyticsEventService service) {
            Preconditions.checkNotNull(service);
            return new AnalyticsEventServiceComponentImpl(service);
        }
    }

    /**
     * Injects push-message dependencies into LuxeFCMService. The constructor keeps no reference to
     * the service, so one instance can still be passed to inject(). Every value is read from the
     * root component's providers at the moment inject() runs.
     */
    private final class LuxeFCMServiceComponentImpl implements LuxeFCMServiceComponent {
        private LuxeFCMServiceComponentImpl(LuxeFCMService service) {}

        /**
         * Sets the three fields in a fixed order: preferences, then the auth manager, then the
         * notification manager. The service object passed in is the one returned, with its fields
         * filled.
         */
        private LuxeFCMService injectLuxeFCMService(LuxeFCMService service) {
            // A provider get() may create its object the first time it is asked. That means
            // injection can be the first thing to build preferences, the auth manager or the
            // notification manager.
            LuxeFCMService_MembersInjector.injectPreferences(service, AppComponent2.this.luxePreferencesProvider.get());
            LuxeFCMService_MembersInjector.injectAuthManager(service, AppComponent2.this.authManagerProvider.get());
            LuxeFCMService_MembersInjector.injectNotificationManager(service, AppComponent2.this.notificationManagerProvider.get());
            return service;
        }

        @Override
        public void inject(LuxeFCMService service) {
            injectLuxeFCMService(service);
        }
    }

    /**
     * Builds the subcomponent for one LuxeFCMService instance and checks the service for null
     * first.
     */
    private final class LuxeFCMServiceComponentFactory implements LuxeFCMServiceComponent.Factory {
        @Override
        public LuxeFCMServiceComponent create(LuxeFCMService service) {
            Preconditions.checkNotNull(service);
            return new LuxeFCMServiceComponentImpl(service);
        }
    }

    /**
     * Builds the subcomponent for one FCMRegisterService instance and checks the service for null
     * first.
     */
    private final class FCMRegisterServiceComponentFactory implements FCMRegisterServiceComponent.Factory {
        @Override
        public FCMRegisterServiceComponent create(FCMRegisterService service) {
            Preconditions.checkNotNull(service);
            return new FCMRegisterServiceComponentImpl(service);
        }
    }

    /**
     * Builds the subcomponent for one LuxeMediaButtonReceiver instance and checks the receiver for
     * null first.
     */
    private final class LuxeMediaButtonReceiverComponentFactory implements LuxeMediaButtonReceiverComponent.Factory {
        @Override
        public LuxeMediaButtonReceiverComponent create(LuxeMediaButtonReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new LuxeMediaButtonReceiverComponentImpl(receiver);
        }
    }

    /**
     * Builds the subcomponent for one RadioControlBroadcastReceiver instance and checks the
     * receiver for null first.
     */
    private final class RadioControlBroadcastReceiverComponentFactory implements RadioControlBroadcastReceiverComponent.Factory {
        @Override
        public RadioControlBroadcastReceiverComponent create(RadioControlBroadcastReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new RadioControlBroadcastReceiverComponentImpl(receiver);
        }
    }

    /**
     * Injects only the preferences into InstallReferrerReceiver. The receiver passed to the
     * constructor is discarded, and every value is taken from the root component.
     */
    private final class InstallReferrerReceiverComponentImpl implements InstallReferrerReceiverComponent {
        private InstallReferrerReceiverComponentImpl(InstallReferrerReceiver receiver) {}

        /**
         * Fills the preferences field on the receiver passed in and returns that same receiver.
         */
        private InstallReferrerReceiver injectInstallReferrerReceiver(InstallReferrerReceiver receiver) {
            InstallReferrerReceiver_MembersInjector.injectPreferences(receiver, AppComponent2.this.luxePreferencesProvider.get());
            return receiver;
        }

        @Override
        public void inject(InstallReferrerReceiver receiver) {
            injectInstallReferrerReceiver(receiver);
        }
    }

    /**
     * Builds the subcomponent for one InstallReferrerReceiver instance and checks the receiver for
     * null first.
     */
    private final class InstallReferrerReceiverComponentFactory implements InstallReferrerReceiverComponent.Factory {
        @Override
        public InstallReferrerReceiverComponent create(InstallReferrerReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new InstallReferrerReceiverComponentImpl(receiver);
        }
    }

    /**
     * Injects a LoginPromptPresenter into LoginPromptActivity. The activity passed to the
     * constructor is not kept.
     */
    private final class LoginPromptActivityComponentImpl implements LoginPromptActivityComponent {
        private LoginPromptActivityComponentImpl(LoginPromptActivity activity) {}

        /**
         * Creates a new presenter on every call, not a shared one. It takes the auth manager and
         * the user state as they are at that moment. Calling inject twice therefore gives two
         * separate presenters.
         */
        private LoginPromptPresenter loginPromptPresenter() {
            return LoginPromptPresenter_Factory.newInstance(AppComponent2.this.authManagerProvider.get(), AppComponent2.this.userStateProvider.get());
        }

        /**
         * Creates the presenter first and then assigns it to the activity. The same activity is
         * returned.
         */
        private LoginPromptActivity injectLoginPromptActivity(LoginPromptActivity activity) {
            LoginPromptActivity_MembersInjector.injectPresenter(activity, loginPromptPresenter());
            return activity;
        }

        @Override
        public void inject(LoginPromptActivity activity) {
            injectLoginPromptActivity(activity);
        }
    }

    /**
     * Builds the subcomponent for one LoginPromptActivity and checks the activity for null first.
     */
    private final class LoginPromptActivityComponentFactory implements LoginPromptActivityComponent.Factory {
        @Override
        public LoginPromptActivityComponent create(LoginPromptActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginPromptActivityComponentImpl(activity);
        }
    }

    /**
     * Builds the subcomponent for one AlbumInfoActivity and checks the activity for null first.
     */
    private final class AlbumInfoActivityComponentFactory implements AlbumInfoActivityComponent.Factory {
        @Override
        public AlbumInfoActivityComponent create(AlbumInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AlbumInfoActivityComponentImpl(activity);
        }
    }

    /**
     * Builds the subcomponent for one DashboardActivity and checks the activity for null first.
     */
    private final class DashboardActivityComponentFactory implements DashboardActivityComponent.Factory {
        @Override
        public DashboardActivityComponent create(DashboardActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DashboardActivityComponentImpl(activity);
        }
    }

    // The dialog has no injected members, so injection does nothing.
    private final class AccountInactiveDialogActivityComponentImpl implements AccountInactiveDialogActivityComponent {
        private AccountInactiveDialogActivityComponentImpl(AccountInactiveDialogActivity activity) {}

        @Override
        public void inject(AccountInactiveDialogActivity activity) {}
    }

    /**
     * Builds the subcomponent for one LoginActivity and checks the activity for null first.
     */
    private final class LoginActivityComponentFactory implements LoginActivityComponent.Factory {
        @Override
        public LoginActivityComponent create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivityComponentImpl(activity);
        }
    }
    /**
     * Provider fields are not final. They are filled by initialize and initialize2 during
     * construction, which is why they must not be read before the constructor returns. Providers
     * defined later can depend on ones defined earlier.
     */
    private Provider<InstallReferrerReceiverComponent.Factory> installReferrerReceiverComponentFactoryProvider;
    private Provider<RadioPlayerController> radioPlayerControllerProvider;
    private Provider<PodcastTabProvider> podcastTabProvider;
    private Provider<SessionExpiredReceiverComponent.Factory> sessionExpiredReceiverComponentFactoryProvider;
    private Provider<AudioFilterEffects> audioFilterEffectsProvider;
    private Provider<LibraryMediaTree> libraryMediaTreeProvider;
    private Provider<RadioControlBroadcastReceiverComponent.Factory> radioControlBroadcastReceiverComponentFactoryProvider;
    /**
     * Supplies the user state that every LoginPromptPresenter built in this component receives.
     */
    private Provider<l.a.a.d.d_2> userStateProvider;
    private Provider<CoverBrowser> coverBrowserProvider;
    private Provider<LuxeMediaButtonReceiverComponent.Factory> luxeMediaButtonReceiverComponentFactoryProvider;
    private Provider<SharedPreferences> analyticsSharedPreferencesProvider;
    private Provider<List<MediaItemProvider>> autoItemsProvider;
    private Provider<FCMRegisterServiceComponent.Factory> fcmRegisterServiceComponentFactoryProvider;
    private Provider<AnalyticsPreferences> analyticsPreferencesProvider;
    /**
     * This component keeps several OkHttp client providers, each meant for a different use: auto,
     * download, auth, socket, server and api. The name tells which consumer a given client is for.
     */
    private Provider<n.x> autoOkHttpClientProvider;
    private Provider<LuxeFCMServiceComponent.Factory> luxeFCMServiceComponentFactoryProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<f.b.a.b.n1.w.b> autoHttpDataSourceFactoryProvider;
    private Provider<AnalyticsEventServiceComponent.Factory> analyticsEventServiceComponentFactoryProvider;
    private Provider<LuxeDatabase> luxeDatabaseProvider;
    private Provider<f.b.a.b.n1.k_2.a> autoDataSourceFactoryProvider;
    private Provider<AutoServiceComponent.Factory> autoServiceComponentFactoryProvider;
    private Provider<DownloadDao> downloadDaoProvider;
    private Provider<TrackPlayerServiceComponent.Factory> trackPlayerServiceComponentFactoryProvider;
    private Provider<f.b.a.b.b1.c_2> audioAttributesProvider;
    private Provider<TrackDownloadServiceComponent.Factory> trackDownloadServiceComponentFactoryProvider;
    private Provider<f.b.a.b.i1.h_2> downloadIndexProvider;
    private Provider<AdvertisementServiceComponent.Factory> advertisementServiceComponentFactoryProvider;
    /**
     * The download directory and the media cache directory are bound as two separate File
     * providers. They are distinguished only by which field holds each one.
     */
    private Provider<File> downloadDirectoryProvider;
    private Provider<CoverBrowserServiceComponent.Factory> coverBrowserServiceComponentFactoryProvider;
    private Provider<f.b.a.b.n1.e0.b> downloadCacheProvider;
    private Provider<LuxeWidgetProviderComponent.WidgetSubcomponentFactory> luxeWidgetProviderComponentFactoryProvider;
    private Provider<n.x> downloadOkHttpClientProvider;
    private Provider<Application> applicationProvider;
    private Provider<String> downloadUserAgentProvider;
    private Provider<Context> contextProvider;
    private Provider<f.b.a.b.n1.w.b> downloadDataSourceFactoryProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<f.b.a.b.i1.u> downloadManagerProvider;
    /**
     * Several SharedPreferences providers exist, each for a different area: analytics, auth,
     * auto-download, player, server, radio, equalizer, advertisement, tab-click, video and player
     * type. Each typed preferences class is paired with its own provider.
     */
    private Provider<SharedPreferences> authSharedPreferencesProvider;
    private Provider<f.b.a.b.i1.o_2> downloaderProvider;
    private Provider<TokenStorage> tokenStorageProvider;
    private Provider<File> mediaCacheDirectoryProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<DownloadTracker> downloadTrackerProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<SharedPreferences> autoDownloadSharedPreferencesProvider;
    private Provider<n.x> authOkHttpClientProvider;
    private Provider<AutoDownloadStore> autoDownloadStoreProvider;
    private Provider<String> authBaseUrlProvider;
    private Provider<OfflineManager> offlineManagerProvider;
    private Provider<q.s> authRetrofitProvider;
    private Provider<String> socketUrlProvider;
    private Provider<AuthService> authServiceProvider;
    private Provider<n.x> socketOkHttpClientProvider;
    private Provider<f.b.b.f_2> gsonProvider;
    private Provider<SocketClientFactory> socketClientFactoryProvider;
    private Provider<UserStorage> userStorageProvider;
    private Provider<SocketConnection> socketConnectionProvider;
    private Provider<SharedPreferences> luxeSharedPreferencesProvider;
    private Provider<SignOutController> signOutControllerProvider;
    private Provider<LuxePreferences> luxePreferencesProvider;
    private Provider<UserMigrator> userMigratorProvider;
    private Provider<LoginActivityComponent.Factory> loginActivityComponentFactoryProvider;
    private Provider<SharedPreferences> playerSharedPreferencesProvider;
    private Provider<WidgetUpdater> widgetUpdaterProvider;
    private Provider<RadioInfoActivityComponent.Factory> radioInfoActivityComponentFactoryProvider;
    private Provider<PlayerPreferences> playerPreferencesProvider;
    private Provider<SharedPreferences> serverSharedPreferencesProvider;
    private Provider<AccountInactiveDialogActivityComponent.Factory> accountInactiveDialogActivityComponentFactoryProvider;
    private Provider<SharedPreferences> radioSharedPreferencesProvider;
    private Provider<ServerPreferences> serverPreferencesProvider;
    private Provider<AudioEqualizerActivityComponent.Factory> audioEqualizerActivityComponentFactoryProvider;
    private Provider<RadioPreferences> radioPreferencesProvider;
    private Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;
    private Provider<EmailVerificationActivityComponent.Factory> emailVerificationActivityComponentFactoryProvider;
    private Provider<SharedPreferences> equalizerSharedPreferencesProvider;
    private Provider<n.x> serverOkHttpClientProvider;
    private Provider<SettingActivityComponent.Factory> settingActivityComponentFactoryProvider;
    private Provider<EqualizerPreferences> equalizerPreferencesProvider;
    private Provider<q.s> serverRetrofitProvider;
    private Provider<DashboardActivityComponent.Factory> dashboardActivityComponentFactoryProvider;
    private Provider<SharedPreferences> advertisementSharedPreferencesProvider;
    private Provider<ApiService> serverApiServiceProvider;
    private Provider<ServerSettingActivityComponent.Factory> serverSettingActivityComponentFactoryProvider;
    private Provider<AdvertisementPreferences> advertisementPreferencesProvider;
    private Provider<ShowRepository> showRepositoryProvider;
    private Provider<QuestionActivityComponent.Factory> questionActivityComponentFactoryProvider;
    private Provider<AdvertisementPlayerManager> advertisementPlayerManagerProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<SearchingActivityComponent.Factory> searchingActivityComponentFactoryProvider;
    private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<IntroActivityComponent.Factory> introActivityComponentFactoryProvider;
    private Provider<n.c_2> httpCacheProvider;
    /**
     * The audio session id is provided as a boxed Integer.
     */
    private Provider<Integer> audioSessionIdProvider;
    private Provider<AlbumInfoActivityComponent.Factory> albumInfoActivityComponentFactoryProvider;
    private Provider<HeadersInterceptor> headersInterceptorProvider;
    private Provider<LiveBroadcastPresenter> liveBroadcastPresenterProvider;
    private Provider<ReactActivityComponent.Factory> reactActivityComponentFactoryProvider;
    private Provider<AuthTokenInterceptor> authTokenInterceptorProvider;
    private Provider<SharedPreferences> tabClickSharedPreferencesProvider;
    private Provider<PlaylistInfoActivityComponent.Factory> playlistInfoActivityComponentFactoryProvider;
    private Provider<n.x> apiOkHttpClientProvider;
    private Provider<TabClickCounter> tabClickCounterProvider;
    private Provider<LoginPromptActivityComponent.Factory> loginPromptActivityComponentFactoryProvider;
    private Provider<q.s> apiRetrofitProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<TrackInfoActivityComponent.Factory> trackInfoActivityComponentFactoryProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<User> userProvider;
    private Provider<WhatsNewDialogActivityComponent.Factory> whatsNewDialogActivityComponentFactoryProvider;
    private Provider<org.greenrobot.eventbus.c_2> eventBusProvider;
    private Provider<f.b.a.b.n1.w.b> videoDataSourceFactoryProvider;
    private Provider<UserPlaylistInfoActivityComponent.Factory> userPlaylistInfoActivityComponentFactoryProvider;
    private Provider<Handler> mainHandlerProvider;
    private Provider<AudioManager> audioManagerProvider;
    private Provider<SharingActivityComponent.Factory> sharingActivityComponentFactoryProvider;
    private Provider<l.a.a.c.a> mainSchedulerProvider;
    private Provider<VideoPlaybackController> videoPlaybackControllerProvider;
    private Provider<TrackDescriptionActivityComponent.Factory> trackDescriptionActivityComponentFactoryProvider;
    private Provider<MetadataRepository> metadataRepositoryProvider;
    private Provider<SharedPreferences> videoSharedPreferencesProvider;
    private Provider<ShowInfoActivityComponent.Factory> showInfoActivityComponentFactoryProvider;
    private Provider<SleepTimerManager> sleepTimerManagerProvider;
    private Provider<VideoSettings> videoSettingsProvider;
    private Provider<SessionExpiredDialogActivityComponent.Factory> sessionExpiredDialogActivityComponentFactoryProvider;
    private Provider<SharedPreferences> playerTypeSharedPreferencesProvider;
    private Provider<VideoQualityManager> videoQualityManagerProvider;
    private Provider<UpdateProfileActivityComponent.Factory> updateProfileActivityComponentFactoryProvider;
    private Provider<PlayerTypeStore> playerTypeStoreProvider;
    private Provider<VideoPlaybackManager> videoPlaybackManagerProvider;
    private Provider<AppUpdateDialogActivityComponent.Factory> appUpdateDialogActivityComponentFactoryProvider;
    private Provider<PlaybackController> playbackControllerProvider;
    private Provider<RadioTabProvider> radioTabProvider;
    /**
     * Application and PreferencesModule are also stored as plain fields. This lets code that runs
     * after construction reach them without going through a Provider.
     */
    private final Application application;
    private final PreferencesModule preferencesModule;

    /**
     * Every module has to be supplied, plus the Application. The builder returned by builder() is
     * what assembles these arguments.
     */
    private AppComponent2(ApplicationModule applicationModule, PreferencesModule preferencesModule, CommonModule commonModule,
            UserModule userModule, DataSourceModule dataSourceModule, PlayerModule playerModule, HttpClientModule httpClientModule,
            DatabaseModule databaseModule, NetworkModule networkModule, InterceptorModule interceptorModule, Application application) {
        // The two plain fields are set before the providers are initialized. This ensures they
        // already hold values if any initializer reads them.
        this.application = application;
        this.preferencesModule = preferencesModule;
        // Provider setup is split over two initializer methods.
        initialize(applicationModule, preferencesModule, commonModule, userModule, dataSourceModule, playerModule, httpClientModule, databaseModule, networkModule, interceptorModule, application);
        // Must run after initialize. Providers created here may wrap the ones created there, and
        // the reverse order would let them capture fields that are still null.
        initialize2(applicationModule, preferencesModule, commonModule, userModule, dataSourceModule, playerModule, httpClientModule, databaseModule, networkModule, interceptorModule, application);
    }

    /**
     * This is the only way to create the component. Each call returns a new builder.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }
}
