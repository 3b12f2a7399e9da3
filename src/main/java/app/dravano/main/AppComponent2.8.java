/*
 * Wires the app's object graph for Android injection. The outer class keeps app-wide providers,
 * and HomeComponentImpl serves a DashboardActivity and the screens it hosts. When inject is called
 * with the activity, initialize first fills the per-activity providers: it binds that activity as
 * the listener and navigator types and makes one provider per fragment subcomponent factory. Only
 * after that are the presenter and the class-keyed injector map handed to the activity. Fragments
 * are later injected through that map: a lookup by class yields a factory, the factory builds a
 * subcomponent around the fragment, and the subcomponent builds a presenter from app-level and
 * activity-level providers and sets it on the fragment.
 */
package app.dravano.main;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;

import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.receiver.InstallReferrerReceiver;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ui.collection.TrackCollectionFragment;
import app.dravano.ma.ui.cover.CoverHomeFragment;
import app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment;
import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.game.QuestionFragment;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.ma.ui.library.LibraryFragment;
import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFragment;
import app.dravano.ma.ui.player.radio.RadioPlayerFragment;
import app.dravano.ma.ui.player.track.TrackPlayerFragment;
import app.dravano.ma.ui.player.video.PodcastVideoPlayerFragment;
import app.dravano.ma.ui.podcast.PodcastHomeFragment;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.show.PodcastShowFragment;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;
import app.dravano.ma.ui.profile.ProfileFragment;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.react.ReactActivity;
import app.dravano.ma.ui.radio.react.ReactFragment;
import app.dravano.ui.searching.SearchingActivity;
import app.dravano.ui.searching.SearchingFragment;
import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.user.SessionExpiredDialogActivity;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragment;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;
import app.dravano.ma.ui.webscreen.WebScreenFragment;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
import app.dravano.ma.widget.LuxeWidgetProvider;

import app.dravano.navigation.AccountInactiveDialogActivityInjector;
import app.dravano.navigation.AlbumInfoActivityInjector;
import app.dravano.navigation.AppUpdateDialogActivityInjector;
import app.dravano.navigation.AudioEqualizerActivityInjector;
import app.dravano.ma.navigation.DashboardActivityInjector;
import app.dravano.ma.navigation.IntroActivityInjector;
import app.dravano.ma.navigation.LoginActivityInjector;
import app.dravano.navigation.LoginPromptActivityInjector;
import app.dravano.navigation.PlaylistInfoActivityInjector;
import app.dravano.navigation.RadioInfoActivityInjector;
import app.dravano.navigation.ReactActivityInjector;
import app.dravano.navigation.SearchingActivityInjector;
import app.dravano.navigation.ServerSettingActivityInjector;
import app.dravano.navigation.SessionExpiredDialogActivityInjector;
import app.dravano.navigation.SettingActivityInjector;
import app.dravano.navigation.SharingActivityInjector;
import app.dravano.navigation.ShowInfoActivityInjector;
import app.dravano.navigation.TrackDescriptionActivityInjector;
import app.dravano.navigation.UpdateProfileActivityInjector;
import app.dravano.navigation.UserPlaylistInfoActivityInjector;
import app.dravano.navigation.WhatsNewDialogActivityInjector;

import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import ma.dravano.auto.AutoService;
import ma.dravano.model.Track;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioService;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.rest.SessionExpiredReceiver;

/**
 * Holds the app-wide providers that the nested classes reach through AppComponent2.this.
 * HomeComponentImpl copies the injector-builder providers into its class-keyed map and passes the
 * service providers into presenter constructors, so these objects are shared by every dashboard
 * that reads them.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Receiver and service injector builders. Each is stored in the dashboard's map under the
     * matching component class, so a lookup by that class finds the right builder.
     */
    private Provider<InstallReferrerReceiverInjector.Builder> installReferrerReceiverInjectorProvider;
    private Provider<SessionExpiredReceiverInjector.Builder> sessionExpiredReceiverInjectorProvider;
    private Provider<RadioControlBroadcastReceiverInjector.Builder> radioControlBroadcastReceiverInjectorProvider;
    private Provider<LuxeMediaButtonReceiverInjector.Builder> luxeMediaButtonReceiverInjectorProvider;
    private Provider<FCMRegisterServiceInjector.Builder> fcmRegisterServiceInjectorProvider;
    private Provider<LuxeFCMServiceInjector.Builder> luxeFcmServiceInjectorProvider;
    private Provider<AnalyticsEventServiceInjector.Builder> analyticsEventServiceInjectorProvider;
    private Provider<app.dravano.ma.di.media.MediaSettings> mediaSettingsProvider;
    /**
     * Activity injector builders. These are likewise mapped by activity class in
     * injectorFactories, next to the receiver and service entries.
     */
    private Provider<LoginActivityInjector.Builder> loginActivityInjectorProvider;
    private Provider<SessionExpiredDialogActivityInjector.Builder> sessionExpiredDialogActivityInjectorProvider;
    private Provider<AccountInactiveDialogActivityInjector.Builder> accountInactiveDialogActivityInjectorProvider;
    private Provider<app.dravano.ma.data.prefs.ServerPreferences> serverPreferencesProvider;
    private Provider<AppUpdateDialogActivityInjector.Builder> appUpdateDialogActivityInjectorProvider;
    private Provider<ServerSettingActivityInjector.Builder> serverSettingActivityInjectorProvider;
    private Provider<n.x> httpClientProvider;
    private Provider<IntroActivityInjector.Builder> introActivityInjectorProvider;
    private Provider<DashboardActivityInjector.Builder> dashboardActivityInjectorProvider;
    private Provider<UpdateProfileActivityInjector.Builder> updateProfileActivityInjectorProvider;
    private Provider<ReactActivityInjector.Builder> reactActivityInjectorProvider;
    /**
     * Read by PodcastVideoPlayerSubcomponentImpl when it builds the video presenter, together with
     * playerStateHolderProvider, so the video screen shares these objects with any other reader of
     * the same providers.
     */
    private Provider<ma.dravano.player.PlayerConnection> playerConnectionProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<PlaylistInfoActivityInjector.Builder> playlistInfoActivityInjectorProvider;
    private Provider<n.c_2> httpCacheProvider;
    private Provider<Integer> integerProvider;
    private Provider<AlbumInfoActivityInjector.Builder> albumInfoActivityInjectorProvider;
    private Provider<ShowInfoActivityInjector.Builder> showInfoActivityInjectorProvider;
    private Provider<ma.dravano.rest.ApiClient> apiClientProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<RadioInfoActivityInjector.Builder> radioInfoActivityInjectorProvider;
    private Provider<LoginPromptActivityInjector.Builder> loginPromptActivityInjectorProvider;
    private Provider<app.dravano.ma.di.storage.StoragePreferences> storagePreferencesProvider;
    private Provider<SharingActivityInjector.Builder> sharingActivityInjectorProvider;
    private Provider<WhatsNewDialogActivityInjector.Builder> whatsNewDialogActivityInjectorProvider;
    private Provider<f.b.a.b.n1.w.b> mediaCacheProvider;
    private Provider<UserPlaylistInfoActivityInjector.Builder> userPlaylistInfoActivityInjectorProvider;
    private Provider<Handler> handlerProvider;
    private Provider<SettingActivityInjector.Builder> settingActivityInjectorProvider;
    private Provider<SearchingActivityInjector.Builder> searchingActivityInjectorProvider;
    private Provider<TrackDescriptionActivityInjector.Builder> trackDescriptionActivityInjectorProvider;
    private Provider<ma.dravano.player.PlayerStateHolder> playerStateHolderProvider;
    private Provider<AudioEqualizerActivityInjector.Builder> audioEqualizerActivityInjectorProvider;
    /**
     * Held directly rather than behind a Provider, so any code reading these fields sees the same
     * object on every read.
     */
    private Application application;
    private app.dravano.ma.di.network.NetworkModule networkModule;

    /**
     * Per-activity scope for DashboardActivity. Its provider fields stay null until inject runs
     * initialize. The nested factories and subcomponents are inner classes, so they can read both
     * these fields and the outer component's fields.
     */
    private final class HomeComponentImpl implements DashboardActivityInjector {
        /**
         * After initialize, each of these listener and navigator providers resolves to the
         * DashboardActivity passed to inject. Fragments injected later therefore get their hosting
         * activity as these callbacks.
         */
        private Provider<app.dravano.ma.ui.home.HomePresenter.PlaybackEventListener> playbackEventListenerProvider;
        private Provider<app.dravano.ma.ui.feed.FeedPresenter.Navigator> feedNavigatorProvider;
        private Provider<app.dravano.ma.ui.cover.CoverPresenter.Navigator> coverNavigatorProvider;
        private Provider<app.dravano.ui.collection.CollectionPresenter.Navigator> collectionNavigatorProvider;
        private Provider<app.dravano.ma.ui.home.HomePresenter.ProgressListener> progressListenerProvider;
        private Provider<app.dravano.ma.ui.player.PlayerEventListener> playerEventListenerProvider;
        private Provider<app.dravano.ma.ui.advertise.AdvertisementPresenter.Navigator> advertisementNavigatorProvider;
        /**
         * One provider per fragment subcomponent factory. None is cached, so each get() returns a
         * new factory object. That costs little for factories such as
         * TrackListSubcomponentFactory, which has no fields.
         */
        private Provider<app.dravano.ma.ui.home.PodcastHomeSubcomponent.Factory> podcastHomeSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.PodcastShowSubcomponent.Factory> podcastShowSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.CoverHomeSubcomponent.Factory> coverHomeSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.SearchingSubcomponent.Factory> searchingSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.ProfileSubcomponent.Factory> profileSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.TrackCollectionSubcomponent.Factory> trackCollectionSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.PlaylistCollectionSubcomponent.Factory> playlistCollectionSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.CoverTracksDetailSubcomponent.Factory> coverTracksDetailSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.FeedSubcomponent.Factory> feedSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.TrackPlayerSubcomponent.Factory> trackPlayerSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.WebScreenSubcomponent.Factory> webScreenSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.ExtraFragmentSubcomponent.Factory> extraFragmentSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.LibrarySubcomponent.Factory> librarySubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;
        /**
         * The advertisement fragment is served by a Builder rather than a Factory, but it is
         * stored in the same class-keyed map as the factories.
         */
        private Provider<app.dravano.ma.ui.home.AdvertiseSubcomponent.Builder> advertiseSubcomponentBuilderProvider;
        private Provider<app.dravano.ma.ui.home.RadioPlayerSubcomponent.Factory> radioPlayerSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.LiveBroadcastSubcomponent.Factory> liveBroadcastSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.ReactSubcomponent.Factory> reactSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.UserPlaylistTrackSubcomponent.Factory> userPlaylistTrackSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.CreateUserPlaylistSubcomponent.Factory> createUserPlaylistSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.AddPlaylistTrackSubcomponent.Factory> addPlaylistTrackSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.QuestionSubcomponent.Factory> questionSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.PodcastVideoPlayerSubcomponent.Factory> podcastVideoPlayerSubcomponentFactoryProvider;
        private Provider<app.dravano.ma.ui.home.TrackListSubcomponent.Factory> trackListSubcomponentFactoryProvider;

        /**
         * Assigns every provider field of this class. It must run before injectorFactories or any
         * presenter method, because those read the fields and would see null otherwise.
         */
        private void initialize(DashboardActivity activity) {
            // Anonymous providers without caching. The map stores only the provider, so a factory
            // object is created only when a fragment of that class is looked up, and again on each
            // later lookup.
            podcastHomeSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.PodcastHomeSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.PodcastHomeSubcomponent.Factory get() {
                    return new PodcastHomeSubcomponentFactory();
                }
            };
            podcastShowSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.PodcastShowSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.PodcastShowSubcomponent.Factory get() {
                    return new PodcastShowSubcomponentFactory();
                }
            };
            coverHomeSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.CoverHomeSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.CoverHomeSubcomponent.Factory get() {
                    return new CoverHomeSubcomponentFactory();
                }
            };
            searchingSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.SearchingSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.SearchingSubcomponent.Factory get() {
                    return new SearchingSubcomponentFactory();
                }
            };
            profileSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.ProfileSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.ProfileSubcomponent.Factory get() {
                    return new ProfileSubcomponentFactory();
                }
            };
            trackCollectionSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.TrackCollectionSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.TrackCollectionSubcomponent.Factory get() {
                    return new TrackCollectionSubcomponentFactory();
                }
            };
            playlistCollectionSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.PlaylistCollectionSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.PlaylistCollectionSubcomponent.Factory get() {
                    return new PlaylistCollectionSubcomponentFactory();
                }
            };
            coverTracksDetailSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.CoverTracksDetailSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.CoverTracksDetailSubcomponent.Factory get() {
                    return new CoverTracksDetailSubcomponentFactory();
                }
            };
            feedSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.FeedSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.FeedSubcomponent.Factory get() {
                    return new FeedSubcomponentFactory();
                }
            };
            trackPlayerSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.TrackPlayerSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.TrackPlayerSubcomponent.Factory get() {
                    return new TrackPlayerSubcomponentFactory();
                }
            };
            webScreenSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.WebScreenSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.WebScreenSubcomponent.Factory get() {
                    return new WebScreenSubcomponentFactory();
                }
            };
            extraFragmentSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.ExtraFragmentSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.ExtraFragmentSubcomponent.Factory get() {
                    return new ExtraFragmentSubcomponentFactory();
                }
            };
            librarySubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.LibrarySubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.LibrarySubcomponent.Factory get() {
                    return new LibrarySubcomponentFactory();
                }
            };
            homeFragmentSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.HomeFragmentSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.HomeFragmentSubcomponent.Factory get() {
                    return new HomeFragmentSubcomponentFactory();
                }
            };
            // Same pattern as the others, but it returns AdvertiseSubcomponentBuilder, the one
            // builder among these entries.
            advertiseSubcomponentBuilderProvider = new Provider<app.dravano.ma.ui.home.AdvertiseSubcomponent.Builder>() {
                @Override
                public app.dravano.ma.ui.home.AdvertiseSubcomponent.Builder get() {
                    return new AdvertiseSubcomponentBuilder();
                }
            };
            radioPlayerSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.RadioPlayerSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.RadioPlayerSubcomponent.Factory get() {
                    return new RadioPlayerSubcomponentFactory();
                }
            };
            liveBroadcastSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.LiveBroadcastSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.LiveBroadcastSubcomponent.Factory get() {
                    return new LiveBroadcastSubcomponentFactory();
                }
            };
            reactSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.ReactSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.ReactSubcomponent.Factory get() {
                    return new ReactSubcomponentFactory();
                }
            };
            userPlaylistTrackSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.UserPlaylistTrackSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.UserPlaylistTrackSubcomponent.Factory get() {
                    return new UserPlaylistTrackSubcomponentFactory();
                }
            };
            createUserPlaylistSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.CreateUserPlaylistSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.CreateUserPlaylistSubcomponent.Factory get() {
                    return new CreateUserPlaylistSubcomponentFactory();
                }
            };
            addPlaylistTrackSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.AddPlaylistTrackSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.AddPlaylistTrackSubcomponent.Factory get() {
                    return new AddPlaylistTrackSubcomponentFactory();
                }
            };
            questionSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.QuestionSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.QuestionSubcomponent.Factory get() {
                    return new QuestionSubcomponentFactory();
                }
            };
            podcastVideoPlayerSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.PodcastVideoPlayerSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.PodcastVideoPlayerSubcomponent.Factory get() {
                    return new PodcastVideoPlayerSubcomponentFactory();
                }
            };
            trackListSubcomponentFactoryProvider = new Provider<app.dravano.ma.ui.home.TrackListSubcomponent.Factory>() {
                @Override
                public app.dravano.ma.ui.home.TrackListSubcomponent.Factory get() {
                    return new TrackListSubcomponentFactory();
                }
            };
            // The activity itself is bound as each of these listener and navigator types
            podcastNavigatorProvider = DoubleCheck.provider(dashboardActivityProvider = InstanceFactory.create(activity));
            // DoubleCheck caches the first value it obtains. Because the source is the instance
            // wrapper, each of these providers returns the very activity given to initialize, just
            // under a different declared type. For example, a presenter that asks for a
            // PlayerEventListener receives the DashboardActivity.
            playbackEventListenerProvider = DoubleCheck.provider(dashboardActivityProvider);
            feedNavigatorProvider = DoubleCheck.provider(dashboardActivityProvider);
            coverNavigatorProvider = DoubleCheck.provider(dashboardActivityProvider);
            collectionNavigatorProvider = DoubleCheck.provider(dashboardActivityProvider);
            progressListenerProvider = DoubleCheck.provider(dashboardActivityProvider);
            playerEventListenerProvider = DoubleCheck.provider(dashboardActivityProvider);
            advertisementNavigatorProvider = DoubleCheck.provider(dashboardActivityProvider);
        }

        /**
         * Sets the activity's two injected members: a presenter from homePresenter() and the
         * dispatching injector through which its fragments are later injected. It returns the same
         * activity object it was given.
         */
        private DashboardActivity injectDashboardActivity(DashboardActivity activity) {
            app.dravano.ma.ui.home.DashboardActivityMembersInjector.injectPresenter(activity, homePresenter());
            app.dravano.ma.ui.home.DashboardActivityMembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            return activity;
        }

        // Injector factories for every activity, receiver, service and fragment reachable from the dashboard
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            // The sizing hint of 61 equals the entries put below: 24 activities, 4 receivers, 8
            // services, LuxeWidgetProvider and 24 fragments. Adding an entry without raising it
            // only affects the map's initial size.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(61);
            // App-level entries are read from AppComponent2.this, so every dashboard's map holds
            // the same provider objects for them. Only the fragment entries further down belong to
            // this activity.
            mapBuilder.put(LoginActivity.class, AppComponent2.this.loginActivityInjectorProvider);
            mapBuilder.put(SessionExpiredDialogActivity.class, AppComponent2.this.sessionExpiredDialogActivityInjectorProvider);
            mapBuilder.put(AccountInactiveDialogActivity.class, AppComponent2.this.accountInactiveDialogActivityInjectorProvider);
            mapBuilder.put(AppUpdateDialogActivity.class, AppComponent2.this.appUpdateDialogActivityInjectorProvider);
            mapBuilder.put(ServerSettingActivity.class, AppComponent2.this.serverSettingActivityInjectorProvider);
            mapBuilder.put(IntroActivity.class, AppComponent2.this.introActivityInjectorProvider);
            mapBuilder.put(DashboardActivity.class, AppComponent2.this.dashboardActivityInjectorProvider);
            mapBuilder.put(UpdateProfileActivity.class, AppComponent2.this.updateProfileActivityInjectorProvider);
            mapBuilder.put(ReactActivity.class, AppComponent2.this.reactActivityInjectorProvider);
            mapBuilder.put(TrackInfoActivity.class, AppComponent2.this.trackInfoActivityInjectorProvider);
            mapBuilder.put(PlaylistInfoActivity.class, AppComponent2.this.playlistInfoActivityInjectorProvider);
            mapBuilder.put(AlbumInfoActivity.class, AppComponent2.this.albumInfoActivityInjectorProvider);
            mapBuilder.put(ShowInfoActivity.class, AppComponent2.this.showInfoActivityInjectorProvider);
            mapBuilder.put(RadioInfoActivity.class, AppComponent2.this.radioInfoActivityInjectorProvider);
            mapBuilder.put(LoginPromptActivity.class, AppComponent2.this.loginPromptActivityInjectorProvider);
            mapBuilder.put(SharingActivity.class, AppComponent2.this.sharingActivityInjectorProvider);
            mapBuilder.put(WhatsNewDialogActivity.class, AppComponent2.this.whatsNewDialogActivityInjectorProvider);
            mapBuilder.put(UserPlaylistInfoActivity.class, AppComponent2.this.userPlaylistInfoActivityInjectorProvider);
            mapBuilder.put(QuestionActivity.class, AppComponent2.this.questionActivityInjectorProvider);
            mapBuilder.put(SettingActivity.class, AppComponent2.this.settingActivityInjectorProvider);
            mapBuilder.put(SearchingActivity.class, AppComponent2.this.searchingActivityInjectorProvider);
            mapBuilder.put(EmailVerificationActivity.class, AppComponent2.this.emailVerificationActivityInjectorProvider);
            mapBuilder.put(TrackDescriptionActivity.class, AppComponent2.this.trackDescriptionActivityInjectorProvider);
            mapBuilder.put(AudioEqualizerActivity.class, AppComponent2.this.audioEqualizerActivityInjectorProvider);
            // Receivers and services are keyed the same way as activities, so this one map also
            // answers lookups for components that the dashboard does not host.
            mapBuilder.put(InstallReferrerReceiver.class, AppComponent2.this.installReferrerReceiverInjectorProvider);
            mapBuilder.put(SessionExpiredReceiver.class, AppComponent2.this.sessionExpiredReceiverInjectorProvider);
            mapBuilder.put(RadioControlBroadcastReceiver.class, AppComponent2.this.radioControlBroadcastReceiverInjectorProvider);
            mapBuilder.put(LuxeMediaButtonReceiver.class, AppComponent2.this.luxeMediaButtonReceiverInjectorProvider);
            mapBuilder.put(FCMRegisterService.class, AppComponent2.this.fcmRegisterServiceInjectorProvider);
            mapBuilder.put(LuxeFCMService.class, AppComponent2.this.luxeFcmServiceInjectorProvider);
            mapBuilder.put(AnalyticsEventService.class, AppComponent2.this.analyticsEventServiceInjectorProvider);
            mapBuilder.put(AutoService.class, AppComponent2.this.autoServiceInjectorProvider);
            mapBuilder.put(RadioService.class, AppComponent2.this.radioServiceInjectorProvider);
            mapBuilder.put(TrackPlayerService.class, AppComponent2.this.trackPlayerServiceInjectorProvider);
            mapBuilder.put(AdvertisementService.class, AppComponent2.this.advertisementServiceInjectorProvider);
            mapBuilder.put(TrackDownloadService.class, AppComponent2.this.trackDownloadServiceInjectorProvider);
            mapBuilder.put(LuxeWidgetProvider.class, AppComponent2.this.luxeWidgetProviderInjectorProvider);
            // Fragment entries use the providers assigned in initialize. If the map were built
            // before initialize, each of these values would be null.
            mapBuilder.put(PodcastHomeFragment.class, podcastHomeSubcomponentFactoryProvider);
            mapBuilder.put(PodcastShowFragment.class, podcastShowSubcomponentFactoryProvider);
            mapBuilder.put(CoverHomeFragment.class, coverHomeSubcomponentFactoryProvider);
            mapBuilder.put(SearchingFragment.class, searchingSubcomponentFactoryProvider);
            mapBuilder.put(ProfileFragment.class, profileSubcomponentFactoryProvider);
            mapBuilder.put(TrackCollectionFragment.class, trackCollectionSubcomponentFactoryProvider);
            mapBuilder.put(PlaylistCollectionFragment.class, playlistCollectionSubcomponentFactoryProvider);
            mapBuilder.put(CoverTracksDetailFragment.class, coverTracksDetailSubcomponentFactoryProvider);
            mapBuilder.put(app.dravano.ma.ui.feed.FeedFragment.class, feedSubcomponentFactoryProvider);
            mapBuilder.put(TrackPlayerFragment.class, trackPlayerSubcomponentFactoryProvider);
            mapBuilder.put(WebScreenFragment.class, webScreenSubcomponentFactoryProvider);
            mapBuilder.put(app.dravano.ma.navigation.extra.ExtraFragment.class, extraFragmentSubcomponentFactoryProvider);
            mapBuilder.put(LibraryFragment.class, librarySubcomponentFactoryProvider);
            mapBuilder.put(app.dravano.ma.ui.home.HomeFragment.class, homeFragmentSubcomponentFactoryProvider);
            mapBuilder.put(app.dravano.ma.ui.advertise.AdvertisementFragment.class, advertiseSubcomponentBuilderProvider);
            mapBuilder.put(RadioPlayerFragment.class, radioPlayerSubcomponentFactoryProvider);
            mapBuilder.put(LiveBroadcastFragment.class, liveBroadcastSubcomponentFactoryProvider);
            mapBuilder.put(ReactFragment.class, reactSubcomponentFactoryProvider);
            mapBuilder.put(UserPlaylistTrackFragment.class, userPlaylistTrackSubcomponentFactoryProvider);
            mapBuilder.put(CreateUserPlaylistFragment.class, createUserPlaylistSubcomponentFactoryProvider);
            mapBuilder.put(AddPlaylistTrackFragment.class, addPlaylistTrackSubcomponentFactoryProvider);
            mapBuilder.put(QuestionFragment.class, questionSubcomponentFactoryProvider);
            mapBuilder.put(PodcastVideoPlayerFragment.class, podcastVideoPlayerSubcomponentFactoryProvider);
            mapBuilder.put(app.dravano.ma.tracklist.TrackListFragment.class, trackListSubcomponentFactoryProvider);
            // A new map is built on each call. Its keys are Class objects, so a get matches only
            // the exact class put here, not a subclass of it.
            return mapBuilder.build();
        }

        @Override
        public void inject(DashboardActivity activity) {
            // initialize comes first so that every provider field is set before
            // injectDashboardActivity builds anything that reads them. Calling inject again
            // reassigns all per-activity providers, which rebinds them to the newer activity.
            initialize(activity);
            injectDashboardActivity(activity);
        }

        /**
         * Builds a TrackListPresenter for one TrackListFragment. The track list and the list type
         * are derived from that fragment and cached for the life of this subcomponent.
         */
        private final class TrackListSubcomponentImpl implements app.dravano.ma.ui.home.TrackListSubcomponent {
            /**
             * Wraps the fragment given to the constructor. It is assigned inside initialize, in
             * the middle of the expression that builds tracksProvider.
             */
            private Provider<app.dravano.ma.tracklist.TrackListFragment> fragmentProvider;
            /**
             * Both this provider and typeProvider are wrapped by DoubleCheck, so the value derived
             * from the fragment is computed at most once per subcomponent, however many presenters
             * are built.
             */
            private Provider<List<Track>> tracksProvider;
            private Provider<Integer> typeProvider;

            /**
             * Runs initialize at once, so the subcomponent is fully wired by the time the factory
             * returns it and inject can be called right away.
             */
            private TrackListSubcomponentImpl(app.dravano.ma.tracklist.TrackListFragment fragment) {
                initialize(fragment);
            }

            /**
             * Builds a new presenter on each call, but every one gets the cached track list and
             * type, so presenters from one subcomponent share the same list object.
             */
            private app.dravano.ma.tracklist.TrackListPresenter trackListPresenter() {
                // The type is unboxed with intValue(), so a null type value throws
                // NullPointerException here. Each outer provider's result is cast to the
                // constructor's parameter type, and a provider returning some other type fails
                // with ClassCastException.
                return new app.dravano.ma.tracklist.TrackListPresenter(tracksProvider.get(), typeProvider.get().intValue(),
                        (ma.dravano.player.TrackPlayerManager) AppComponent2.this.trackPlayerManagerProvider.get(), (org.greenrobot.eventbus.EventBus) AppComponent2.this.eventBusProvider.get(),
                        (ma.dravano.rest.ApiService) AppComponent2.this.apiServiceProvider.get());
            }

            private void initialize(app.dravano.ma.tracklist.TrackListFragment fragment) {
                // Java evaluates the argument first, so fragmentProvider is assigned before
                // TrackListFactory.create receives it. The next line depends on that assignment
                // and must stay after this one.
                tracksProvider = DoubleCheck.provider(app.dravano.ma.tracklist.TrackListFactory.create(fragmentProvider = InstanceFactory.create(fragment)));
                // Reuses the fragment provider set one line above. Swapping the two lines would
                // pass null to TrackListTypeFactory.create.
                typeProvider = DoubleCheck.provider(app.dravano.ma.tracklist.TrackListTypeFactory.create(fragmentProvider));
            }

            /**
             * Sets the presenter through the fragment's members injector. The presenter is the
             * only member this subcomponent injects.
             */
            private app.dravano.ma.tracklist.TrackListFragment injectTrackListFragment(app.dravano.ma.tracklist.TrackListFragment fragment) {
                app.dravano.ma.navigation.tracklist.TrackListFragmentMembersInjector.injectPresenter(fragment, trackListPresenter());
                return fragment;
            }

            /**
             * Injection only sets the presenter. All providers were created in the constructor, so
             * no further setup is needed before this call.
             */
            @Override
            public void inject(app.dravano.ma.tracklist.TrackListFragment fragment) {
                injectTrackListFragment(fragment);
            }
        }

        private final class TrackListSubcomponentFactory implements app.dravano.ma.ui.home.TrackListSubcomponent.Factory {
            @Override
            public app.dravano.ma.ui.home.TrackListSubcomponent create(app.dravano.ma.tracklist.TrackListFragment fragment) {
                // Preconditions.checkNotNull throws NullPointerException on a null fragment, so a
                // subcomponent is never built around a missing fragment.
                Preconditions.checkNotNull(fragment);
                return new TrackListSubcomponentImpl(fragment);
            }
        }

        /**
         * Builds a PodcastVideoPlayerPresenter. Unlike the track list, nothing given to the
         * presenter depends on which fragment is being injected.
         */
        private final class PodcastVideoPlayerSubcomponentImpl implements app.dravano.ma.ui.home.PodcastVideoPlayerSubcomponent {
            /**
             * The fragment argument is accepted but not stored, so this subcomponent keeps no
             * per-fragment state.
             */
            private PodcastVideoPlayerSubcomponentImpl(PodcastVideoPlayerFragment fragment) {}

            /**
             * Mixes scopes. Every dependency comes from AppComponent2 except the
             * PlayerEventListener, which comes from HomeComponentImpl and so resolves to the
             * hosting DashboardActivity. Each call builds a new presenter.
             */
            private app.dravano.ma.ui.player.video.PodcastVideoPlayerPresenter podcastVideoPlayerPresenter() {
                // Each provider result is cast to the constructor's parameter type, so a provider
                // that returns another type fails with ClassCastException when the presenter is
                // built.
                return new app.dravano.ma.ui.player.video.PodcastVideoPlayerPresenter((app.dravano.ma.ui.player.video.VideoPlayerController) AppComponent2.this.videoPlayerControllerProvider.get(),
                        (l.a.a.c.c_2) AppComponent2.this.videoSupportProvider.get(), (app.dravano.ma.ui.player.PlayerEventListener) HomeComponentImpl.this.playerEventListenerProvider.get(),
                        (ma.dravano.player.VideoPreferences) AppComponent2.this.videoPreferencesProvider.get(), (ma.dravano.player.AdvertisementPlayerManager) AppComponent2.this.advertisementPlayerManagerProvider.get(),
                        (ma.dravano.player.PlayerStateHolder) AppComponent2.this.playerStateHolderProvider.get(), (ma.dravano.rest.ApiService) AppComponent2.this.apiServiceProvider.get(),
                        (ma.dravano.player.PlayerConnection) AppComponent2.this.playerConnectionProvider.get());
            }

            /**
             * Passes the freshly built presenter to the fragment, so each inject call gives the
             * fragment a new presenter instance.
             */
            private PodcastVideoPlayerFragment injectPodcastVideoPlayerFragment(PodcastVideoPlayerFragment fragment) {
                app.dravano.ma.ui.player.video.PodcastVideoPlayerFragmentMembersInjector.injectPresenter(fragment, podcastVideoPlayerPresenter());
                return fragment;
            }

            @Override
            public void inject(PodcastVideoPlayerFragment fragment) {
                injectPodcastVideoPlayerFragment(fragment);
            }
        }

        private final class PodcastVideoPlayerSubcomponentFactory implements app.dravano.ma.ui.home.PodcastVideoPlayerSubcomponent.Factory {
            @Override
            public app.dravano.ma.ui.home.PodcastVideoPlayerSubcomponent create(PodcastVideoPlayerFragment fragment) {
                // Same null check as the track-list factory: a null fragment throws
                // NullPointerException, even though the subcomponent never stores it.
                Preconditions.checkNotNull(fragment);
                return new PodcastVideoPlayerSubcomponentImpl(fragment);
            }
        }
    }
}
