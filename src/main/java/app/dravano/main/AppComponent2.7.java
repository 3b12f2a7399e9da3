/*
 * Builds the app's root dependency graph and the per-activity and per-fragment injectors that hang
 * off it, for an Android app that uses Dagger's Android injection. The root holds one provider per
 * shared object and one builder provider per injectable Android class. An activity injector builds
 * a fresh class-to-builder map from those builders plus its own fragment builders, and hands the
 * activity a dispatching injector over that map. When a fragment is then injected, the lookup by
 * fragment class yields a builder, the builder yields a small component bound to that fragment,
 * and that component constructs the fragment's presenter from activity-scoped and app-wide
 * providers. Activity-scoped values are memoized per activity component, so every fragment of one
 * activity sees the same instance.
 */
package app.dravano.main;

import android.os.Handler;

import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.fcm.LuxeFCMService;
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
import app.dravano.ma.receiver.InstallReferrerReceiver;
import app.dravano.ma.receiver.InstallReferrerReceiver_MembersInjector;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.cover.playlistInfo.CreateUserPlaylistSubcomponent;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoFragment;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoFragmentInjector;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoFragment_MembersInjector;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoModule_ProvidePlaylistFactory;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoPresenter;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.ma.ui.player.video.VideoPlaybackController;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.react.ReactActivity;
import app.dravano.ui.searching.SearchingActivity;
import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.trackInfo.CoverPlaylistFactory;
import app.dravano.ma.ui.trackInfo.ShowRemovePlaylistOptionFactory;
import app.dravano.ma.ui.trackInfo.TrackFactory;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoFragment;
import app.dravano.ma.ui.trackInfo.TrackInfoFragmentSubcomponent;
import app.dravano.ma.ui.trackInfo.TrackInfoPresenter;
import app.dravano.ma.ui.trackInfo.TrackInfoPresenterInjector;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.user.SessionExpiredDialogActivity;
import app.dravano.ma.ui.userplaylist.create.CoverPlaylistProvider;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistInjector;
import app.dravano.ma.ui.userplaylist.create.ShouldAddCoverProvider;
import app.dravano.ma.ui.userplaylist.create.TrackToAddProvider;
import app.dravano.ma.ui.userplaylist.create.UserPlaylistCreatePresenter;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;
import app.dravano.ma.ui.view.SwipeBackBinder;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderInjector;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import ma.dravano.auth.AuthManager;
import ma.dravano.auto.AutoService;
import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioService;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.SessionExpiredReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component: each nested builder class turns one Android instance into an injector bound to
 * it, and the nested component classes read this object's provider fields through
 * AppComponent2.this, so all of them share one set of app-wide providers.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Builder providers for every injectable activity, receiver, service and widget class; the
     * same fields appear as values in each injector map built below, so any injector can dispatch
     * to any of these classes.
     */
    private Provider<InstallReferrerReceiverInjector.Builder> installReferrerReceiverBuilderProvider;
    private Provider<SessionExpiredReceiverInjector.Builder> sessionExpiredReceiverBuilderProvider;
    private Provider<RadioControlBroadcastReceiverInjector.Builder> radioControlBroadcastReceiverBuilderProvider;
    private Provider<LuxeMediaButtonReceiverInjector.Builder> luxeMediaButtonReceiverBuilderProvider;
    private Provider<FCMRegisterServiceInjector.Builder> fcmRegisterServiceBuilderProvider;
    private Provider<LuxeFCMServiceInjector.Builder> luxeFcmServiceBuilderProvider;
    private Provider<AnalyticsEventServiceInjector.Builder> analyticsEventServiceBuilderProvider;
    private Provider<AutoServiceInjector.Builder> autoServiceBuilderProvider;
    private Provider<RadioServiceInjector.Builder> radioServiceBuilderProvider;
    private Provider<TrackPlayerServiceInjector.Builder> trackPlayerServiceBuilderProvider;
    private Provider<AdvertisementServiceInjector.Builder> advertisementServiceBuilderProvider;
    private Provider<TrackDownloadServiceInjector.Builder> trackDownloadServiceBuilderProvider;
    private Provider<LuxeWidgetProviderInjector.Builder> luxeWidgetProviderBuilderProvider;
    /**
     * Providers of shared objects; subcomponents call get() only when they construct a presenter
     * or inject a member, so whether two presenters share one instance depends on how each of
     * these providers is scoped.
     */
    private Provider<AuthManager> authManager;
    private Provider<AutoDownloadStore> autoDownloadStore;
    private Provider<OfflineManager> offlineManager;
    private Provider<LoginActivityInjector.Builder> loginActivityBuilderProvider;
    private Provider<SessionExpiredDialogActivityInjector.Builder> sessionExpiredDialogActivityBuilderProvider;
    private Provider<PlayerPreferences> playerPreferences;
    private Provider<AccountInactiveDialogActivityInjector.Builder> accountInactiveDialogActivityBuilderProvider;
    private Provider<ServerPreferences> serverPreferences;
    private Provider<AppUpdateDialogActivityInjector.Builder> appUpdateDialogActivityBuilderProvider;
    private Provider<ServerSettingActivityInjector.Builder> serverSettingActivityBuilderProvider;
    private Provider<IntroActivityInjector.Builder> introActivityBuilderProvider;
    private Provider<q.s> restAdapter;
    private Provider<DashboardActivityInjector.Builder> dashboardActivityBuilderProvider;
    private Provider<UpdateProfileActivityInjector.Builder> updateProfileActivityBuilderProvider;
    private Provider<ReactActivityInjector.Builder> reactActivityBuilderProvider;
    private Provider<FirebaseAnalytics> firebaseAnalytics;
    private Provider<TrackInfoActivityInjector.Builder> trackInfoActivityBuilderProvider;
    private Provider<PlaylistInfoActivityInjector.Builder> playlistInfoActivityBuilderProvider;
    private Provider<AlbumInfoActivityInjector.Builder> albumInfoActivityBuilderProvider;
    private Provider<ShowInfoActivityInjector.Builder> showInfoActivityBuilderProvider;
    private Provider<RadioInfoActivityInjector.Builder> radioInfoActivityBuilderProvider;
    private Provider<LoginPromptActivityInjector.Builder> loginPromptActivityBuilderProvider;
    private Provider<SharingActivityInjector.Builder> sharingActivityBuilderProvider;
    private Provider<LuxeServices> restClient;
    private Provider<WhatsNewDialogActivityInjector.Builder> whatsNewDialogActivityBuilderProvider;
    private Provider<EventBus> eventBus;
    private Provider<UserPlaylistInfoActivityInjector.Builder> userPlaylistInfoActivityBuilderProvider;
    private Provider<Handler> mainHandler;
    private Provider<QuestionActivityInjector.Builder> questionActivityBuilderProvider;
    private Provider<l.a.a.c.a> scheduler;
    private Provider<VideoPlaybackController> videoPlaybackController;
    private Provider<SettingActivityInjector.Builder> settingActivityBuilderProvider;
    private Provider<SearchingActivityInjector.Builder> searchingActivityBuilderProvider;
    private Provider<PlaybackController> playbackController;
    private Provider<EmailVerificationActivityInjector.Builder> emailVerificationActivityBuilderProvider;
    private Provider<TrackDescriptionActivityInjector.Builder> trackDescriptionActivityBuilderProvider;
    private Provider<AudioEqualizerActivityInjector.Builder> audioEqualizerActivityBuilderProvider;

    /**
     * Builder used when an AnalyticsEventService is injected: it binds that service instance to a
     * new component.
     */
    private final class AnalyticsEventServiceBuilder implements AnalyticsEventServiceInjector.Builder {
        @Override
        public AnalyticsEventServiceInjector create(AnalyticsEventService service) {
            // Rejects a null service with a NullPointerException before any component exists, so
            // the component never holds a null instance.
            Preconditions.checkNotNull(service);
            return new AnalyticsEventServiceComponentImpl(service);
        }
    }

    /**
     * Builder for FCMRegisterService injection; same null check and one new component per call as
     * the other builders.
     */
    private final class FcmRegisterServiceBuilder implements FCMRegisterServiceInjector.Builder {
        @Override
        public FCMRegisterServiceInjector create(FCMRegisterService service) {
            Preconditions.checkNotNull(service);
            return new FcmRegisterServiceComponentImpl(service);
        }
    }

    /**
     * Injector for InstallReferrerReceiver; it needs nothing from the receiver beyond the instance
     * passed to inject.
     */
    private final class InstallReferrerReceiverComponentImpl implements InstallReferrerReceiverInjector {
        /**
         * The receiver argument is not stored; the instance to fill in arrives again through
         * inject.
         */
        private InstallReferrerReceiverComponentImpl(InstallReferrerReceiver receiver) {}

        /**
         * Sets the receiver's app settings from the root component's provider, reading it at
         * injection time rather than when the component is built.
         */
        private InstallReferrerReceiver injectInstallReferrerReceiver(InstallReferrerReceiver receiver) {
            InstallReferrerReceiver_MembersInjector.injectAppSettings(receiver, AppComponent2.this.appSettings.get());
            return receiver;
        }

        @Override
        public void inject(InstallReferrerReceiver receiver) {
            injectInstallReferrerReceiver(receiver);
        }
    }

    /**
     * Builder for AppUpdateDialogActivity; throws NullPointerException on a null activity,
     * otherwise returns a component bound to it.
     */
    private final class AppUpdateDialogActivityBuilder implements AppUpdateDialogActivityInjector.Builder {
        @Override
        public AppUpdateDialogActivityInjector create(AppUpdateDialogActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppUpdateDialogComponentImpl(activity);
        }
    }

    /**
     * Builder for LoginActivity; each create call yields a separate component, so two
     * LoginActivity instances never share one.
     */
    private final class LoginActivityBuilder implements LoginActivityInjector.Builder {
        @Override
        public LoginActivityInjector create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivityComponentImpl(activity);
        }
    }

    /**
     * Activity-scoped component for PlaylistInfoActivity: it owns the builders for the two
     * fragment types the activity hosts and a cover playlist memoized for the activity's lifetime.
     */
    private final class PlaylistInfoActivityComponentImpl implements PlaylistInfoActivityInjector {
        /**
         * Builder providers for this activity's fragments; they are added to the injector map so
         * fragments can be looked up by class.
         */
        private Provider<PlaylistInfoFragmentInjector.Builder> playlistInfoFragmentBuilderProvider;
        private Provider<CreateUserPlaylistSubcomponent.Builder> createUserPlaylistFragmentBuilderProvider;
        /**
         * Wraps the bound activity instance; set inside initialize and used as the input of the
         * cover playlist factory.
         */
        private Provider<PlaylistInfoActivity> playlistInfoActivityProvider;
        /**
         * Memoized per activity component, so the playlist info fragment and any later fragment of
         * the same activity receive the same CoverPlaylist object.
         */
        private Provider<CoverPlaylist> coverPlaylistProvider;

        /**
         * initialize must run here, before inject, because the injector map and presenter code
         * read the providers it assigns.
         */
        private PlaylistInfoActivityComponentImpl(PlaylistInfoActivity activity) {
            initialize(activity);
        }

        /**
         * Creates a new dispatching injector, and a new map, on every call; it is called once per
         * inject of the activity.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // The second argument is an empty string-keyed map, so lookups are resolved only
            // through the class-keyed map.
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesByClass(), Collections.emptyMap());
        }

        // The app-wide injector factories plus the ones for this activity's fragments.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesByClass() {
            // The number passed in is an expected-size hint equal to the entries added below: 37
            // app-wide entries plus 2 fragment entries give 39; keep it in step when adding or
            // removing an entry.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(39);
            mapBuilder.put(LoginActivity.class, AppComponent2.this.loginActivityBuilderProvider);
            mapBuilder.put(SessionExpiredDialogActivity.class, AppComponent2.this.sessionExpiredDialogActivityBuilderProvider);
            mapBuilder.put(AccountInactiveDialogActivity.class, AppComponent2.this.accountInactiveDialogActivityBuilderProvider);
            mapBuilder.put(AppUpdateDialogActivity.class, AppComponent2.this.appUpdateDialogActivityBuilderProvider);
            mapBuilder.put(ServerSettingActivity.class, AppComponent2.this.serverSettingActivityBuilderProvider);
            mapBuilder.put(IntroActivity.class, AppComponent2.this.introActivityBuilderProvider);
            mapBuilder.put(DashboardActivity.class, AppComponent2.this.dashboardActivityBuilderProvider);
            mapBuilder.put(UpdateProfileActivity.class, AppComponent2.this.updateProfileActivityBuilderProvider);
            mapBuilder.put(ReactActivity.class, AppComponent2.this.reactActivityBuilderProvider);
            mapBuilder.put(TrackInfoActivity.class, AppComponent2.this.trackInfoActivityBuilderProvider);
            mapBuilder.put(PlaylistInfoActivity.class, AppComponent2.this.playlistInfoActivityBuilderProvider);
            mapBuilder.put(AlbumInfoActivity.class, AppComponent2.this.albumInfoActivityBuilderProvider);
            mapBuilder.put(ShowInfoActivity.class, AppComponent2.this.showInfoActivityBuilderProvider);
            mapBuilder.put(RadioInfoActivity.class, AppComponent2.this.radioInfoActivityBuilderProvider);
            mapBuilder.put(LoginPromptActivity.class, AppComponent2.this.loginPromptActivityBuilderProvider);
            mapBuilder.put(SharingActivity.class, AppComponent2.this.sharingActivityBuilderProvider);
            mapBuilder.put(WhatsNewDialogActivity.class, AppComponent2.this.whatsNewDialogActivityBuilderProvider);
            mapBuilder.put(UserPlaylistInfoActivity.class, AppComponent2.this.userPlaylistInfoActivityBuilderProvider);
            mapBuilder.put(QuestionActivity.class, AppComponent2.this.questionActivityBuilderProvider);
            mapBuilder.put(SettingActivity.class, AppComponent2.this.settingActivityBuilderProvider);
            mapBuilder.put(SearchingActivity.class, AppComponent2.this.searchingActivityBuilderProvider);
            mapBuilder.put(EmailVerificationActivity.class, AppComponent2.this.emailVerificationActivityBuilderProvider);
            mapBuilder.put(TrackDescriptionActivity.class, AppComponent2.this.trackDescriptionActivityBuilderProvider);
            mapBuilder.put(AudioEqualizerActivity.class, AppComponent2.this.audioEqualizerActivityBuilderProvider);
            mapBuilder.put(InstallReferrerReceiver.class, AppComponent2.this.installReferrerReceiverBuilderProvider);
            mapBuilder.put(SessionExpiredReceiver.class, AppComponent2.this.sessionExpiredReceiverBuilderProvider);
            mapBuilder.put(RadioControlBroadcastReceiver.class, AppComponent2.this.radioControlBroadcastReceiverBuilderProvider);
            mapBuilder.put(LuxeMediaButtonReceiver.class, AppComponent2.this.luxeMediaButtonReceiverBuilderProvider);
            mapBuilder.put(FCMRegisterService.class, AppComponent2.this.fcmRegisterServiceBuilderProvider);
            mapBuilder.put(LuxeFCMService.class, AppComponent2.this.luxeFcmServiceBuilderProvider);
            mapBuilder.put(AnalyticsEventService.class, AppComponent2.this.analyticsEventServiceBuilderProvider);
            mapBuilder.put(AutoService.class, AppComponent2.this.autoServiceBuilderProvider);
            mapBuilder.put(RadioService.class, AppComponent2.this.radioServiceBuilderProvider);
            mapBuilder.put(TrackPlayerService.class, AppComponent2.this.trackPlayerServiceBuilderProvider);
            mapBuilder.put(AdvertisementService.class, AppComponent2.this.advertisementServiceBuilderProvider);
            mapBuilder.put(TrackDownloadService.class, AppComponent2.this.trackDownloadServiceBuilderProvider);
            mapBuilder.put(LuxeWidgetProvider.class, AppComponent2.this.luxeWidgetProviderBuilderProvider);
            // Fragment entries come last and use this component's own fields, not the root's, so
            // these fragments resolve to injectors bound to this activity's scope.
            mapBuilder.put(PlaylistInfoFragment.class, playlistInfoFragmentBuilderProvider);
            mapBuilder.put(CreateUserPlaylistFragment.class, createUserPlaylistFragmentBuilderProvider);
            return mapBuilder.build();
        }

        /**
         * Assignment order matters: the activity provider is assigned inside the factory call, so
         * it exists before coverPlaylistProvider depends on it.
         */
        private void initialize(PlaylistInfoActivity activity) {
            // Each get returns a new, stateless builder; no memoization is needed because the
            // builder only forwards to a new fragment component.
            playlistInfoFragmentBuilderProvider = new Provider<PlaylistInfoFragmentInjector.Builder>() {
                @Override
                public PlaylistInfoFragmentInjector.Builder get() {
                    return new PlaylistInfoFragmentBuilder();
                }
            };
            createUserPlaylistFragmentBuilderProvider = new Provider<CreateUserPlaylistSubcomponent.Builder>() {
                @Override
                public CreateUserPlaylistSubcomponent.Builder get() {
                    return new CreateUserPlaylistFragmentBuilder();
                }
            };
            // The assignment expression stores the activity wrapper in its field and passes it to
            // the factory in one step; DoubleCheck makes the resulting playlist computed at most
            // once per component.
            coverPlaylistProvider = DoubleCheck.provider(PlaylistInfoModule_ProvidePlaylistFactory.create(
                    playlistInfoActivityProvider = InstanceFactory.create(activity)));
        }

        /**
         * Only the activity's android injector is set; other members of the activity are not
         * touched here.
         */
        private PlaylistInfoActivity injectPlaylistInfoActivity(PlaylistInfoActivity activity) {
            // Gives the activity a dispatching injector over the map above, so when it later
            // injects a PlaylistInfoFragment the lookup by class finds
            // playlistInfoFragmentBuilderProvider.
            SwipeBackBinder.injectAndroidInjector(activity, dispatchingAndroidInjector());
            return activity;
        }

        /**
         * Entry point reached through the activity builder: for example, injecting a
         * PlaylistInfoActivity builds the 39-entry map and stores the resulting injector in the
         * activity.
         */
        @Override
        public void inject(PlaylistInfoActivity activity) {
            injectPlaylistInfoActivity(activity);
        }

        /**
         * Fragment component for CreateUserPlaylistFragment; its inputs come from the fragment
         * itself rather than from the hosting activity.
         */
        private final class CreateUserPlaylistFragmentComponentImpl implements CreateUserPlaylistSubcomponent {
            private Provider<CreateUserPlaylistFragment> createUserPlaylistFragmentProvider;
            /**
             * This field shadows the activity component's coverPlaylistProvider, so the create
             * presenter gets a cover derived from the fragment, not the one the playlist info
             * fragment uses.
             */
            private Provider<CoverPlaylist> coverPlaylistProvider;
            private Provider<Track> trackProvider;
            private Provider<Boolean> shouldAddCoverProvider;

            /**
             * Runs initialize first because the presenter factory reads the three memoized
             * providers it sets.
             */
            private CreateUserPlaylistFragmentComponentImpl(CreateUserPlaylistFragment fragment) {
                initialize(fragment);
            }

            /**
             * A new presenter is constructed on every call, while the cover, track and flag it
             * receives are memoized per fragment component.
             */
            private UserPlaylistCreatePresenter userPlaylistCreatePresenter() {
                // The scheduler from the root provider is cast to l.a.a.c.c_2 here; a provider
                // whose object is not of that type would throw ClassCastException at this point.
                return new UserPlaylistCreatePresenter(coverPlaylistProvider.get(), trackProvider.get(),
                        AppComponent2.this.eventBus.get(), (l.a.a.c.c_2) AppComponent2.this.scheduler.get(),
                        AppComponent2.this.restClient.get(), shouldAddCoverProvider.get());
            }

            /**
             * The first statement must stay first: it assigns createUserPlaylistFragmentProvider,
             * which the next two factories take as input.
             */
            private void initialize(CreateUserPlaylistFragment fragment) {
                // Wraps the fragment and derives the cover playlist from it in one step;
                // DoubleCheck memoizes the result per fragment component.
                coverPlaylistProvider = DoubleCheck.provider(CoverPlaylistProvider.create(
                        createUserPlaylistFragmentProvider = InstanceFactory.create(fragment)));
                // The track and the should-add-cover flag are also derived from the same wrapped
                // fragment and memoized, so repeated presenter construction reuses them.
                trackProvider = DoubleCheck.provider(TrackToAddProvider.create(createUserPlaylistFragmentProvider));
                shouldAddCoverProvider = DoubleCheck.provider(ShouldAddCoverProvider.create(createUserPlaylistFragmentProvider));
            }

            /**
             * Sets the fragment's presenter to a freshly built presenter; nothing else on the
             * fragment is injected.
             */
            private CreateUserPlaylistFragment injectCreateUserPlaylistFragment(CreateUserPlaylistFragment fragment) {
                CreateUserPlaylistInjector.injectPresenter(fragment, userPlaylistCreatePresenter());
                return fragment;
            }

            @Override
            public void inject(CreateUserPlaylistFragment fragment) {
                injectCreateUserPlaylistFragment(fragment);
            }
        }

        /**
         * Builder reached through the map entry for CreateUserPlaylistFragment.class; each call
         * gives a new fragment component.
         */
        private final class CreateUserPlaylistFragmentBuilder implements CreateUserPlaylistSubcomponent.Builder {
            @Override
            public CreateUserPlaylistSubcomponent create(CreateUserPlaylistFragment fragment) {
                // A null fragment fails here with a NullPointerException before any provider is
                // created.
                Preconditions.checkNotNull(fragment);
                return new CreateUserPlaylistFragmentComponentImpl(fragment);
            }
        }

        /**
         * Fragment component for PlaylistInfoFragment; it holds no state and draws the playlist
         * from the enclosing activity component.
         */
        private final class PlaylistInfoFragmentComponentImpl implements PlaylistInfoFragmentInjector {
            /**
             * The fragment argument is not kept; inject receives the instance to fill in.
             */
            private PlaylistInfoFragmentComponentImpl(PlaylistInfoFragment fragment) {}

            /**
             * Combines the activity-scoped cover playlist with app-wide rest client, event bus and
             * auth manager; a new presenter results from each call.
             */
            private PlaylistInfoPresenter playlistInfoPresenter() {
                // Reading the outer component's memoized provider means all playlist info
                // fragments of one activity share the same CoverPlaylist.
                return new PlaylistInfoPresenter(PlaylistInfoActivityComponentImpl.this.coverPlaylistProvider.get(),
                        AppComponent2.this.restClient.get(), AppComponent2.this.eventBus.get(),
                        AppComponent2.this.authManager.get());
            }

            /**
             * Only the presenter is set on the fragment.
             */
            private PlaylistInfoFragment injectPlaylistInfoFragment(PlaylistInfoFragment fragment) {
                PlaylistInfoFragment_MembersInjector.injectPresenter(fragment, playlistInfoPresenter());
                return fragment;
            }

            @Override
            public void inject(PlaylistInfoFragment fragment) {
                injectPlaylistInfoFragment(fragment);
            }
        }

        /**
         * Builder returned by playlistInfoFragmentBuilderProvider; it null-checks the fragment and
         * binds it to a new fragment component.
         */
        private final class PlaylistInfoFragmentBuilder implements PlaylistInfoFragmentInjector.Builder {
            @Override
            public PlaylistInfoFragmentInjector create(PlaylistInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlaylistInfoFragmentComponentImpl(fragment);
            }
        }
    }

    /**
     * Builder stored at the PlaylistInfoActivity.class entry; each create call makes a new
     * activity component, and with it a new memoized cover playlist.
     */
    private final class PlaylistInfoActivityBuilder implements PlaylistInfoActivityInjector.Builder {
        @Override
        public PlaylistInfoActivityInjector create(PlaylistInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PlaylistInfoActivityComponentImpl(activity);
        }
    }

    /**
     * Activity-scoped component for TrackInfoActivity: it derives the track, remove-playlist flag
     * and cover playlist from the activity once and offers them to its fragment.
     */
    private final class TrackInfoActivityComponentImpl implements TrackInfoActivityInjector {
        private Provider<TrackInfoFragmentSubcomponent.Builder> trackInfoFragmentBuilderProvider;
        private Provider<TrackInfoActivity> trackInfoActivityProvider;
        /**
         * Memoized per activity component and consumed by the fragment presenter, so every
         * TrackInfoFragment in one activity gets the same Track.
         */
        private Provider<Track> trackProvider;
        private Provider<Boolean> showRemovePlaylistOptionProvider;
        private Provider<CoverPlaylist> coverPlaylistProvider;

        /**
         * initialize runs before any inject call so the memoized providers exist when the fragment
         * presenter reads them.
         */
        private TrackInfoActivityComponentImpl(TrackInfoActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a fresh injector and map per call, with an empty string-keyed map as the second
         * argument.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesByClass(), Collections.emptyMap());
        }

        // The app-wide injector factories plus the one for this activity's fragment.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesByClass() {
            // Expected-size hint matching the entries added: 37 app-wide entries plus the single
            // fragment entry give 38.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(38);
            mapBuilder.put(LoginActivity.class, AppComponent2.this.loginActivityBuilderProvider);
            mapBuilder.put(SessionExpiredDialogActivity.class, AppComponent2.this.sessionExpiredDialogActivityBuilderProvider);
            mapBuilder.put(AccountInactiveDialogActivity.class, AppComponent2.this.accountInactiveDialogActivityBuilderProvider);
            mapBuilder.put(AppUpdateDialogActivity.class, AppComponent2.this.appUpdateDialogActivityBuilderProvider);
            mapBuilder.put(ServerSettingActivity.class, AppComponent2.this.serverSettingActivityBuilderProvider);
            mapBuilder.put(IntroActivity.class, AppComponent2.this.introActivityBuilderProvider);
            mapBuilder.put(DashboardActivity.class, AppComponent2.this.dashboardActivityBuilderProvider);
            mapBuilder.put(UpdateProfileActivity.class, AppComponent2.this.updateProfileActivityBuilderProvider);
            mapBuilder.put(ReactActivity.class, AppComponent2.this.reactActivityBuilderProvider);
            mapBuilder.put(TrackInfoActivity.class, AppComponent2.this.trackInfoActivityBuilderProvider);
            mapBuilder.put(PlaylistInfoActivity.class, AppComponent2.this.playlistInfoActivityBuilderProvider);
            mapBuilder.put(AlbumInfoActivity.class, AppComponent2.this.albumInfoActivityBuilderProvider);
            mapBuilder.put(ShowInfoActivity.class, AppComponent2.this.showInfoActivityBuilderProvider);
            mapBuilder.put(RadioInfoActivity.class, AppComponent2.this.radioInfoActivityBuilderProvider);
            mapBuilder.put(LoginPromptActivity.class, AppComponent2.this.loginPromptActivityBuilderProvider);
            mapBuilder.put(SharingActivity.class, AppComponent2.this.sharingActivityBuilderProvider);
            mapBuilder.put(WhatsNewDialogActivity.class, AppComponent2.this.whatsNewDialogActivityBuilderProvider);
            mapBuilder.put(UserPlaylistInfoActivity.class, AppComponent2.this.userPlaylistInfoActivityBuilderProvider);
            mapBuilder.put(QuestionActivity.class, AppComponent2.this.questionActivityBuilderProvider);
            mapBuilder.put(SettingActivity.class, AppComponent2.this.settingActivityBuilderProvider);
            mapBuilder.put(SearchingActivity.class, AppComponent2.this.searchingActivityBuilderProvider);
            mapBuilder.put(EmailVerificationActivity.class, AppComponent2.this.emailVerificationActivityBuilderProvider);
            mapBuilder.put(TrackDescriptionActivity.class, AppComponent2.this.trackDescriptionActivityBuilderProvider);
            mapBuilder.put(AudioEqualizerActivity.class, AppComponent2.this.audioEqualizerActivityBuilderProvider);
            mapBuilder.put(InstallReferrerReceiver.class, AppComponent2.this.installReferrerReceiverBuilderProvider);
            mapBuilder.put(SessionExpiredReceiver.class, AppComponent2.this.sessionExpiredReceiverBuilderProvider);
            mapBuilder.put(RadioControlBroadcastReceiver.class, AppComponent2.this.radioControlBroadcastReceiverBuilderProvider);
            mapBuilder.put(LuxeMediaButtonReceiver.class, AppComponent2.this.luxeMediaButtonReceiverBuilderProvider);
            mapBuilder.put(FCMRegisterService.class, AppComponent2.this.fcmRegisterServiceBuilderProvider);
            mapBuilder.put(LuxeFCMService.class, AppComponent2.this.luxeFcmServiceBuilderProvider);
            mapBuilder.put(AnalyticsEventService.class, AppComponent2.this.analyticsEventServiceBuilderProvider);
            mapBuilder.put(AutoService.class, AppComponent2.this.autoServiceBuilderProvider);
            mapBuilder.put(RadioService.class, AppComponent2.this.radioServiceBuilderProvider);
            mapBuilder.put(TrackPlayerService.class, AppComponent2.this.trackPlayerServiceBuilderProvider);
            mapBuilder.put(AdvertisementService.class, AppComponent2.this.advertisementServiceBuilderProvider);
            mapBuilder.put(TrackDownloadService.class, AppComponent2.this.trackDownloadServiceBuilderProvider);
            mapBuilder.put(LuxeWidgetProvider.class, AppComponent2.this.luxeWidgetProviderBuilderProvider);
            // The only activity-local entry; it routes TrackInfoFragment injection to this
            // component's builder.
            mapBuilder.put(TrackInfoFragment.class, trackInfoFragmentBuilderProvider);
            return mapBuilder.build();
        }

        /**
         * The activity provider is assigned inside the first factory call, so it must stay ahead
         * of the two factories that read it afterwards.
         */
        private void initialize(TrackInfoActivity activity) {
            trackInfoFragmentBuilderProvider = new Provider<TrackInfoFragmentSubcomponent.Builder>() {
                @Override
                public TrackInfoFragmentSubcomponent.Builder get() {
                    return new TrackInfoFragmentBuilder();
                }
            };
            // Wraps the activity and derives the track from it; DoubleCheck computes the track at
            // most once per component.
            trackProvider = DoubleCheck.provider(TrackFactory.create(
                    trackInfoActivityProvider = InstanceFactory.create(activity)));
            // The flag and the cover playlist are derived from the same activity wrapper and
            // memoized, so all three values reflect the activity passed to create.
            showRemovePlaylistOptionProvider = DoubleCheck.provider(ShowRemovePlaylistOptionFactory.create(trackInfoActivityProvider));
            coverPlaylistProvider = DoubleCheck.provider(CoverPlaylistFactory.create(trackInfoActivityProvider));
        }

        /**
         * Sets only the activity's android injector; the fragment injection that follows depends
         * on it.
         */
        private TrackInfoActivity injectTrackInfoActivity(TrackInfoActivity activity) {
            SwipeBackBinder.injectAndroidInjector(activity, dispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(TrackInfoActivity activity) {
            injectTrackInfoActivity(activity);
        }

        /**
         * Fragment component for TrackInfoFragment with no state of its own; its inputs come from
         * the activity component and the root.
         */
        private final class TrackInfoFragmentComponentImpl implements TrackInfoFragmentSubcomponent {
            /**
             * The fragment passed in is not stored; inject receives it again.
             */
            private TrackInfoFragmentComponentImpl(TrackInfoFragment fragment) {}

            /**
             * Builds a new presenter per call from three activity-scoped values and nine root
             * providers, the scheduler among them cast to l.a.a.c.c_2.
             */
            private TrackInfoPresenter trackInfoPresenter() {
                // The first three arguments come from the enclosing activity component, so the
                // presenter's track, remove option and cover follow the activity, not the
                // fragment.
                return new TrackInfoPresenter(TrackInfoActivityComponentImpl.this.trackProvider.get(),
                        TrackInfoActivityComponentImpl.this.showRemovePlaylistOptionProvider.get(),
                        TrackInfoActivityComponentImpl.this.coverPlaylistProvider.get(),
                        AppComponent2.this.playbackController.get(),
                        AppComponent2.this.restClient.get(), AppComponent2.this.firebaseAnalytics.get(),
                        AppComponent2.this.eventBus.get(), AppComponent2.this.authManager.get(),
                        AppComponent2.this.offlineManager.get(), AppComponent2.this.playerPreferences.get(),
                        AppComponent2.this.autoDownloadStore.get(), (l.a.a.c.c_2) AppComponent2.this.scheduler.get());
            }

            /**
             * Only the presenter is set on the fragment.
             */
            private TrackInfoFragment injectTrackInfoFragment(TrackInfoFragment fragment) {
                TrackInfoPresenterInjector.injectPresenter(fragment, trackInfoPresenter());
                return fragment;
            }

            @Override
            public void inject(TrackInfoFragment fragment) {
                injectTrackInfoFragment(fragment);
            }
        }

        /**
         * Builder returned by trackInfoFragmentBuilderProvider; a null fragment throws
         * NullPointerException, otherwise a new fragment component is returned.
         */
        private final class TrackInfoFragmentBuilder implements TrackInfoFragmentSubcomponent.Builder {
            @Override
            public TrackInfoFragmentSubcomponent create(TrackInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TrackInfoFragmentComponentImpl(fragment);
            }
        }
    }

    /**
     * Builder stored at the TrackInfoActivity.class entry of every injector map; each call binds
     * one activity to a new activity component.
     */
    private final class TrackInfoActivityBuilder implements TrackInfoActivityInjector.Builder {
        @Override
        public TrackInfoActivityInjector create(TrackInfoActivity activity) {
            // Rejecting null here keeps InstanceFactory from being created with a null activity in
            // initialize.
            Preconditions.checkNotNull(activity);
            return new TrackInfoActivityComponentImpl(activity);
        }
    }
}
