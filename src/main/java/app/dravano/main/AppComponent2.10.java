/*
 * Wires the app's dependency graph. The outer class holds app-wide providers for shared services
 * such as the REST client, auth manager, event bus, analytics and playback objects, and passes
 * them to injectors for screens and background services. Each target type has a Builder whose
 * create method rejects a null target and returns an injector. Calling inject on that injector
 * builds a new presenter from the providers and sets it on the target. Injectors that need values
 * from the fragment itself first wrap the fragment in an InstanceFactory and derive memoized
 * DoubleCheck providers from it, so initialize must run in the constructor before any presenter is
 * built.
 */
package app.dravano.main;

import android.os.Handler;

import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.screens.AppUpdateDialogComponent;
import app.dravano.ma.screens.HomeComponent;
import app.dravano.ma.screens.LoginActivityComponent;
import app.dravano.ma.screens.OnboardingActivityComponent;
import app.dravano.ma.screens.SettingsActivityComponent;
import app.dravano.ma.screens.SplashActivityComponent;
import app.dravano.ma.screens.albumdetail.AlbumDetailFragment;
import app.dravano.ui.collection.TrackCollectionFragment;
import app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment;
import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;
import app.dravano.ma.ui.feed.FeedFragment;
import app.dravano.ma.ui.home.AddPlaylistComponent;
import app.dravano.ma.ui.home.AddPlaylistTrackComponent;
import app.dravano.ma.ui.home.AlbumDetailComponent;
import app.dravano.ma.ui.home.CoverHomeComponent;
import app.dravano.ma.ui.home.CoverTracksDetailComponent;
import app.dravano.ma.ui.home.FeedComponent;
import app.dravano.ma.ui.home.PlaylistCollectionComponent;
import app.dravano.ma.ui.home.PodcastHomeComponent;
import app.dravano.ma.ui.profile.ProfileComponent;
import app.dravano.ma.ui.home.RadioPlayerComponent;
import app.dravano.ma.ui.home.ReactComponent;
import app.dravano.main.SearchingComponent;
import app.dravano.ma.ui.home.TrackCollectionComponent;
import app.dravano.ma.ui.home.TrackPlayerComponent;
import app.dravano.ma.ui.home.WebScreenComponent;
import app.dravano.ma.ui.player.radio.RadioPlayerFragment;
import app.dravano.ma.ui.player.track.TrackPlayerFragment;
import app.dravano.ma.ui.podcast.PodcastHomeFragment;
import app.dravano.ma.ui.profile.ProfileFragment;
import app.dravano.ma.ui.radio.react.ReactFragment;
import app.dravano.ui.searching.SearchingFragment;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragment;
import app.dravano.ma.ui.webscreen.WebScreenFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.model.User;
import ma.dravano.model.covers.Album;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.analytics.AnalyticsEventService;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AppComponent by keeping Provider fields and reading them lazily. No service object is
 * fetched until an inner injector calls get() while building a presenter or filling a service's
 * members, so a screen that is never injected never touches its dependencies.
 */
public final class AppComponent2 implements AppComponent {

    /**
     * Provider of the builder for the media service's own injector. Like the other builder
     * providers here, it lets a caller obtain a fresh Builder and then call create with its
     * target.
     */
    private Provider<MediaServiceComponent.Builder> mediaServiceComponentFactory;
    /**
     * Playback source shared by the feed and track player presenters, which both receive it as a
     * constructor argument.
     */
    private Provider<ma.dravano.player.PlaybackSource> playbackProvider;
    private Provider<FirebaseAnalytics> firebaseAnalytics;
    private Provider<EventBus> eventBus;
    private Provider<ma.dravano.player.local.LocalPlayerStore> localPlayerStore;
    private Provider<InstallReferrerReceiverInjector.Builder> installReferrerReceiverProvider;
    private Provider<ma.dravano.player.analytics.AnalyticsCollector> analyticsCollector;
    private Provider<ma.dravano.auth.AuthManager> authManager;
    private Provider<app.dravano.ma.core.storage.StorageManager> storageManager;
    private Provider<app.dravano.ma.core.prefs.AppSettings> appSettings;
    private Provider<LoginActivityComponent.Builder> loginActivityComponentFactory;
    private Provider<SplashActivityComponent.Builder> splashActivityComponentFactory;
    private Provider<OnboardingActivityComponent.Builder> onboardingActivityComponentFactory;
    private Provider<app.dravano.ma.core.prefs.PreferenceStore> preferenceStore;
    /**
     * Kept as the declared type q.s. No injector in this class reads it.
     */
    private Provider<q.s> retrofitProvider;
    private Provider<SettingsActivityComponent.Builder> settingsActivityComponentFactory;
    /**
     * Provider of an Android Handler. No injector in this class reads it.
     */
    private Provider<Handler> mainHandler;
    /**
     * Integer value passed unnamed to FeedPresenter. Its meaning comes only from the position of
     * the matching FeedPresenter constructor parameter.
     */
    private Provider<Integer> intProvider;
    private Provider<ma.dravano.rest.RestClient> restClient;
    /**
     * Audio focus manager handed to the track collection, feed and track player presenters.
     */
    private Provider<ma.dravano.player.AudioFocusManager> audioFocusProvider2;
    /**
     * Playback manager used by most playback screens: album detail, cover detail, searching, track
     * collection, feed and track player.
     */
    private Provider<ma.dravano.player.PlaybackManager> playbackController2;
    /**
     * Provider of the signed-in User. The react presenter reads it each time it is built, so a new
     * inject picks up whatever user the provider currently supplies.
     */
    private Provider<User> currentUser;
    private Provider<ma.dravano.player.PlayerAudio> playerAudio;
    private app.dravano.ma.core.prefs.PrefsModule prefsModule;

    /**
     * Builder for the FCM registration service injector. create only checks the service and passes
     * it on, so the check happens before any injector exists.
     */
    private final class FCMRegisterServiceBuilder implements FCMRegisterServiceComponent.Builder {
        @Override
        public FCMRegisterServiceComponent create(FCMRegisterService service) {
            // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
            // service fails here instead of later inside the injector.
            Preconditions.checkNotNull(service);
            return new FCMRegisterServiceComponentImpl(service);
        }
    }

    /**
     * Builder for the app-update dialog activity's injector. Like every Builder in this class, it
     * rejects null with NullPointerException before constructing anything.
     */
    private final class AppUpdateDialogBuilder implements AppUpdateDialogComponent.Builder {
        @Override
        public AppUpdateDialogComponent create(AppUpdateDialogActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppUpdateDialogComponentImpl(activity);
        }
    }

    /**
     * Builder for the login activity's injector. A null activity is rejected by checkNotNull
     * before LoginActivityComponentImpl is constructed.
     */
    private final class LoginActivityBuilder implements LoginActivityComponent.Builder {
        @Override
        public LoginActivityComponent create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivityComponentImpl(activity);
        }
    }

    /**
     * Groups the injectors and builders for screens reached from the home screen. Its inner
     * classes read the outer component's providers through AppComponent2.this, and they read
     * collectionFactory and playerFragmentProvider through HomeComponentImpl.this.
     */
    private final class HomeComponentImpl implements HomeComponent {
        /**
         * Providers of builders for the add-playlist, track player, searching and cover home
         * sub-screens. They are kept per HomeComponentImpl instance.
         */
        private Provider<AddPlaylistComponent.Builder> addPlaylistFactory;
        private Provider<TrackPlayerComponent.Builder> radioFactory;
        private Provider<SearchingComponent.Builder> searchingFragmentProvider;
        private Provider<CoverHomeComponent.Builder> coverHomeProvider;

        /**
         * The constructor ignores the fragment, so this injector holds no per-fragment state. Each
         * inject call builds the presenter again from the shared providers.
         */
        private final class PlaylistCollectionInjector implements PlaylistCollectionComponent {
            private PlaylistCollectionInjector(PlaylistCollectionFragment fragment) {

            }

            /**
             * Reads six providers in the order the presenter factory's parameters expect. Four
             * come from the outer component, one from HomeComponentImpl, and the download manager
             * comes from the outer component last.
             */
            private app.dravano.ma.ui.cover.collection.PlaylistCollectionPresenter createPlaylistPresenter() {
                return app.dravano.ma.ui.cover.collection.PlaylistCollectionPresenter_Factory.newInstance(
                        AppComponent2.this.restClient.get(),
                        HomeComponentImpl.this.collectionFactory.get(),
                        AppComponent2.this.apiClient.get(),
                        AppComponent2.this.localCacheProvider.get(),
                        AppComponent2.this.authManager.get(),
                        AppComponent2.this.downloadManagerProvider.get());
            }

            /**
             * Sets the new presenter on the fragment and returns the same instance. Calling inject
             * twice on one fragment therefore replaces its presenter with a second, separately
             * built one.
             */
            private PlaylistCollectionFragment injectPlaylistCollectionFragment(PlaylistCollectionFragment instance) {
                app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment_MembersInjector.injectPresenter(
                        instance, createPlaylistPresenter());
                return instance;
            }

            @Override
            public void inject(PlaylistCollectionFragment fragment) {
                injectPlaylistCollectionFragment(fragment);
            }
        }

        /**
         * Builder for the playlist collection injector. The fragment is null-checked here even
         * though PlaylistCollectionInjector does not keep it.
         */
        private final class PlaylistCollectionInjectorFactory implements PlaylistCollectionComponent.Builder {
            @Override
            public PlaylistCollectionComponent create(PlaylistCollectionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlaylistCollectionInjector(fragment);
            }
        }

        /**
         * Builder for the podcast home injector. It rejects a null fragment and passes it to
         * PodcastHomeFragmentInjector.
         */
        private final class PodcastHomeFragmentBuilder implements PodcastHomeComponent.Builder {
            @Override
            public PodcastHomeComponent create(PodcastHomeFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PodcastHomeFragmentInjector(fragment);
            }
        }

        /**
         * Injector for the react screen. Its constructor keeps nothing, so every inject call
         * builds a new ReactPresenter from the current user, socket connection, event bus and
         * cache manager.
         */
        private final class ReactFragmentInjector implements ReactComponent {
            private ReactFragmentInjector(ReactFragment fragment) {

            }

            /**
             * The cast on cacheManager narrows the provided object to l.a.a.c.c_2 for the
             * presenter factory. If the provider ever returns an object of another type, inject
             * fails with ClassCastException when this line runs.
             */
            private app.dravano.ma.ui.radio.react.ReactPresenter createReactPresenter() {
                return app.dravano.ma.ui.radio.react.ReactPresenter_Factory.newInstance(currentUser.get(),
                        socketConnection.get(),
                        eventBus.get(),
                        (l.a.a.c.c_2) cacheManager.get());
            }

            /**
             * Hands the freshly built presenter to the fragment's members injector and returns the
             * fragment unchanged otherwise.
             */
            private ReactFragment injectReactFragment(ReactFragment instance) {
                app.dravano.ma.ui.radio.react.ReactFragment_MembersInjector.injectPresenter(instance,
                        createReactPresenter());
                return instance;
            }

            @Override
            public void inject(ReactFragment fragment) {
                injectReactFragment(fragment);
            }
        }

        private final class AddPlaylistTrackFactory implements AddPlaylistTrackComponent.Builder {
            @Override
            public AddPlaylistTrackComponent create(AddPlaylistTrackFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AddPlaylistTrackInjector(fragment);
            }
        }

        /**
         * Per-fragment injector for album detail. Unlike the stateless injectors above, it derives
         * the album, source id and source type from the fragment that was passed to create.
         */
        private final class AlbumDetailComponentImpl implements AlbumDetailComponent {
            /**
             * These providers are filled by initialize. They stay null until the constructor runs
             * it, and createPresenter dereferences them.
             */
            private Provider<AlbumDetailFragment> fragmentProvider;
            private Provider<Album> albumProvider;
            private Provider<Integer> sourceTypeProvider;
            private Provider<Integer> sourceIdProvider;

            /**
             * initialize must run here, before any inject call, because createPresenter calls
             * get() on providers that would otherwise still be null and throw
             * NullPointerException.
             */
            private AlbumDetailComponentImpl(AlbumDetailFragment albumDetailFragment) {
                initialize(albumDetailFragment);
            }

            private app.dravano.ma.albumdetail.AlbumDetailPresenter createPresenter() {
                // Arguments are positional. sourceIdProvider comes before sourceTypeProvider, and
                // both are Integer, so swapping them would still compile. For example, an id of 42
                // and a type of 3 would reach the presenter as type 42 and id 3.
                return new app.dravano.ma.albumdetail.AlbumDetailPresenter(albumProvider.get(),
                        sourceIdProvider.get(),
                        sourceTypeProvider.get(),
                        restClient.get(),
                        playbackController2.get(),
                        eventBus.get(),
                        localPlayerStore.get(),
                        firebaseAnalytics.get());
            }

            /**
             * fragmentProvider is set first because each Provide*Factory is created from it.
             * Wrapping each factory in DoubleCheck.provider makes the album, id and type read from
             * the fragment at most once per injector, even across several inject calls.
             */
            private void initialize(AlbumDetailFragment albumDetailFragment) {
                this.fragmentProvider = InstanceFactory.create(albumDetailFragment);
                this.albumProvider = DoubleCheck.provider(
                        app.dravano.ma.screens.albumdetail.ProvideAlbumFactory.create(fragmentProvider));
                this.sourceIdProvider = DoubleCheck.provider(
                        app.dravano.ma.screens.albumdetail.ProvideSourceIdFactory.create(fragmentProvider));
                this.sourceTypeProvider = DoubleCheck.provider(
                        app.dravano.ma.screens.albumdetail.ProvideSourceTypeFactory.create(fragmentProvider));
            }

            /**
             * Sets a presenter built from the cached fragment values plus the shared REST,
             * playback, event bus, local store and analytics providers.
             */
            private AlbumDetailFragment injectAlbumDetailFragment(AlbumDetailFragment instance) {
                app.dravano.ma.screens.albumdetail.AlbumDetailFragment_MembersInjector.injectPresenter(instance,
                        createPresenter());
                return instance;
            }

            @Override
            public void inject(AlbumDetailFragment fragment) {
                injectAlbumDetailFragment(fragment);
            }
        }

        /**
         * Builder for album detail. Each create call makes a new AlbumDetailComponentImpl, so
         * separate fragments never share the cached album values.
         */
        private final class AlbumDetailSubcomponentFactory implements AlbumDetailComponent.Builder {
            @Override
            public AlbumDetailComponent create(AlbumDetailFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AlbumDetailComponentImpl(fragment);
            }
        }

        /**
         * Profile screen injector. Besides the auth manager and REST client, it takes an
         * onboarding flag that comes from the fragment.
         */
        private final class ProfileInjector implements ProfileComponent {
            private Provider<ProfileFragment> fragmentProvider;
            private Provider<Boolean> isOnboardingProvider;

            /**
             * Runs initialize so that isOnboardingProvider is set before createProfilePresenter
             * can call get() on it.
             */
            private ProfileInjector(ProfileFragment fragment) {
                initialize(fragment);
            }

            private app.dravano.ma.ui.profile.ProfilePresenter createProfilePresenter() {
                return new app.dravano.ma.ui.profile.ProfilePresenter(authManager.get(),
                        restClient.get(),
                        isOnboardingProvider.get());
            }

            /**
             * The onboarding flag is derived from the wrapped fragment and memoized by
             * DoubleCheck, so later inject calls on this injector reuse the first value read.
             */
            private void initialize(ProfileFragment fragment) {
                this.fragmentProvider = InstanceFactory.create(fragment);
                this.isOnboardingProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.profile.ProvideIsOnboardingFactory.create(fragmentProvider));
            }

            /**
             * Replaces the fragment's presenter with a new ProfilePresenter each time it is
             * called.
             */
            private ProfileFragment injectProfileFragment(ProfileFragment instance) {
                app.dravano.ma.ui.profile.ProfileFragment_MembersInjector.injectPresenter(instance,
                        createProfilePresenter());
                return instance;
            }

            @Override
            public void inject(ProfileFragment fragment) {
                injectProfileFragment(fragment);
            }
        }

        /**
         * Builder for ProfileInjector. It null-checks the fragment before initialize wraps it.
         */
        private final class ProfileInjectorFactory implements ProfileComponent.Builder {
            @Override
            public ProfileComponent create(ProfileFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileInjector(fragment);
            }
        }

        /**
         * Injector for cover playlist details. Five values come from the fragment (playlist id,
         * playlist, source type, index and a flag), and the rest come from app-wide providers.
         */
        private final class CoverTracksDetailInjector implements CoverTracksDetailComponent {
            private Provider<CoverTracksDetailFragment> fragmentProvider;
            private Provider<CoverPlaylist> playlistProvider;
            private Provider<Integer> uiSourceTypeProvider;
            private Provider<Integer> playlistIdProvider;
            private Provider<Integer> indexProvider;
            private Provider<Boolean> booleanProvider;

            /**
             * initialize must complete before coverDetailPresenter runs, since all five
             * fragment-derived providers start out null.
             */
            private CoverTracksDetailInjector(CoverTracksDetailFragment fragment) {
                initialize(fragment);
            }

            /**
             * Three of the eleven arguments are Integer (playlist id, source type and index), and
             * their order must match CoverDetailPresenter_Factory.newInstance. Moving any of them
             * still compiles but hands the presenter the wrong number.
             */
            private app.dravano.ma.ui.cover.coverdetail.CoverDetailPresenter coverDetailPresenter() {
                return app.dravano.ma.ui.cover.coverdetail.CoverDetailPresenter_Factory.newInstance(
                        playlistIdProvider.get(),
                        playlistProvider.get(),
                        uiSourceTypeProvider.get(),
                        indexProvider.get(),
                        restClient.get(),
                        booleanProvider.get(),
                        playbackController2.get(),
                        authManager.get(),
                        eventBus.get(),
                        localPlayerStore.get(),
                        firebaseAnalytics.get());
            }

            /**
             * Builds each fragment-derived provider from fragmentProvider and caches it with
             * DoubleCheck. The order among the five does not matter, but all of them must come
             * after fragmentProvider is assigned.
             */
            private void initialize(CoverTracksDetailFragment fragment) {
                this.fragmentProvider = InstanceFactory.create(fragment);
                this.playlistIdProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.cover.coverdetail.ProvidePlaylistIdFactory.create(fragmentProvider));
                this.playlistProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.cover.coverdetail.ProvidePlaylistFactory.create(fragmentProvider));
                this.uiSourceTypeProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.cover.coverdetail.ProvideSourceTypeFactory.create(fragmentProvider));
                this.indexProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.cover.coverdetail.ProvideIndexFactory.create(fragmentProvider));
                this.booleanProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.cover.coverdetail.ProvideFlagFactory.create(fragmentProvider));
            }

            /**
             * Sets the presenter on the fragment through its members injector and returns the same
             * fragment.
             */
            private CoverTracksDetailFragment injectCoverTracksDetailFragment(CoverTracksDetailFragment instance) {
                app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment_MembersInjector.injectPresenter(
                        instance, coverDetailPresenter());
                return instance;
            }

            @Override
            public void inject(CoverTracksDetailFragment fragment) {
                injectCoverTracksDetailFragment(fragment);
            }
        }

        /**
         * Builder for the cover tracks detail injector. A null fragment is rejected before
         * initialize would wrap it.
         */
        private final class CoverTracksDetailInjectorFactory implements CoverTracksDetailComponent.Builder {
            @Override
            public CoverTracksDetailComponent create(CoverTracksDetailFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CoverTracksDetailInjector(fragment);
            }
        }

        /**
         * Stateless injector for the search screen. Its presenter uses only shared providers, so
         * nothing from the fragment is kept.
         */
        private final class SearchingInjector implements SearchingComponent {
            private SearchingInjector(SearchingFragment fragment) {

            }

            /**
             * Builds SearchingPresenter from the REST client, playback manager, Firebase
             * analytics, event bus, analytics collector and auth manager, in that order.
             */
            private app.dravano.ui.searching.SearchingPresenter createSearchingPresenter() {
                return new app.dravano.ui.searching.SearchingPresenter(restClient.get(),
                        playbackController2.get(),
                        firebaseAnalytics.get(),
                        eventBus.get(),
                        analyticsCollector.get(),
                        authManager.get());
            }

            /**
             * Injects the new search presenter into the fragment and returns the fragment.
             */
            private SearchingFragment injectSearchingFragment(SearchingFragment instance) {
                app.dravano.ui.searching.SearchingFragment_MembersInjector.injectPresenter(instance,
                        createSearchingPresenter());
                return instance;
            }

            @Override
            public void inject(SearchingFragment fragment) {
                injectSearchingFragment(fragment);
            }
        }

        /**
         * Builder for SearchingInjector. It rejects a null fragment.
         */
        private final class SearchingFragmentBuilder implements SearchingComponent.Builder {
            @Override
            public SearchingComponent create(SearchingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SearchingInjector(fragment);
            }
        }

        /**
         * Injector for track collections. The only fragment-derived value is the Integer source,
         * which is cached per injector.
         */
        private final class TrackCollectionInjector implements TrackCollectionComponent {
            private Provider<TrackCollectionFragment> fragmentProvider;
            private Provider<Integer> sourceProvider;

            /**
             * Calls initTrackCollection so that sourceProvider exists before
             * createTrackCollectionPresenter reads it.
             */
            private TrackCollectionInjector(TrackCollectionFragment fragment) {
                initTrackCollection(fragment);
            }

            /**
             * Mixes providers from the outer component with collectionFactory from
             * HomeComponentImpl. The source value comes first, followed by the REST, download,
             * playback, settings and auth dependencies.
             */
            private app.dravano.ui.collection.TrackCollectionPresenter createTrackCollectionPresenter() {
                return new app.dravano.ui.collection.TrackCollectionPresenter(sourceProvider.get(),
                        restClient.get(),
                        apiClient.get(),
                        playbackController2.get(),
                        podcastHomeProvider.get(),
                        firebaseAnalytics.get(),
                        eventBus.get(),
                        HomeComponentImpl.this.collectionFactory.get(),
                        downloadManagerProvider.get(),
                        localPlayerStore.get(),
                        audioFocusProvider2.get(),
                        appSettings.get(),
                        authManager.get());
            }

            /**
             * Wraps the fragment and derives the source value from it. DoubleCheck keeps the first
             * result for later inject calls on this injector.
             */
            private void initTrackCollection(TrackCollectionFragment fragment) {
                this.fragmentProvider = InstanceFactory.create(fragment);
                this.sourceProvider = DoubleCheck.provider(
                        app.dravano.ui.collection.ProvideSourceFactory.create(fragmentProvider));
            }

            /**
             * Sets the new track collection presenter on the fragment.
             */
            private TrackCollectionFragment injectTrackCollectionFragment(TrackCollectionFragment instance) {
                app.dravano.ui.collection.TrackCollectionFragment_MembersInjector.injectPresenter(instance,
                        createTrackCollectionPresenter());
                return instance;
            }

            @Override
            public void inject(TrackCollectionFragment fragment) {
                injectTrackCollectionFragment(fragment);
            }
        }

        /**
         * Builder for the track collection injector. Each create call gives a new injector with
         * its own cached source.
         */
        private final class TrackCollectionInjectorFactory implements TrackCollectionComponent.Builder {
            @Override
            public TrackCollectionComponent create(TrackCollectionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TrackCollectionInjector(fragment);
            }
        }

        /**
         * Stateless injector for the feed. Its presenter draws on twenty providers and takes no
         * value from the fragment.
         */
        private final class FeedFragmentInjector implements FeedComponent {
            private FeedFragmentInjector(FeedFragment fragment) {

            }

            /**
             * Passes both playbackController2 and playbackController, plus the unnamed intProvider
             * value, to FeedPresenter. Because several arguments share types, each one's position
             * must keep matching the constructor's parameter order. The cacheManager cast can
             * throw ClassCastException here in the same way as in the react injector.
             */
            private app.dravano.ma.ui.feed.FeedPresenter newFeedPresenter() {
                return new app.dravano.ma.ui.feed.FeedPresenter(analyticsCollector.get(),
                        restClient.get(),
                        playerControllerProvider.get(),
                        feedConfigProvider.get(),
                        playbackController2.get(),
                        playbackController.get(),
                        podcastHomeProvider.get(),
                        audioFocusProvider2.get(),
                        (l.a.a.c.c_2) cacheManager.get(),
                        firebaseAnalytics.get(),
                        eventBus.get(),
                        equalizer.get(),
                        homeSettingsProvider.get(),
                        intProvider.get(),
                        socketConnection.get(),
                        authManager.get(),
                        homeStateProvider.get(),
                        videoPlaybackProvider.get(),
                        playbackProvider.get(),
                        feedRepositoryProvider.get());
            }

            /**
             * Builds the feed presenter and injects it in one step.
             */
            private FeedFragment injectFeedFragment(FeedFragment instance) {
                app.dravano.ma.ui.feed.FeedFragment_MembersInjector.injectPresenter(instance, newFeedPresenter());
                return instance;
            }

            @Override
            public void inject(FeedFragment fragment) {
                injectFeedFragment(fragment);
            }
        }

        /**
         * Builder for the feed injector. It rejects a null fragment.
         */
        private final class FeedFragmentInjectorFactory implements FeedComponent.Builder {
            @Override
            public FeedComponent create(FeedFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FeedFragmentInjector(fragment);
            }
        }

        /**
         * Stateless injector for the track player screen. Each inject call builds a new
         * TrackPlayerPresenter.
         */
        private final class TrackPlayerInjector implements TrackPlayerComponent {
            private TrackPlayerInjector(TrackPlayerFragment fragment) {

            }

            /**
             * Fourteen arguments in factory order. playerFragmentProvider is read from
             * HomeComponentImpl, and the rest come from the outer component, including the cast
             * cache manager and playerAudio.
             */
            private app.dravano.ma.ui.player.track.TrackPlayerPresenter createTrackPlayerPresenter() {
                return app.dravano.ma.ui.player.track.TrackPlayerPresenter_Factory.newInstance(
                        analyticsCollector.get(),
                        appSettings.get(),
                        playbackController2.get(),
                        playbackProvider.get(),
                        restClient.get(),
                        audioFocusProvider2.get(),
                        eventBus.get(),
                        firebaseAnalytics.get(),
                        equalizer.get(),
                        (l.a.a.c.c_2) cacheManager.get(),
                        HomeComponentImpl.this.playerFragmentProvider.get(),
                        localPlayerStore.get(),
                        authManager.get(),
                        playerAudio.get());
            }

            /**
             * Sets the freshly built track player presenter on the fragment.
             */
            private TrackPlayerFragment injectTrackPlayerFragment(TrackPlayerFragment instance) {
                app.dravano.ma.ui.player.track.TrackPlayerFragment_MembersInjector.injectPresenter(instance,
                        createTrackPlayerPresenter());
                return instance;
            }

            @Override
            public void inject(TrackPlayerFragment fragment) {
                injectTrackPlayerFragment(fragment);
            }
        }

        /**
         * Builder for TrackPlayerInjector. It null-checks the fragment first.
         */
        private final class TrackPlayerInjectorFactory implements TrackPlayerComponent.Builder {
            @Override
            public TrackPlayerComponent create(TrackPlayerFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TrackPlayerInjector(fragment);
            }
        }

        /**
         * Injector for an in-app web screen. It reads the URL and the toolbar title from the
         * fragment.
         */
        private final class WebScreenInjector implements WebScreenComponent {
            private Provider<WebScreenFragment> fragmentProvider;
            private Provider<String> webUrlProvider;
            private Provider<String> toolbarProvider;

            /**
             * Calls initWebView so that both String providers are set before createWebPresenter
             * uses them.
             */
            private WebScreenInjector(WebScreenFragment fragment) {
                initWebView(fragment);
            }

            /**
             * The URL comes before the toolbar title. Both are String, so swapping them compiles
             * but would put the title where the URL belongs.
             */
            private app.dravano.ma.ui.webscreen.WebScreenPresenter createWebPresenter() {
                return new app.dravano.ma.ui.webscreen.WebScreenPresenter(webUrlProvider.get(),
                        toolbarProvider.get());
            }

            /**
             * Wraps the fragment and memoizes the URL and title providers with DoubleCheck, so
             * each is read from the fragment at most once per injector.
             */
            private void initWebView(WebScreenFragment fragment) {
                this.fragmentProvider = InstanceFactory.create(fragment);
                this.webUrlProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.webscreen.ProvideWebUrlFactory.create(fragmentProvider));
                this.toolbarProvider = DoubleCheck.provider(
                        app.dravano.ma.ui.webscreen.ProvideToolbarTitleFactory.create(fragmentProvider));
            }

            /**
             * Injects the web presenter built from the cached URL and title.
             */
            private WebScreenFragment injectWebScreenFragment(WebScreenFragment instance) {
                app.dravano.ma.ui.webscreen.WebScreenFragment_MembersInjector.injectPresenter(instance,
                        createWebPresenter());
                return instance;
            }

            @Override
            public void inject(WebScreenFragment fragment) {
                injectWebScreenFragment(fragment);
            }
        }

        /**
         * Builder for the web screen injector. It rejects a null fragment.
         */
        private final class WebScreenInjectorFactory implements WebScreenComponent.Builder {
            @Override
            public WebScreenComponent create(WebScreenFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new WebScreenInjector(fragment);
            }
        }

        /**
         * Builder for the radio player injector. It rejects a null fragment and passes it to
         * RadioPlayerInjector.
         */
        private final class RadioPlayerFactory implements RadioPlayerComponent.Builder {
            @Override
            public RadioPlayerComponent create(RadioPlayerFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RadioPlayerInjector(fragment);
            }
        }
    }

    /**
     * Injector for the analytics event service. It uses field injection instead of a presenter,
     * setting three members on the service.
     */
    private final class AnalyticsEventServiceComponentImpl implements AnalyticsEventServiceComponent {
        private AnalyticsEventServiceComponentImpl(AnalyticsEventService analyticsEventService) {

        }

        /**
         * Sets the REST client, auth manager and analytics collector on the service one after
         * another. Each value is fetched from its provider at the moment it is set.
         */
        private AnalyticsEventService injectAnalyticsEventService(AnalyticsEventService instance) {
            ma.dravano.player.analytics.AnalyticsEventService_MembersInjector.injectRestManager(instance,
                    AppComponent2.this.restClient.get());
            ma.dravano.player.analytics.AnalyticsEventService_MembersInjector.injectAuthManager(instance,
                    AppComponent2.this.authManager.get());
            ma.dravano.player.analytics.AnalyticsEventService_MembersInjector.injectAnalyticsCollector(instance,
                    AppComponent2.this.analyticsCollector.get());
            return instance;
        }

        /**
         * inject ignores the returned instance, because the service is changed in place.
         */
        @Override
        public void inject(AnalyticsEventService analyticsEventService) {
            injectAnalyticsEventService(analyticsEventService);
        }
    }

    /**
     * Builder for the analytics event service injector. A null service is rejected with
     * NullPointerException before the injector is constructed.
     */
    private final class AnalyticsEventServiceBuilder implements AnalyticsEventServiceComponent.Builder {
        @Override
        public AnalyticsEventServiceComponent create(AnalyticsEventService service) {
            Preconditions.checkNotNull(service);
            return new AnalyticsEventServiceComponentImpl(service);
        }
    }
}
