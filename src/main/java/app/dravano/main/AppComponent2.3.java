/*
 * Holds the application's object graph as Provider fields: initialize wires many of them by
 * passing each provider into the factory of the next, so HTTP clients feed Retrofit, Retrofit
 * feeds the service interfaces, and those feed repositories, media browsers and controllers. Most
 * providers are wrapped in DoubleCheck, so the first get() builds the object and every later get()
 * on that field returns the same instance for as long as this component lives. Services and the
 * widget that Android creates itself get their members through small inner injector classes that
 * read the enclosing instance's providers at inject time. createInjectorMap keys injector
 * factories by class, and getInjectorMap wraps that map in a DispatchingAndroidInjector, which
 * picks the factory matching an object's class.
 */
package app.dravano.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import app.dravano.browser.CoverBrowser;
import app.dravano.browser.CoverBrowserFactory;
import app.dravano.browser.LibraryMediaTree;
import app.dravano.browser.LibraryMediaTreeFactory;
import app.dravano.browser.PodcastTabProvider;
import app.dravano.browser.PodcastTabProvider_Factory;
import app.dravano.browser.RadioTabProvider;
import app.dravano.browser.RadioTabProvider_Factory;
import app.dravano.mobile.config.ServerUrls;
import app.dravano.mobile.config.feed.FeedRepository;
import app.dravano.mobile.config.feed.FeedRepositoryFactory;
import app.dravano.ma.data.prefs.AdPreferencesProvider;
import app.dravano.ma.data.prefs.AudioEffectPreferencesProvider;
import app.dravano.ma.data.prefs.CoverPreferencesProvider;
import app.dravano.ma.data.prefs.DebugPreferencesProvider;
import app.dravano.ma.data.prefs.PodcastPreferencesProvider;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.data.prefs.ServerPreferencesFactory;
import app.dravano.ma.data.prefs.TabClickCounter;
import app.dravano.ma.data.prefs.TabClickCounterFactory;
import app.dravano.session.ConstantIntProvider;
import app.dravano.session.SignOutController;
import app.dravano.session.SignOutControllerFactory;
import app.dravano.session.UserMigrator;
import app.dravano.session.UserMigratorFactory;
import app.dravano.session.UserModule;
import app.dravano.session.UserProvider;
import app.dravano.prefs.WhatsNewPrefs;
import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.ma.data.socket.SocketConnectionFactory;
import app.dravano.ma.data.socket.SocketIoClient;
import app.dravano.ma.data.socket.SocketIoClientFactory;
import app.dravano.navigation.UpdateProfileActivityInjector;
import app.dravano.ma.receiver.InstallReferrerReceiver;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.media.ui.player.liveBroadcast.PlayerBridge;
import app.dravano.media.ui.player.liveBroadcast.PlayerBridgeProvider;
import app.dravano.ma.ui.player.video.VideoPlaybackController;
import app.dravano.ma.ui.player.video.VideoPlaybackControllerFactory;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.react.ReactActivity;
import app.dravano.ui.searching.SearchingActivity;
import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.user.SessionExpiredDialogActivity;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderComponent;
import app.dravano.ma.widget.WidgetInjector;
import app.dravano.ma.widget.WidgetUpdater;
import app.dravano.ma.widget.WidgetUpdaterFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.UserStorage;
import ma.dravano.auto.AutoService;
import ma.dravano.auto.AutoService_MembersInjector;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.auto.MediaItemProvidersFactory;
import ma.dravano.model.User;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.AdvertisementService_MembersInjector;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.MediaSessionProvider_Factory;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlaybackStateStore;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioPlayer;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.RadioService;
import ma.dravano.player.RadioService_MembersInjector;
import ma.dravano.player.ServiceFieldInjector;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.effects.AudioFilterEffects;
import ma.dravano.player.effects.AudioFilterEffectsFactory;
import ma.dravano.player.effects.EqualizerPreferences;
import ma.dravano.player.effects.EqualizerPreferencesFactory;
import ma.dravano.player.local.DatabaseModule;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.player.local.PlayerModule;
import ma.dravano.player.local.ProvideCacheDataSourceFactory;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.player.local.TrackDownloadService_MembersInjector;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.player.shows.ShowRepositoryFactory;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.HeaderInterceptor;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;
import ma.dravano.rest.SessionExpiredReceiver;
import ma.dravano.rest.client.LoggingInterceptor;
import ma.dravano.rest.client.LoggingInterceptorFactory;
import ma.dravano.rest.client.LuxeServicesFactory;
import ma.dravano.rest.client.RetrofitFactory;
import ma.dravano.rest.client.RetrofitModule;

import org.greenrobot.eventbus.EventBus;

// Dependency graph of the application: singleton providers and the Android injectors of activities, services and receivers.
public final class AppComponent2 implements AppComponent {

	/**
	 * Passed to RadioTabProvider_Factory in initialize and read again when a RadioService is
	 * injected.
	 */
	private Provider<RadioPlayerController> radioPlayerControllerProvider;

	private Provider<PodcastTabProvider> podcastTabProviderProvider;

	private Provider<SleepTimerManager> sleepTimerManagerProvider;

	private Provider<LibraryMediaTree> libraryMediaTreeProvider;

	private Provider<CoverBrowser> coverBrowserProvider;

	/**
	 * Built from the radio tab, podcast tab, library tree and cover browser providers; AutoService
	 * receives the resulting list.
	 */
	private Provider<List<MediaItemProvider>> mediaItemProvidersProvider;

	/**
	 * Built by HttpClientModule_ProvideStreamClientFactory from the authorization and header
	 * interceptors; the stream data source factory is its consumer in initialize.
	 */
	private Provider<n.x> streamHttpClientProvider;

	/**
	 * Handed to RadioService as its data source factory, so radio playback goes through the stream
	 * client rather than the API client.
	 */
	private Provider<f.b.a.b.n1.w.b> streamDataSourceFactoryProvider;

	private Provider<LuxeDatabase> luxeDatabaseProvider;

	/**
	 * Wraps dataSourceFactoryProvider and mediaCacheProvider; TrackPlayerService receives it
	 * through setMediaCache.
	 */
	private Provider<f.b.a.b.n1.k_2.a> cacheDataSourceFactoryProvider;

	/**
	 * Read twice: wrapped by the cache data source factory, and also injected into
	 * TrackPlayerService through setDownloadCache.
	 */
	private Provider<f.b.a.b.n1.e0.b> mediaCacheProvider;

	private Provider<Application> applicationProvider;

	private Provider<String> userAgentProvider;

	private Provider<Context> contextProvider;

	/**
	 * Used directly by AdvertisementService and, wrapped with the media cache, by the cache data
	 * source factory.
	 */
	private Provider<f.b.a.b.n1.w.b> dataSourceFactoryProvider;

	private Provider<AuthManager> authManagerProvider;

	private Provider<String> baseUrlProvider;

	private Provider<OfflineManager> offlineManagerProvider;

	private Provider<String> socketUrlProvider;

	/**
	 * Client for the socket connection; kept apart from apiHttpClientProvider and
	 * streamHttpClientProvider, which are built by other HttpClientModule methods.
	 */
	private Provider<n.x> socketHttpClientProvider;

	private Provider<f.b.b.f_2> jsonParserProvider;

	private Provider<SocketIoClient> socketIoClientProvider;

	private Provider<UserStorage> userStorageProvider;

	private Provider<SocketConnection> socketConnectionProvider;

	private Provider<SignOutController> signOutControllerProvider;

	private Provider<UserMigrator> userMigratorProvider;

	private Provider<WidgetUpdater> widgetUpdaterProvider;

	/**
	 * Not wrapped in DoubleCheck, so each get() asks DebugPreferencesProvider again;
	 * ServerPreferences is memoized and calls it once.
	 */
	private Provider<SharedPreferences> debugSharedPreferencesProvider;

	private Provider<ServerPreferences> serverPreferencesProvider;

	private Provider<RadioPreferences> radioPreferencesProvider;

	private Provider<LoggingInterceptor> loggingInterceptorProvider;

	/**
	 * Built from the logging interceptor and httpCacheProvider; it feeds Retrofit, so its settings
	 * apply to every service call made through retrofitServicesProvider.
	 */
	private Provider<n.x> apiHttpClientProvider;

	private Provider<q.s> retrofitProvider;

	/**
	 * Separate field from luxeServicesProvider; ShowRepository, FeedRepository and the media
	 * browsers receive both, while AdvertisementService and TrackPlayerService use only
	 * luxeServicesProvider.
	 */
	private Provider<LuxeServices> retrofitServicesProvider;

	private Provider<UpdateProfileActivityInjector.Builder> updateProfileActivityInjectorProvider;

	private Provider<PlaybackStateStore> playbackStateStoreProvider;

	private Provider<ShowRepository> showRepositoryProvider;

	/**
	 * The same provider feeds SignOutController and the advertisement player slot of
	 * AdvertisementService.
	 */
	private Provider<RadioPlayer> radioPlayerProvider;

	private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

	private Provider<AuthInterceptor> authInterceptorProvider;

	private Provider<AppStateManager> appStateManagerProvider;

	private Provider<n.c_2> httpCacheProvider;

	private Provider<Integer> constantIntProvider;

	private Provider<PlayerBridge> playerBridgeProvider;

	private Provider<HeaderInterceptor> headerInterceptorProvider;

	private Provider<SharedPreferences> coverSharedPreferencesProvider;

	private Provider<TabClickCounter> tabClickCounterProvider;

	private Provider<FeedRepository> feedRepositoryProvider;

	private Provider<LuxeServices> luxeServicesProvider;

	/**
	 * Memoized, so the User read from storage on the first get() is what every later get() returns
	 * for this component.
	 */
	private Provider<User> currentUserProvider;

	private Provider<EventBus> eventBusProvider;

	private Provider<f.b.a.b.n1.w.b> videoDataSourceFactoryProvider;

	private Provider<AudioManager> audioManagerProvider;

	private Provider<VideoPlaybackController> videoPlaybackControllerProvider;

	/**
	 * Not memoized; EqualizerPreferences wraps it and is memoized, so the preferences are
	 * requested once through that path.
	 */
	private Provider<SharedPreferences> audioEffectSharedPreferencesProvider;

	private Provider<PlaybackController> playbackControllerProvider;

	private Provider<EqualizerPreferences> equalizerPreferencesProvider;

	private Provider<AudioFilterEffects> audioFilterEffectsProvider;

	/**
	 * Shared by the radio tab, podcast tab, library tree and cover browser, and injected into the
	 * advertisement, track player, radio and auto services.
	 */
	private Provider<MediaSessionProvider> mediaSessionProviderProvider;

	private Provider<VideoPlaybackManager> videoPlaybackManagerProvider;

	private Provider<RadioTabProvider> radioTabProviderProvider;

	/**
	 * Used by the ad and podcast preference helpers, which pass it to their preference providers
	 * on every call.
	 */
	private Application application;

	/**
	 * Each factory keeps the Provider objects it is handed at the moment it is created, so any
	 * field passed in must already hold its final provider before that statement runs. For
	 * example, showRepositoryProvider is assigned before FeedRepository and RadioTabProvider
	 * receive it, and mediaSessionProviderProvider before the four browsers. Moving a statement
	 * above the assignment of a provider it reads would leave that factory holding the earlier
	 * value of the field.
	 */
	private void initialize(ApplicationModule applicationModule, PreferencesModule preferencesModule,
			ServerUrls serverUrls, UserModule userModule, DataSourceModule dataSourceModule,
			PlayerModule playerModule, HttpClientModule httpClientModule,
			DatabaseModule databaseModule, NetworkModule networkModule, RetrofitModule retrofitModule,
			Application application) {
		// The local alias and the field refer to the same DoubleCheck, so passing the local on the
		// next line shares one memoized client.
		Provider socketHttpClient = socketHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideSocketClientFactory.create(httpClientModule));
		// SocketIoClient is built from the socket URL and socket client, and SocketConnection from
		// that client plus JSON parser, event bus and auth manager; both are memoized.
		socketConnectionProvider = DoubleCheck.provider(SocketConnectionFactory.create(socketIoClientProvider = DoubleCheck.provider(SocketIoClientFactory.create(socketUrlProvider, socketHttpClient)), jsonParserProvider,
				eventBusProvider, authManagerProvider));
		// Sign-out receives nine providers spanning offline storage, track, radio and video
		// playback, saved playback state, the sleep timer and the database, so it can reach every
		// one of those singletons.
		signOutControllerProvider = DoubleCheck.provider(SignOutControllerFactory.create(contextProvider, offlineManagerProvider, playbackControllerProvider, radioPlayerProvider, radioPreferencesProvider, videoPlaybackManagerProvider, playbackStateStoreProvider, sleepTimerManagerProvider, luxeDatabaseProvider));
		userMigratorProvider = DoubleCheck.provider(UserMigratorFactory.create(luxeServicesProvider, userStorageProvider));
		widgetUpdaterProvider = DoubleCheck.provider(WidgetUpdaterFactory.create(contextProvider, eventBusProvider));
		// ServerPreferences reads the debug preference file; the inner assignment also stores that
		// unmemoized provider in its field for other readers.
		serverPreferencesProvider = DoubleCheck.provider(ServerPreferencesFactory.create(debugSharedPreferencesProvider = DebugPreferencesProvider.create(preferencesModule, applicationProvider)));
		// Nested construction: the logging interceptor and HTTP cache build the API client, which
		// with the base URL builds Retrofit, which LuxeServicesFactory turns into
		// retrofitServicesProvider. Each level is memoized, so all callers share one client and
		// one Retrofit instance.
		Provider retrofitServices = retrofitServicesProvider = DoubleCheck.provider(LuxeServicesFactory.create(retrofitModule,
				retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(retrofitModule,
				apiHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideApiClientFactory.create(httpClientModule, loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create()), httpCacheProvider)), baseUrlProvider))));
		// Must come after retrofitServicesProvider is assigned and before FeedRepository and
		// RadioTabProvider, which take showRepositoryProvider.
		showRepositoryProvider = DoubleCheck.provider(ShowRepositoryFactory.create(luxeServicesProvider, retrofitServices, radioPreferencesProvider));
		firebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsFactory.create(applicationModule, contextProvider));
		appStateManagerProvider = DoubleCheck.provider(AppStateManager_Factory.create(contextProvider));
		// Memoized value from userModule; its first get() fixes the Integer for the rest of the
		// component's life.
		constantIntProvider = DoubleCheck.provider(ConstantIntProvider.create(userModule));
		playerBridgeProvider = DoubleCheck.provider(PlayerBridgeProvider.create());
		// Cover preferences are stored unmemoized in their field and wrapped by the memoized
		// TabClickCounter.
		tabClickCounterProvider = DoubleCheck.provider(TabClickCounterFactory.create(coverSharedPreferencesProvider = CoverPreferencesProvider.create(preferencesModule, applicationProvider)));
		feedRepositoryProvider = DoubleCheck.provider(FeedRepositoryFactory.create(luxeServicesProvider, retrofitServicesProvider, showRepositoryProvider));
		// Because of DoubleCheck, a change stored in UserStorage after the first get() does not
		// show up through this provider.
		currentUserProvider = DoubleCheck.provider(UserProvider.create(userModule, userStorageProvider));
		// Video data source factory depends only on the user agent, unlike the stream factory,
		// which also takes an HTTP client.
		videoDataSourceFactoryProvider = DoubleCheck.provider(DataSourceModule_ProvideVideoDataSourceFactory.create(dataSourceModule, userAgentProvider));
		Provider audioManager = audioManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideAudioManagerFactory.create(applicationModule, contextProvider));
		// Needs videoDataSourceFactoryProvider and the audio manager alias, both assigned just
		// above.
		videoPlaybackControllerProvider = DoubleCheck.provider(VideoPlaybackControllerFactory.create(contextProvider, videoPlaybackManagerProvider, videoDataSourceFactoryProvider, audioManager));
		// Three levels: audio effect preferences, then EqualizerPreferences with the JSON parser,
		// then AudioFilterEffects with the event bus; the last is later given to
		// TrackPlayerService.
		audioFilterEffectsProvider = DoubleCheck.provider(AudioFilterEffectsFactory.create(equalizerPreferencesProvider = DoubleCheck.provider(EqualizerPreferencesFactory.create(audioEffectSharedPreferencesProvider = AudioEffectPreferencesProvider.create(preferencesModule,
				applicationProvider), jsonParserProvider)), eventBusProvider));
		// Assigned before the four browser providers below, all of which capture it.
		Provider mediaSessionProvider = mediaSessionProviderProvider = DoubleCheck.provider(MediaSessionProvider_Factory.create(contextProvider));
		// RadioTabProvider takes the memoized show repository and radio controller alongside the
		// media session.
		radioTabProviderProvider = DoubleCheck.provider(RadioTabProvider_Factory.create(contextProvider, showRepositoryProvider, mediaSessionProvider, radioPlayerControllerProvider));
		podcastTabProviderProvider = DoubleCheck.provider(PodcastTabProvider_Factory.create(contextProvider, luxeServicesProvider, mediaSessionProviderProvider, retrofitServicesProvider, playbackControllerProvider));
		libraryMediaTreeProvider = DoubleCheck.provider(LibraryMediaTreeFactory.create(contextProvider, luxeServicesProvider, playbackControllerProvider, retrofitServicesProvider, mediaSessionProviderProvider));
		Provider coverBrowser = coverBrowserProvider = DoubleCheck.provider(CoverBrowserFactory.create(contextProvider, luxeServicesProvider, retrofitServicesProvider, authManagerProvider, mediaSessionProviderProvider, playbackControllerProvider));
		// The list provider captures the four browser providers, so they must all be assigned
		// above this line.
		mediaItemProvidersProvider = DoubleCheck.provider(MediaItemProvidersFactory.create(radioTabProviderProvider, podcastTabProviderProvider, libraryMediaTreeProvider, coverBrowser));
		// Stream client and stream data source are built together; the data source factory adds
		// the user agent on top of the client that carries the authorization and header
		// interceptors.
		streamDataSourceFactoryProvider = DoubleCheck.provider(DataSourceModule_ProvideStreamDataSourceFactory.create(dataSourceModule, streamHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideStreamClientFactory.create(httpClientModule, authInterceptorProvider, headerInterceptorProvider)), userAgentProvider));
		// Combines the plain data source factory with the media cache; both fields must be set
		// before this runs.
		cacheDataSourceFactoryProvider = DoubleCheck.provider(ProvideCacheDataSourceFactory.create(playerModule, dataSourceFactoryProvider, mediaCacheProvider));
	}

	/**
	 * Builds a new dispatcher on each call; the empty second map means no string-keyed injectors,
	 * so lookup is by class alone and a class absent from createInjectorMap has no injector.
	 */
	private DispatchingAndroidInjector<Object> getInjectorMap() {
		return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.emptyMap());
	}

	private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
		// The 37 matches the number of put calls below; keep it equal to that count when adding or
		// removing an entry.
		MapBuilder mapBuilder = MapBuilder.newMapBuilder(37);
		// Each key is the concrete class of the object being injected, so a subclass needs its own
		// entry.
		mapBuilder.put(LoginActivity.class, loginActivityInjectorProvider);
		mapBuilder.put(SessionExpiredDialogActivity.class, sessionExpiredDialogActivityInjectorProvider);
		mapBuilder.put(AccountInactiveDialogActivity.class, accountInactiveDialogActivityInjectorProvider);
		mapBuilder.put(AppUpdateDialogActivity.class, appUpdateDialogActivityInjectorProvider);
		mapBuilder.put(ServerSettingActivity.class, serverSettingActivityInjectorProvider);
		mapBuilder.put(IntroActivity.class, introActivityInjectorProvider);
		mapBuilder.put(DashboardActivity.class, dashboardActivityInjectorProvider);
		mapBuilder.put(UpdateProfileActivity.class, updateProfileActivityInjectorProvider);
		mapBuilder.put(ReactActivity.class, reactActivityInjectorProvider);
		mapBuilder.put(TrackInfoActivity.class, trackInfoActivityInjectorProvider);
		mapBuilder.put(PlaylistInfoActivity.class, playlistInfoActivityInjectorProvider);
		mapBuilder.put(AlbumInfoActivity.class, albumInfoActivityInjectorProvider);
		mapBuilder.put(ShowInfoActivity.class, showInfoActivityInjectorProvider);
		mapBuilder.put(RadioInfoActivity.class, radioInfoActivityInjectorProvider);
		mapBuilder.put(LoginPromptActivity.class, loginPromptActivityInjectorProvider);
		mapBuilder.put(SharingActivity.class, sharingActivityInjectorProvider);
		mapBuilder.put(WhatsNewDialogActivity.class, whatsNewDialogActivityInjectorProvider);
		mapBuilder.put(UserPlaylistInfoActivity.class, userPlaylistInfoActivityInjectorProvider);
		mapBuilder.put(QuestionActivity.class, questionActivityInjectorProvider);
		mapBuilder.put(SettingActivity.class, settingActivityInjectorProvider);
		mapBuilder.put(SearchingActivity.class, searchingActivityInjectorProvider);
		mapBuilder.put(EmailVerificationActivity.class, emailVerificationActivityInjectorProvider);
		mapBuilder.put(TrackDescriptionActivity.class, trackDescriptionActivityInjectorProvider);
		mapBuilder.put(AudioEqualizerActivity.class, audioEqualizerActivityInjectorProvider);
		mapBuilder.put(InstallReferrerReceiver.class, installReferrerReceiverInjectorProvider);
		mapBuilder.put(SessionExpiredReceiver.class, sessionExpiredReceiverInjectorProvider);
		mapBuilder.put(RadioControlBroadcastReceiver.class, radioControlBroadcastReceiverInjectorProvider);
		mapBuilder.put(LuxeMediaButtonReceiver.class, luxeMediaButtonReceiverInjectorProvider);
		mapBuilder.put(FCMRegisterService.class, fcmRegisterServiceInjectorProvider);
		mapBuilder.put(LuxeFCMService.class, luxeFcmServiceInjectorProvider);
		mapBuilder.put(AnalyticsEventService.class, analyticsEventServiceInjectorProvider);
		mapBuilder.put(AutoService.class, autoServiceInjectorProvider);
		mapBuilder.put(RadioService.class, radioServiceInjectorProvider);
		mapBuilder.put(TrackPlayerService.class, trackPlayerServiceInjectorProvider);
		mapBuilder.put(AdvertisementService.class, advertisementServiceInjectorProvider);
		mapBuilder.put(TrackDownloadService.class, trackDownloadServiceInjectorProvider);
		mapBuilder.put(LuxeWidgetProvider.class, luxeWidgetProviderInjectorProvider);
		return mapBuilder.build();
	}

	/**
	 * Each call goes to AdPreferencesProvider again; nothing here caches the result.
	 */
	private SharedPreferences getAdSharedPreferences() {
		return AdPreferencesProvider.provideSharedPreferences(appModule, application);
	}

	/**
	 * Not cached; WhatsNewPrefs below uses the same podcast preference file.
	 */
	private SharedPreferences getPodcastSharedPreferences() {
		return PodcastPreferencesProvider.provideSharedPreferences(appModule, application);
	}

	/**
	 * Returns a new WhatsNewPrefs each call, backed by the podcast shared preferences.
	 */
	private WhatsNewPrefs getWhatsNewPrefs() {
		return new WhatsNewPrefs(getPodcastSharedPreferences());
	}

	/**
	 * Delegates to injectDravaNoApplication, which sets the application's members from this
	 * component.
	 */
	@Override
	public void inject(DravaNoApplication application) {
		injectDravaNoApplication(application);
	}

	/**
	 * The constructor ignores its argument; all values come from the enclosing component's
	 * providers when inject runs.
	 */
	private final class LuxeWidgetProviderComponentImpl implements LuxeWidgetProviderComponent {
		private LuxeWidgetProviderComponentImpl(LuxeWidgetProvider provider) {
		}

		/**
		 * Reads four shared providers in turn, so the widget gets the same memoized repository and
		 * controller instances as the services.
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

	private final class LuxeWidgetProviderComponentFactory implements LuxeWidgetProviderComponent.Factory {
		@Override
		public LuxeWidgetProviderComponent create(LuxeWidgetProvider provider) {
			// Throws NullPointerException for a null provider; otherwise returns a new injector on
			// every call.
			Preconditions.checkNotNull(provider);
			return new LuxeWidgetProviderComponentImpl(provider);
		}
	}

	/**
	 * Keeps no state; the download service receives a download manager, download tracker and
	 * offline manager from the enclosing component.
	 */
	private final class TrackDownloadComponentImpl implements TrackDownloadServiceInjector {
		private TrackDownloadComponentImpl(final TrackDownloadService service) {
		}

		private TrackDownloadService injectDownloadService(final TrackDownloadService service) {
			// The casts are checked at inject time, so a provider yielding another type fails here
			// with ClassCastException.
			TrackDownloadService_MembersInjector.injectDownloadManager(service, (f.b.a.b.i1.o_2) AppComponent2.this.exoDownloadManagerProvider.get());
			TrackDownloadService_MembersInjector.injectDownloadListener(service, (DownloadTracker) AppComponent2.this.downloadTrackerProvider.get());
			TrackDownloadService_MembersInjector.injectDownloadSession(service, AppComponent2.this.offlineManagerProvider.get());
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
			// Rejects null with NullPointerException before building the per-service injector.
			Preconditions.checkNotNull(service);
			return new TrackDownloadComponentImpl(service);
		}
	}

	/**
	 * Sets eleven members, drawing on the same singletons used by track, radio and video playback
	 * so advertising can work with whichever player is active.
	 */
	private final class AdvertisementComponentImpl implements AdvertisementServiceInjector {
		private AdvertisementComponentImpl(final AdvertisementService service) {
		}

		private AdvertisementService injectAdvertisementService(final AdvertisementService service) {
			AdvertisementService_MembersInjector.setDataSourceFactory(service, AppComponent2.this.dataSourceFactoryProvider.get());
			AdvertisementService_MembersInjector.setAudioManager(service, AppComponent2.this.audioManagerProvider.get());
			AdvertisementService_MembersInjector.setPlayerTypeStore(service, AppComponent2.this.playerTypeStoreProvider.get());
			// The advertisement player slot receives radioPlayerProvider, the same instance that
			// SignOutController captures.
			AdvertisementService_MembersInjector.setAdvertisementPlayerManager(service, AppComponent2.this.radioPlayerProvider.get());
			AdvertisementService_MembersInjector.setTrackPlayerManager(service, AppComponent2.this.playbackControllerProvider.get());
			AdvertisementService_MembersInjector.setVideoPlayerManager(service, AppComponent2.this.videoPlaybackManagerProvider.get());
			AdvertisementService_MembersInjector.setLuxeServices(service, AppComponent2.this.luxeServicesProvider.get());
			AdvertisementService_MembersInjector.setAdvertisementRepository(service, AppComponent2.this.advertisementRepositoryProvider.get());
			AdvertisementService_MembersInjector.setAnalyticsTracker(service, AppComponent2.this.analyticsManagerProvider.get());
			AdvertisementService_MembersInjector.setSessionHolder(service, AppComponent2.this.mediaSessionProviderProvider.get());
			AdvertisementService_MembersInjector.setEventBus(service, AppComponent2.this.eventBusProvider.get());
			return service;
		}

		@Override
		public void inject(final AdvertisementService service) {
			this.injectAdvertisementService(service);
		}
	}

	private final class AdvertisementComponentBuilder implements AdvertisementServiceInjector.Builder {
		@Override
		public AdvertisementServiceInjector create(final AdvertisementService service) {
			// Null check first; each call yields a fresh stateless injector.
			Preconditions.checkNotNull(service);
			return new AdvertisementComponentImpl(service);
		}
	}

	/**
	 * Fourteen members, all from the enclosing component, so the service shares controllers,
	 * caches and audio effects with the rest of the graph.
	 */
	private final class TrackPlayerComponentImpl implements TrackPlayerServiceInjector {
		private TrackPlayerComponentImpl(final TrackPlayerService service) {
		}

		private TrackPlayerService injectTrackPlayerService(final TrackPlayerService service) {
			ServiceFieldInjector.setAudioManager(service, AppComponent2.this.audioManagerProvider.get());
			ServiceFieldInjector.setPreferences(service, (PlayerPreferences) AppComponent2.this.playerPreferencesProvider.get());
			ServiceFieldInjector.setPlayerTypeStore(service, AppComponent2.this.playerTypeStoreProvider.get());
			ServiceFieldInjector.setLuxeServices(service, AppComponent2.this.luxeServicesProvider.get());
			ServiceFieldInjector.setPlaybackController(service, AppComponent2.this.playbackControllerProvider.get());
			ServiceFieldInjector.setAnalytics(service, AppComponent2.this.analyticsManagerProvider.get());
			// The media cache slot gets the cache data source factory, which already wraps the
			// download cache injected below.
			ServiceFieldInjector.setMediaCache(service, AppComponent2.this.cacheDataSourceFactoryProvider.get());
			ServiceFieldInjector.setAdProvider(service, AppComponent2.this.advertisementRepositoryProvider.get());
			// Same mediaCacheProvider instance the cache data source factory was built from.
			ServiceFieldInjector.setDownloadCache(service, AppComponent2.this.mediaCacheProvider.get());
			ServiceFieldInjector.setMediaSessionProvider(service, AppComponent2.this.mediaSessionProviderProvider.get());
			ServiceFieldInjector.setEventBus(service, AppComponent2.this.eventBusProvider.get());
			ServiceFieldInjector.setAuthManager(service, AppComponent2.this.authManagerProvider.get());
			ServiceFieldInjector.setLocalStore(service, AppComponent2.this.offlineManagerProvider.get());
			// AudioFilterEffects is memoized, so equalizer changes made through it are seen by
			// this service.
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
			// Throws NullPointerException on a null service.
			Preconditions.checkNotNull(service);
			return new TrackPlayerComponentImpl(service);
		}
	}

	/**
	 * Injects nine members into the radio service; the constructor argument is not kept.
	 */
	private final class RadioComponentImpl implements RadioServiceInjector {
		private RadioComponentImpl(final RadioService service) {
		}

		private RadioService injectRadioService(final RadioService service) {
			RadioService_MembersInjector.injectPlayerTypeStore(service, AppComponent2.this.playerTypeStoreProvider.get());
			RadioService_MembersInjector.injectRadioPreferences(service, AppComponent2.this.radioPreferencesProvider.get());
			RadioService_MembersInjector.injectAudioManager(service, AppComponent2.this.audioManagerProvider.get());
			RadioService_MembersInjector.injectRadioPlayerController(service, AppComponent2.this.radioPlayerControllerProvider.get());
			RadioService_MembersInjector.injectShowRepository(service, AppComponent2.this.showRepositoryProvider.get());
			// The stream data source factory goes here, not dataSourceFactoryProvider, so radio
			// requests use the stream client with its interceptors.
			RadioService_MembersInjector.injectDataSourceFactory(service, AppComponent2.this.streamDataSourceFactoryProvider.get());
			RadioService_MembersInjector.injectAnalyticsTracker(service, AppComponent2.this.analyticsManagerProvider.get());
			RadioService_MembersInjector.injectEventBus(service, AppComponent2.this.eventBusProvider.get());
			// The notification slot receives the shared media session provider.
			RadioService_MembersInjector.injectNotificationManager(service, AppComponent2.this.mediaSessionProviderProvider.get());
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
			// Rejects null, then builds a new injector.
			Preconditions.checkNotNull(service);
			return new RadioComponentImpl(service);
		}
	}

	/**
	 * Gives the auto service the browser list, auth manager and media session provider.
	 */
	private final class AutoComponentImpl implements AutoServiceInjector {
		private AutoComponentImpl(final AutoService service) {
		}

		private AutoService injectAutoService(final AutoService service) {
			// Getting the list triggers building all four browser providers on first use, each
			// with its own dependencies.
			AutoService_MembersInjector.injectMediaItemProviders(service, AppComponent2.this.mediaItemProvidersProvider.get());
			AutoService_MembersInjector.injectAuthManager(service, AppComponent2.this.authManagerProvider.get());
			AutoService_MembersInjector.injectMediaSessionProvider(service, AppComponent2.this.mediaSessionProviderProvider.get());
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
			// Throws NullPointerException on null; otherwise returns a new AutoComponentImpl.
			Preconditions.checkNotNull(service);
			return new AutoComponentImpl(service);
		}
	}

}
