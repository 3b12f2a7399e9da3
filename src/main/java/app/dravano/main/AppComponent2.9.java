/*
 * Wires the app's object graph by hand in the Dagger style. The outer component holds
 * application-wide providers, and nested factory and injector classes build presenters for
 * services, activities, the widget and home-screen fragments. Each factory rejects a null target
 * and returns a new injector bound to that object. The injector's inject call then builds the
 * screen's presenter from the outer providers plus values read from the bound object, and hands it
 * to the matching _MembersInjector. Values read from the bound object are memoized with
 * DoubleCheck, so each injector instance computes each of them at most once.
 */
package app.dravano.main;

import android.app.Application;
import android.media.AudioManager;
import android.os.Handler;
import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.data.socket.SocketConnection;
import app.dravano.navigation.AccountInactiveDialogActivityInjector;
import app.dravano.navigation.AlbumInfoActivityInjector;
import app.dravano.navigation.AppUpdateDialogActivityInjector;
import app.dravano.ma.navigation.HomeComponent;
import app.dravano.ma.navigation.LoginActivityInjector;
import app.dravano.navigation.SessionExpiredDialogActivityInjector;
import app.dravano.navigation.UpdateProfileActivityInjector;
import app.dravano.ma.ui.advertise.AdvertiseFragment;
import app.dravano.ma.ui.advertise.AdvertiseFragment_MembersInjector;
import app.dravano.ma.ui.advertise.AdvertisementFactory_Factory;
import app.dravano.ma.ui.advertise.AdvertisementPresenter;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ui.collection.TrackCollectionPresenter;
import app.dravano.ma.ui.game.QuestionFragment;
import app.dravano.ma.ui.game.QuestionFragment_MembersInjector;
import app.dravano.ma.ui.game.QuestionPresenter;
import app.dravano.ma.ui.home.AccountsFragmentInjector;
import app.dravano.ma.ui.home.AddPlaylistFragmentInjector;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentInjector;
import app.dravano.ma.ui.home.AdvertiseFragmentInjector;
import app.dravano.ma.ui.home.AppUpdateDialogFragmentInjector;
import app.dravano.ma.ui.home.CoinsFragmentInjector;
import app.dravano.ma.ui.home.CreateUserPlaylistFragmentInjector;
import app.dravano.ma.ui.home.HomeFragment;
import app.dravano.ma.ui.home.HomeTabFragment;
import app.dravano.ma.ui.home.HomeTabFragmentInjector;
import app.dravano.ma.ui.home.HomeTabFragment_MembersInjector;
import app.dravano.ma.ui.library.LibraryFragmentInjector;
import app.dravano.ma.ui.home.LiveBroadcastFragmentInjector;
import app.dravano.ma.ui.home.LocalTrackFragmentInjector;
import app.dravano.ma.ui.home.NotificationDetailFragmentInjector;
import app.dravano.ma.ui.home.NotificationsFragmentInjector;
import app.dravano.main.QuestionFragmentInjector;
import app.dravano.ma.ui.home.RadioPlayerFragmentInjector;
import app.dravano.ma.ui.home.ReactFragmentInjector;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragmentInjector;
import app.dravano.ma.ui.library.LibraryFragment;
import app.dravano.ma.ui.library.LibraryFragment_MembersInjector;
import app.dravano.ma.ui.library.LibraryPresenter;
import app.dravano.ma.ui.player.PlayerEventListener;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFlagFactory;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFragment;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFragment_MembersInjector;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastPresenter;
import app.dravano.media.ui.player.liveBroadcast.PlayerBridge;
import app.dravano.ma.ui.player.radio.RadioPlayerFragment;
import app.dravano.ma.ui.player.radio.RadioPlayerFragment_MembersInjector;
import app.dravano.ma.ui.player.radio.RadioPlayerPresenter;
import app.dravano.ma.ui.radio.react.ReactFragment;
import app.dravano.ma.ui.radio.react.ReactFragment_MembersInjector;
import app.dravano.ma.ui.radio.react.ReactPresenter;
import app.dravano.ma.ui.radio.react.ReactPresenter_Factory;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragment;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragment_MembersInjector;
import app.dravano.ma.ui.userplaylist.addtrack.AddTrackPresenter;
import app.dravano.ma.ui.userplaylist.addtrack.TrackFactory;
import app.dravano.ma.ui.userplaylist.create.CoverPlaylistProvider_Factory;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment_MembersInjector;
import app.dravano.ma.ui.userplaylist.create.ShouldAddCoverProvider_Factory;
import app.dravano.ma.ui.userplaylist.create.TrackToAddProvider_Factory;
import app.dravano.ma.ui.userplaylist.create.UserPlaylistCreatePresenter;
import app.dravano.ma.ui.userplaylist.detail.CoverPlaylistFactory;
import app.dravano.ma.ui.userplaylist.detail.EditModeFactory;
import app.dravano.ma.ui.userplaylist.detail.SourceIdFactory;
import app.dravano.ma.ui.userplaylist.detail.SourceTypeFactory;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistDetailPresenter;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment_MembersInjector;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderComponent;
import app.dravano.ma.widget.LuxeWidgetProvider_MembersInjector;
import app.scheduler.HandlerScheduler;
import app.scheduler.Scheduler;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import http.HttpCache;
import http.HttpClient;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;
import store.PreferencesStore;

import com.google.firebase.analytics.FirebaseAnalytics;
import ma.dravano.auth.AuthManager;
import ma.dravano.model.Track;
import ma.dravano.model.User;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.AudioFocusManager;
import ma.dravano.player.MediaPlayerManager;
import ma.dravano.player.MediaProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerStore;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.controller.PlayerController;
import ma.dravano.player.equalizer.Equalizer;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.DownloadTracker;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.ApiService;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.client.RestClient;

/**
 * The nested classes are inner (non-static), so every injector reads these provider fields
 * straight from the enclosing instance instead of having them passed in; a nested class made
 * static would lose that access.
 */
public final class AppComponent2 implements AppComponent {
  private Provider<PreferencesStore> preferencesStoreProvider;

  /**
   * Shared by the add-track, playlist-detail, live-broadcast, radio-player and library presenters.
   */
  private Provider<AuthManager> authManagerProvider;

  private Provider<DownloadTracker> downloadTrackerProvider;

  /**
   * Typed AutoDownloadStore despite the field name; it is passed to the add-track and
   * playlist-detail presenters.
   */
  private Provider<AutoDownloadStore> bindLocalCacheProvider;

  /**
   * Typed OfflineManager; the add-track, playlist-detail and library presenters receive it.
   */
  private Provider<OfflineManager> downloadManagerProvider;

  /**
   * The question, react, live-broadcast, radio-player and library presenters all take this
   * connection.
   */
  private Provider<SocketConnection> socketConnectionProvider;

  private Provider<LoginActivityInjector.Factory> loginActivityInjectorFactoryProvider;

  private Provider<SessionExpiredDialogActivityInjector.Factory>
      sessionExpiredDialogActivityInjectorFactoryProvider;

  private Provider<AccountInactiveDialogActivityInjector.Factory>
      accountInactiveDialogActivityInjectorFactoryProvider;

  private Provider<ServerPreferences> serverPreferencesProvider;

  /**
   * Same type as bindApiClientProvider, so the compiler cannot tell the two apart at a call site;
   * the playlist-detail and library presenters take both, and swapping them compiles silently.
   */
  private Provider<ApiService> bindApiProvider;

  private Provider<UpdateProfileActivityInjector.Factory> updateProfileActivityInjectorFactoryProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<HttpCache> httpCacheProvider;

  private Provider<RestClient> restClientProvider;

  private Provider<LuxeServices> luxeServicesProvider;

  private Provider<HttpClient> httpClientProvider;

  /**
   * Distinct binding of ApiService from bindApiProvider; most presenters here that need an
   * ApiService take this one.
   */
  private Provider<ApiService> bindApiClientProvider;

  /**
   * Event bus handed to the question, create-playlist, playlist-detail, react, live-broadcast,
   * radio-player and library presenters.
   */
  private Provider<EventBus> bindEventBusProvider;

  private Provider<Handler> handlerProvider;

  private Provider<AudioManager> audioManagerProvider;

  /**
   * Declared as HandlerScheduler but cast to Scheduler at every use, because the presenters take
   * the Scheduler type.
   */
  private Provider<HandlerScheduler> bindCacheProvider;

  /**
   * Read by the widget injector and by the playlist-detail and library presenters.
   */
  private Provider<PlaybackController> playbackControllerProvider;

  private Application application;

  private PreferencesModule preferencesModule;

  /**
   * Widget injector: the constructor keeps no reference to the provider it receives, so only the
   * instance passed to inject is filled.
   */
  private final class WidgetComponentImpl implements LuxeWidgetProviderComponent {

    private WidgetComponentImpl(LuxeWidgetProvider luxeWidgetProvider) {}

    private LuxeWidgetProvider injectWidget(LuxeWidgetProvider instance) {
      // Each dependency is fetched when inject runs, so the widget gets whatever the outer
      // providers return at that moment.
      LuxeWidgetProvider_MembersInjector.injectMediaPlayerManager(instance, mediaPlayerProvider.get());
      LuxeWidgetProvider_MembersInjector.injectMediaProvider(instance, mediaProvider.get());
      LuxeWidgetProvider_MembersInjector.injectPlayerController(instance, playerControllerProvider.get());
      LuxeWidgetProvider_MembersInjector.injectPlaybackController(instance, playbackControllerProvider.get());
      return instance;
    }

    @Override
    public void inject(LuxeWidgetProvider luxeWidgetProvider) {
      // The return value is dropped because member injection works by mutating the passed widget.
      injectWidget(luxeWidgetProvider);
    }
  }

  private final class AdvertisementServiceInjectorFactory
      implements AdvertisementServiceInjector.Factory {
    @Override
    public AdvertisementServiceInjector create(AdvertisementService service) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null service fails
      // here instead of later inside injection.
      Preconditions.checkNotNull(service);
      // The injector object is built once per service here; the object passed to this method is
      // the one its constructor receives.
      return new AdvertisementServiceInjectorImpl(service);
    }
  }

  private final class AnalyticsEventServiceInjectorFactory
      implements AnalyticsEventServiceInjector.Factory {
    @Override
    public AnalyticsEventServiceInjector create(AnalyticsEventService analyticsEventService) {
      // Same null guard as the other factories: a null argument ends the call with
      // NullPointerException before any injector exists.
      Preconditions.checkNotNull(analyticsEventService);
      return new AnalyticsEventServiceInjectorImpl(analyticsEventService);
    }
  }

  private final class AlbumInfoActivityInjectorFactory implements AlbumInfoActivityInjector.Factory {
    @Override
    public AlbumInfoActivityInjector create(AlbumInfoActivity activity) {
      // The activity must be non-null; the check runs before the injector is constructed.
      Preconditions.checkNotNull(activity);
      return new AlbumInfoActivityInjectorImpl(activity);
    }
  }

  private final class AppUpdateDialogActivityInjectorFactory
      implements AppUpdateDialogActivityInjector.Factory {
    @Override
    public AppUpdateDialogActivityInjector create(AppUpdateDialogActivity appUpdateDialogActivity) {
      // Null guard before the dialog activity's injector is created.
      Preconditions.checkNotNull(appUpdateDialogActivity);
      return new AppUpdateDialogActivityInjectorImpl(appUpdateDialogActivity);
    }
  }

  private final class AccountInactiveDialogActivityInjectorImpl
      implements AccountInactiveDialogActivityInjector {

    private AccountInactiveDialogActivityInjectorImpl(
        AccountInactiveDialogActivity accountInactiveDialogActivity) {}

    @Override
    public void inject(AccountInactiveDialogActivity accountInactiveDialogActivity) {}
  }

  /**
   * Home-scoped graph: its providers live per HomeComponentImpl instance and are shared by every
   * fragment injector nested inside it.
   */
  private final class HomeComponentImpl implements HomeComponent {
    /**
     * One navigator source shared by the playlist-detail presenter, the home tab fragment and the
     * library presenter.
     */
    private Provider<TrackCollectionPresenter.Navigator> collectionNavigatorProvider;

    private Provider<AddPlaylistFragmentInjector.Factory> addPlaylistFragmentInjectorFactoryProvider;

    private Provider<NotificationsFragmentInjector.Factory>
        notificationsFragmentInjectorFactoryProvider;

    private Provider<CoinsFragmentInjector.Factory> coinsFragmentInjectorFactoryProvider;

    private Provider<AppUpdateDialogFragmentInjector.Factory>
        appUpdateDialogFragmentInjectorFactoryProvider;

    private Provider<NotificationDetailFragmentInjector.Factory>
        notificationDetailFragmentInjectorFactoryProvider;

    private Provider<LocalTrackFragmentInjector.Factory> localTrackFragmentInjectorFactoryProvider;

    private Provider<AccountsFragmentInjector.Factory> accountsFragmentInjectorFactoryProvider;

    private Provider<AddPlaylistTrackFragmentInjector.Factory>
        addPlaylistTrackFragmentInjectorFactoryProvider;

    /**
     * Builds nothing in its constructor, so the fragment given to the factory is ignored and only
     * the one passed to inject is filled.
     */
    private final class QuestionFragmentInjectorImpl implements QuestionFragmentInjector {
      private QuestionFragmentInjectorImpl(QuestionFragment fragment) {}

      /**
       * A fresh presenter is made on every call, so injecting twice yields two separate
       * presenters.
       */
      private QuestionPresenter createQuestionPresenter() {
        // Argument order must match the presenter's constructor: socket, API client, then event
        // bus.
        return new QuestionPresenter(
            socketConnectionProvider.get(),
            bindApiClientProvider.get(),
            bindEventBusProvider.get());
      }

      private QuestionFragment injectQuestionFragment(QuestionFragment instance) {
        QuestionFragment_MembersInjector.injectPresenter(instance, createQuestionPresenter());
        return instance;
      }

      @Override
      public void inject(QuestionFragment fragment) {
        injectQuestionFragment(fragment);
      }
    }

    /**
     * Factories for the home-scoped fragments follow one pattern: reject null, then return a new
     * injector bound to that fragment.
     */
    private final class QuestionFragmentInjectorFactory implements QuestionFragmentInjector.Factory {
      @Override
      public QuestionFragmentInjector create(QuestionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new QuestionFragmentInjectorImpl(fragment);
      }
    }

    private final class AddPlaylistTrackFragmentInjectorImpl
        implements AddPlaylistTrackFragmentInjector {
      /**
       * Wraps the fragment given at construction so the track factory can read from it lazily.
       */
      private Provider<AddPlaylistTrackFragment> addPlaylistTrackFragmentProvider;

      /**
       * Memoized: the first Track produced is returned on every later get for this injector.
       */
      private Provider<Track> trackProvider;

      private AddPlaylistTrackFragmentInjectorImpl(AddPlaylistTrackFragment fragment) {
        // Must run before any presenter is built, since trackProvider stays null until initialize
        // assigns it.
        initialize(fragment);
      }

      /**
       * A new presenter per call, but it always receives the same memoized Track, so two
       * injections through one injector share one Track instance.
       */
      private AddTrackPresenter createAddTrackPresenter() {
        // Five arguments in the presenter's constructor order; the Track comes first and the
        // stores and managers follow.
        return new AddTrackPresenter(
            trackProvider.get(),
            bindApiClientProvider.get(),
            authManagerProvider.get(),
            bindLocalCacheProvider.get(),
            downloadManagerProvider.get());
      }

      private void initialize(AddPlaylistTrackFragment fragment) {
        // InstanceFactory holds the fragment as a provider; the later factories take a provider
        // rather than the fragment itself.
        this.addPlaylistTrackFragmentProvider = InstanceFactory.create(fragment);
        // DoubleCheck caches the factory's first result, so a Track read once is not re-read even
        // if the fragment's data later changes.
        this.trackProvider = DoubleCheck.provider(TrackFactory.create(addPlaylistTrackFragmentProvider));
      }

      private AddPlaylistTrackFragment injectAddPlaylistTrackFragment(AddPlaylistTrackFragment instance) {
        AddPlaylistTrackFragment_MembersInjector.injectPresenter(instance, createAddTrackPresenter());
        return instance;
      }

      @Override
      public void inject(AddPlaylistTrackFragment fragment) {
        // Members go onto the fragment passed here, while the Track was bound to the fragment
        // given to the constructor; the factory path passes the same fragment to both.
        injectAddPlaylistTrackFragment(fragment);
      }
    }

    private final class AddPlaylistTrackFragmentInjectorFactory
        implements AddPlaylistTrackFragmentInjector.Factory {
      @Override
      public AddPlaylistTrackFragmentInjector create(AddPlaylistTrackFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AddPlaylistTrackFragmentInjectorImpl(fragment);
      }
    }

    private final class CreateUserPlaylistFragmentInjectorImpl
        implements CreateUserPlaylistFragmentInjector {
      /**
       * Fragment wrapper that the three memoized providers below all read from.
       */
      private Provider<CreateUserPlaylistFragment> createUserPlaylistFragmentProvider;

      private Provider<CoverPlaylist> coverPlaylistProvider;

      private Provider<Track> trackProvider;

      /**
       * Boolean flag derived from the fragment; it is memoized like the cover and the track.
       */
      private Provider<Boolean> shouldAddCoverProvider;

      private CreateUserPlaylistFragmentInjectorImpl(CreateUserPlaylistFragment fragment) {
        initialize(fragment);
      }

      private UserPlaylistCreatePresenter createUserPlaylistPresenter() {
        // Six arguments in constructor order; the Boolean flag is last, and the scheduler cast to
        // Scheduler sits between the event bus and the API client.
        return new UserPlaylistCreatePresenter(
            coverPlaylistProvider.get(),
            trackProvider.get(),
            bindEventBusProvider.get(),
            (Scheduler) bindCacheProvider.get(),
            bindApiClientProvider.get(),
            shouldAddCoverProvider.get());
      }

      /**
       * The three providers are memoized independently from one fragment wrapper, so each value is
       * computed on its first get and then reused.
       */
      private void initialize(CreateUserPlaylistFragment fragment) {
        this.createUserPlaylistFragmentProvider = InstanceFactory.create(fragment);
        this.coverPlaylistProvider =
            DoubleCheck.provider(CoverPlaylistProvider_Factory.create(createUserPlaylistFragmentProvider));
        this.trackProvider =
            DoubleCheck.provider(TrackToAddProvider_Factory.create(createUserPlaylistFragmentProvider));
        this.shouldAddCoverProvider =
            DoubleCheck.provider(ShouldAddCoverProvider_Factory.create(createUserPlaylistFragmentProvider));
      }

      private CreateUserPlaylistFragment injectCreateUserPlaylistFragment(
          CreateUserPlaylistFragment instance) {
        CreateUserPlaylistFragment_MembersInjector.injectPresenter(instance, createUserPlaylistPresenter());
        return instance;
      }

      @Override
      public void inject(CreateUserPlaylistFragment fragment) {
        injectCreateUserPlaylistFragment(fragment);
      }
    }

    private final class CreateUserPlaylistFragmentInjectorFactory
        implements CreateUserPlaylistFragmentInjector.Factory {
      @Override
      public CreateUserPlaylistFragmentInjector create(CreateUserPlaylistFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CreateUserPlaylistFragmentInjectorImpl(fragment);
      }
    }

    private final class UserPlaylistTrackFragmentInjectorImpl
        implements UserPlaylistTrackFragmentInjector {
      /**
       * Fragment wrapper feeding the four memoized detail values.
       */
      private Provider<UserPlaylistTrackFragment> userPlaylistTrackFragmentProvider;

      private Provider<CoverPlaylist> coverPlaylistProvider;

      private Provider<Boolean> editModeProvider;

      /**
       * sourceIdProvider and sourceTypeProvider are both Integer, so only their position in the
       * presenter call tells them apart.
       */
      private Provider<Integer> sourceIdProvider;

      private Provider<Integer> sourceTypeProvider;

      private UserPlaylistTrackFragmentInjectorImpl(UserPlaylistTrackFragment fragment) {
        initialize(fragment);
      }

      /**
       * Builds the detail presenter from four values read from the fragment plus ten outer or
       * home-scoped providers; a new presenter is made per call.
       */
      private UserPlaylistDetailPresenter createDetailPresenter() {
        // Fourteen arguments in constructor order: the API client is second and bindApiProvider
        // sixth, and the adjacent Integer pair is source id then source type; reordering any
        // same-typed pair compiles but passes the wrong values.
        return new UserPlaylistDetailPresenter(
            coverPlaylistProvider.get(),
            bindApiClientProvider.get(),
            editModeProvider.get(),
            sourceIdProvider.get(),
            sourceTypeProvider.get(),
            bindApiProvider.get(),
            playbackControllerProvider.get(),
            downloadTrackerProvider.get(),
            downloadManagerProvider.get(),
            bindEventBusProvider.get(),
            authManagerProvider.get(),
            collectionNavigatorProvider.get(),
            firebaseAnalyticsProvider.get(),
            bindLocalCacheProvider.get());
      }

      /**
       * All four fragment-derived values must be set here before createDetailPresenter runs,
       * otherwise their get calls hit null fields.
       */
      private void initialize(UserPlaylistTrackFragment fragment) {
        this.userPlaylistTrackFragmentProvider = InstanceFactory.create(fragment);
        this.coverPlaylistProvider =
            DoubleCheck.provider(CoverPlaylistFactory.create(userPlaylistTrackFragmentProvider));
        this.editModeProvider =
            DoubleCheck.provider(EditModeFactory.create(userPlaylistTrackFragmentProvider));
        this.sourceIdProvider =
            DoubleCheck.provider(SourceIdFactory.create(userPlaylistTrackFragmentProvider));
        this.sourceTypeProvider =
            DoubleCheck.provider(SourceTypeFactory.create(userPlaylistTrackFragmentProvider));
      }

      private UserPlaylistTrackFragment injectUserPlaylistTrackFragment(
          UserPlaylistTrackFragment instance) {
        UserPlaylistTrackFragment_MembersInjector.injectPresenter(instance, createDetailPresenter());
        return instance;
      }

      @Override
      public void inject(UserPlaylistTrackFragment fragment) {
        injectUserPlaylistTrackFragment(fragment);
      }
    }

    private final class UserPlaylistTrackFragmentInjectorFactory
        implements UserPlaylistTrackFragmentInjector.Factory {
      @Override
      public UserPlaylistTrackFragmentInjector create(UserPlaylistTrackFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new UserPlaylistTrackFragmentInjectorImpl(fragment);
      }
    }

    /**
     * Holds no per-fragment state; every value comes from the outer or shared providers.
     */
    private final class ReactFragmentInjectorImpl implements ReactFragmentInjector {
      private ReactFragmentInjectorImpl(ReactFragment reactFragment) {}

      /**
       * Built through the static ReactPresenter_Factory.reactPresenter method rather than a
       * constructor, with four arguments.
       */
      private ReactPresenter createReactPresenter() {
        // The provider's value is cast to User; a value of another type would fail here with
        // ClassCastException.
        return ReactPresenter_Factory.reactPresenter(
            (User) currentUserProvider.get(),
            socketConnectionProvider.get(),
            bindEventBusProvider.get(),
            (Scheduler) bindCacheProvider.get());
      }

      private ReactFragment injectReactFragment(ReactFragment instance) {
        ReactFragment_MembersInjector.injectPresenter(instance, createReactPresenter());
        return instance;
      }

      @Override
      public void inject(ReactFragment reactFragment) {
        injectReactFragment(reactFragment);
      }
    }

    private final class ReactFragmentInjectorFactory implements ReactFragmentInjector.Factory {
      @Override
      public ReactFragmentInjector create(ReactFragment reactFragment) {
        Preconditions.checkNotNull(reactFragment);
        return new ReactFragmentInjectorImpl(reactFragment);
      }
    }

    private final class LiveBroadcastFragmentInjectorImpl implements LiveBroadcastFragmentInjector {
      private Provider<LiveBroadcastFragment> liveBroadcastFragmentProvider;

      /**
       * Boolean read from the broadcast fragment and memoized for this injector.
       */
      private Provider<Boolean> flagProvider;

      private LiveBroadcastFragmentInjectorImpl(LiveBroadcastFragment broadcastFragment) {
        initialize(broadcastFragment);
      }

      /**
       * Twelve arguments; the hash code, player bridge and scheduler come through casts, and the
       * fragment's flag is passed last.
       */
      private LiveBroadcastPresenter createLivePresenter() {
        return new LiveBroadcastPresenter(
            firebaseAnalyticsProvider.get(),
            authManagerProvider.get(),
            bindEventBusProvider.get(),
            socketConnectionProvider.get(),
            playerControllerProvider.get(),
            radioPlayerControllerProvider.get(),
            (Integer) bindPlayerHashCodeProvider.get(),
            (PlayerBridge) bindPlayerBridgeProvider.get(),
            (Scheduler) bindCacheProvider.get(),
            playerEventListenerProvider.get(),
            audioFocusManagerProvider.get(),
            flagProvider.get());
      }

      private void initialize(LiveBroadcastFragment broadcastFragment) {
        this.liveBroadcastFragmentProvider = InstanceFactory.create(broadcastFragment);
        // The flag is computed from the fragment on the first get and reused by every later
        // presenter built by this injector.
        this.flagProvider =
            DoubleCheck.provider(LiveBroadcastFlagFactory.create(liveBroadcastFragmentProvider));
      }

      private LiveBroadcastFragment injectLiveFragment(LiveBroadcastFragment instance) {
        LiveBroadcastFragment_MembersInjector.injectPresenter(instance, createLivePresenter());
        return instance;
      }

      @Override
      public void inject(LiveBroadcastFragment broadcastFragment) {
        injectLiveFragment(broadcastFragment);
      }
    }

    private final class LiveBroadcastFragmentInjectorFactory
        implements LiveBroadcastFragmentInjector.Factory {
      @Override
      public LiveBroadcastFragmentInjector create(LiveBroadcastFragment broadcastFragment) {
        Preconditions.checkNotNull(broadcastFragment);
        return new LiveBroadcastFragmentInjectorImpl(broadcastFragment);
      }
    }

    /**
     * Takes no values from the fragment, so the constructor keeps nothing and a new presenter is
     * built from shared providers on each inject.
     */
    private final class RadioPlayerFragmentInjectorImpl implements RadioPlayerFragmentInjector {
      private RadioPlayerFragmentInjectorImpl(RadioPlayerFragment radioPlayerFragment) {}

      private RadioPlayerPresenter createRadioPresenter() {
        // Fourteen arguments in constructor order; the Integer hash code and the PlayerBridge are
        // cast from their providers' values.
        return new RadioPlayerPresenter(
            bindAnalyticsCollectorProvider.get(),
            appSettingsProvider2.get(),
            playerControllerProvider.get(),
            radioPlayerControllerProvider.get(),
            bindEventBusProvider.get(),
            equalizerProvider.get(),
            authManagerProvider.get(),
            audioFocusManagerProvider.get(),
            socketConnectionProvider.get(),
            (Integer) bindPlayerHashCodeProvider.get(),
            firebaseAnalyticsProvider.get(),
            playerEventListenerProvider.get(),
            (Scheduler) bindCacheProvider.get(),
            (PlayerBridge) bindPlayerBridgeProvider.get());
      }

      private RadioPlayerFragment injectRadioFragment(RadioPlayerFragment instance) {
        RadioPlayerFragment_MembersInjector.injectPresenter(instance, createRadioPresenter());
        return instance;
      }

      @Override
      public void inject(RadioPlayerFragment radioPlayerFragment) {
        injectRadioFragment(radioPlayerFragment);
      }
    }

    private final class RadioPlayerFragmentInjectorFactory
        implements RadioPlayerFragmentInjector.Factory {
      @Override
      public RadioPlayerFragmentInjector create(RadioPlayerFragment radioPlayerFragment) {
        Preconditions.checkNotNull(radioPlayerFragment);
        return new RadioPlayerFragmentInjectorImpl(radioPlayerFragment);
      }
    }

    private final class AdvertiseFragmentInjectorImpl implements AdvertiseFragmentInjector {
      /**
       * Wrapper around the fragment from which the memoized Advertisement is read.
       */
      private Provider<AdvertiseFragment> advertiseFragmentProvider;

      private Provider<Advertisement> advertisementProvider;

      private AdvertiseFragmentInjectorImpl(AdvertiseFragment advertiseFragment) {
        initialize(advertiseFragment);
      }

      /**
       * Three arguments: the memoized Advertisement, the analytics collector and the advertisement
       * navigator.
       */
      private AdvertisementPresenter advertisePresenter() {
        return new AdvertisementPresenter(
            advertisementProvider.get(),
            bindAnalyticsCollectorProvider.get(),
            advertisementNavigatorProvider.get());
      }

      private void initialize(AdvertiseFragment advertiseFragment) {
        this.advertiseFragmentProvider = InstanceFactory.create(advertiseFragment);
        // The Advertisement is taken from the fragment once and cached, so repeated injections
        // through this injector share it.
        this.advertisementProvider =
            DoubleCheck.provider(AdvertisementFactory_Factory.create(advertiseFragmentProvider));
      }

      private AdvertiseFragment injectAdvertiseFragment(AdvertiseFragment instance) {
        AdvertiseFragment_MembersInjector.injectPresenter(instance, advertisePresenter());
        return instance;
      }

      @Override
      public void inject(AdvertiseFragment advertiseFragment) {
        injectAdvertiseFragment(advertiseFragment);
      }
    }

    private final class AdvertiseFragmentInjectorFactory implements AdvertiseFragmentInjector.Factory {
      @Override
      public AdvertiseFragmentInjector create(AdvertiseFragment advertiseFragment) {
        Preconditions.checkNotNull(advertiseFragment);
        return new AdvertiseFragmentInjectorImpl(advertiseFragment);
      }
    }

    /**
     * No presenter here; the only member injected is the shared collection navigator.
     */
    private final class HomeTabFragmentInjectorImpl implements HomeTabFragmentInjector {
      private HomeTabFragmentInjectorImpl(HomeTabFragment homeFragment) {}

      private HomeTabFragment injectHomeTabFragment(HomeTabFragment instance) {
        // The navigator comes from the home-scoped provider, so the tab fragment and the playlist
        // and library presenters use the same source.
        HomeTabFragment_MembersInjector.injectCollectionNavigator(instance, collectionNavigatorProvider.get());
        return instance;
      }

      @Override
      public void inject(HomeTabFragment homeFragment) {
        injectHomeTabFragment(homeFragment);
      }
    }

    private final class HomeTabFragmentInjectorFactory implements HomeTabFragmentInjector.Factory {
      @Override
      public HomeTabFragmentInjector create(HomeTabFragment homeFragment) {
        Preconditions.checkNotNull(homeFragment);
        return new HomeTabFragmentInjectorImpl(homeFragment);
      }
    }

    private final class LibraryFragmentInjectorImpl implements LibraryFragmentInjector {
      private LibraryFragmentInjectorImpl(LibraryFragment libraryFragment) {}

      /**
       * Twelve arguments in the presenter's constructor order, mixing outer providers with the
       * home-scoped collection and home navigators.
       */
      private LibraryPresenter createLibraryPresenter() {
        // Both ApiService bindings appear here, the API client first and bindApiProvider second;
        // keeping that order matters because the compiler cannot detect a swap.
        return new LibraryPresenter(
            bindApiClientProvider.get(),
            bindApiProvider.get(),
            authManagerProvider.get(),
            collectionNavigatorProvider.get(),
            playbackControllerProvider.get(),
            bindEventBusProvider.get(),
            firebaseAnalyticsProvider.get(),
            downloadManagerProvider.get(),
            playerStoreProvider.get(),
            socketConnectionProvider.get(),
            homeNavigatorProvider.get(),
            appSettingsProvider2.get());
      }

      private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
        LibraryFragment_MembersInjector.injectPresenter(instance, createLibraryPresenter());
        return instance;
      }

      @Override
      public void inject(LibraryFragment libraryFragment) {
        injectLibraryFragment(libraryFragment);
      }
    }

    private final class LibraryFragmentInjectorFactory implements LibraryFragmentInjector.Factory {
      @Override
      public LibraryFragmentInjector create(LibraryFragment libraryFragment) {
        // The null check keeps a null library fragment from reaching the injector, whose
        // constructor ignores the fragment anyway.
        Preconditions.checkNotNull(libraryFragment);
        return new LibraryFragmentInjectorImpl(libraryFragment);
      }
    }
  }
}
