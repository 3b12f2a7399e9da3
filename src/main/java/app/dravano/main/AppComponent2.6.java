/*
 * Connects the app's activities, services, receivers and widget to their dependencies through a
 * dependency-injection component. The root class holds one Provider per injector builder plus
 * shared app-level providers, and nested builder and implementation pairs create one injector per
 * target instance. A builder's create rejects null and returns an implementation whose inject
 * method builds a presenter from the root providers plus values tied to that one screen, then
 * stores it into the target through a static injector helper. The sharing and user-playlist
 * screens also hand their activity a DispatchingAndroidInjector whose class-keyed map adds their
 * own fragment builder, so those fragments can be injected later. Per-screen values are memoized
 * with DoubleCheck, so fragments under one activity share them, while presenters are requested
 * again on every inject.
 */
package app.dravano.main;

import android.app.Application;
import android.os.Handler;

import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.navigation.AccountInactiveDialogActivityInjector;
import app.dravano.navigation.AlbumInfoActivityInjector;
import app.dravano.navigation.AppUpdateDialogActivityInjector;
import app.dravano.navigation.AudioEqualizerActivityInjector;
import app.dravano.navigation.DashboardActivityInjector;
import app.dravano.navigation.EmailVerificationActivityInjector;
import app.dravano.ma.navigation.IntroActivityInjector;
import app.dravano.ma.navigation.LoginActivityInjector;
import app.dravano.ma.navigation.LoginPromptActivityInjector;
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
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.media.ui.player.liveBroadcast.PlayerBridge;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.react.ReactActivity;
import app.dravano.ui.searching.SearchingActivity;
import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.ma.ui.sharing.ImageUrlFactory;
import app.dravano.ma.ui.sharing.PresenterFactory;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.sharing.SharingFragment;
import app.dravano.ma.ui.sharing.SharingFragmentInjector;
import app.dravano.ma.ui.sharing.SharingFragmentSubcomponent;
import app.dravano.ma.ui.sharing.SharingPresenter;
import app.dravano.ma.ui.sharing.ShareLinkFactory;
import app.dravano.ma.ui.sharing.SubtitleFactory;
import app.dravano.ma.ui.sharing.TitleFactory;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.user.LoginPromptPresenter;
import app.dravano.ma.ui.user.LoginPromptPresenterInjector;
import app.dravano.ma.ui.user.SessionExpiredDialogActivity;
import app.dravano.ma.ui.user.UserPresenterFactory;
import app.dravano.ma.ui.userplaylist.playlistInfo.CoverPlaylistPresenter;
import app.dravano.ma.ui.userplaylist.playlistInfo.PlaylistFactory;
import app.dravano.ma.ui.userplaylist.playlistInfo.PlaylistModule;
import app.dravano.ma.ui.userplaylist.playlistInfo.PresenterInjector;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoComponent;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoFragment;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogInjector;
import app.dravano.ma.ui.whatsNew.WhatsNewFactory;
import app.dravano.ma.ui.whatsNew.WhatsNewModule;
import app.dravano.ma.ui.whatsNew.WhatsNewPresenter;
import app.dravano.ma.ui.view.SwipeBackBinder;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderComponent;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import ma.dravano.auth.AuthManager;
import ma.dravano.auto.AutoService;
import ma.dravano.model.WhatsNewItem;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.LuxeMediaButtonReceiver;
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
 * Root injection component; its Provider fields are the shared source that the nested
 * subcomponents read through the outer instance, so one app-wide graph backs all the screens built
 * here.
 */
public final class AppComponent2 implements AppComponent {
    private Application application;
    /**
     * Builders for the service-side injectors; together with the activity, receiver and widget
     * builder providers below, they are the values of the class-keyed dispatch maps built by the
     * fragment-hosting subcomponents.
     */
    private Provider<FCMRegisterServiceInjector.Builder> fcmRegisterServiceProvider;
    private Provider<LuxeFCMServiceInjector.Builder> luxeFcmServiceProvider;
    private Provider<AnalyticsEventServiceInjector.Builder> analyticsEventServiceProvider;
    private Provider<AutoServiceInjector.Builder> autoServiceProvider;
    private Provider<RadioServiceInjector.Builder> radioServiceProvider;
    private Provider<TrackPlayerServiceInjector.Builder> trackPlayerServiceProvider;
    private Provider<AdvertisementServiceInjector.Builder> advertisementServiceProvider;
    private Provider<TrackDownloadServiceInjector.Builder> trackDownloadServiceProvider;
    private Provider<LuxeWidgetProviderComponent.Builder> widgetProviderProvider;
    /**
     * Shared services reached by presenters: authManager feeds the login prompt presenter, and
     * localCacheProvider with downloadManagerProvider feed the cover playlist presenter.
     */
    private Provider<AuthManager> authManager;
    private Provider<AutoDownloadStore> localCacheProvider;
    private Provider<OfflineManager> downloadManagerProvider;
    private Provider<LoginActivityInjector.Builder> loginActivityProvider;
    private Provider<SessionExpiredDialogActivityInjector.Builder> sessionExpiredDialogProvider;
    private Provider<AccountInactiveDialogActivityInjector.Builder> accountInactiveDialogProvider;
    private Provider<AppUpdateDialogActivityInjector.Builder> appUpdateDialogProvider;
    private Provider<ServerSettingActivityInjector.Builder> serverSettingProvider;
    private Provider<IntroActivityInjector.Builder> introActivityProvider;
    private Provider<DashboardActivityInjector.Builder> dashboardActivityProvider;
    private Provider<UpdateProfileActivityInjector.Builder> updateProfileProvider;
    private Provider<ReactActivityInjector.Builder> reactActivityProvider;
    private Provider<TrackInfoActivityInjector.Builder> trackInfoActivityProvider;
    private Provider<PlaylistInfoActivityInjector.Builder> playlistInfoActivityProvider;
    private Provider<Integer> intProvider;
    private Provider<AlbumInfoActivityInjector.Builder> albumInfoActivityProvider;
    private Provider<PlayerBridge> liveBroadcastPresenter;
    private Provider<ShowInfoActivityInjector.Builder> showInfoActivityProvider;
    private Provider<RadioInfoActivityInjector.Builder> radioInfoActivityProvider;
    private Provider<LoginPromptActivityInjector.Builder> loginPromptActivityProvider;
    private Provider<SharingActivityInjector.Builder> sharingActivityProvider;
    /**
     * Root-level REST client; CoverPlaylistPresenter receives it together with eventBus for each
     * user playlist fragment.
     */
    private Provider<LuxeServices> restClient;
    private Provider<WhatsNewDialogActivityInjector.Builder> whatsNewDialogProvider;
    private Provider<EventBus> eventBus;
    private Provider<UserPlaylistInfoActivityInjector.Builder> userPlaylistInfoProvider;
    /**
     * Passed with authManager into UserPresenterFactory whenever a login prompt presenter is
     * built.
     */
    private Provider<l.a.a.d.d_2> dispatcherProvider;
    private Provider<Handler> mainHandler;
    private Provider<QuestionActivityInjector.Builder> questionActivityProvider;
    private Provider<SettingActivityInjector.Builder> settingActivityProvider;
    private Provider<SearchingActivityInjector.Builder> searchingActivityProvider;
    private Provider<EmailVerificationActivityInjector.Builder> emailVerificationProvider;
    private Provider<InstallReferrerReceiverInjector.Builder> installReferrerReceiverProvider;
    private Provider<SessionExpiredReceiverInjector.Builder> sessionExpiredReceiverProvider;
    private Provider<RadioControlBroadcastReceiverInjector.Builder> radioControlReceiverProvider;
    private Provider<LuxeMediaButtonReceiverInjector.Builder> mediaButtonReceiverProvider;
    private PreferencesModule appModule;
    private Provider<TrackDescriptionActivityInjector.Builder> trackDescriptionProvider;
    private Provider<AudioEqualizerActivityInjector.Builder> audioEqualizerProvider;

    /**
     * Entry point for LoginPromptActivity injection; the null check throws a NullPointerException
     * up front instead of building an injector around nothing.
     */
    private final class LoginPromptActivitySubcomponentFactory implements LoginPromptActivityInjector.Builder {
        @Override
        public LoginPromptActivityInjector create(LoginPromptActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginPromptActivitySubcomponentImpl( activity);
        }
    }

    /**
     * Injector for one login prompt activity; it keeps no per-screen state, so its presenter
     * depends only on root-level providers.
     */
    private final class LoginPromptActivitySubcomponentImpl implements LoginPromptActivityInjector {
        private LoginPromptActivitySubcomponentImpl(LoginPromptActivity activity) {

        }

        /**
         * Calls UserPresenterFactory on every call, reading the current authManager and
         * dispatcherProvider values; nothing here caches the presenter between injections.
         */
        private LoginPromptPresenter getLoginPromptPresenter() {
            return UserPresenterFactory.newInstance(authManager.get(), dispatcherProvider.get());
        }

        /**
         * Writes the presenter into the activity through the static helper and returns the same
         * instance.
         */
        private LoginPromptActivity injectLoginPromptActivity(LoginPromptActivity instance) {
            LoginPromptPresenterInjector.injectPresenter(instance, getLoginPromptPresenter());
            return instance;
        }

        @Override
        public void inject(LoginPromptActivity activity) {
            injectLoginPromptActivity(activity);
        }
    }

    /**
     * Creates the sharing activity's injector; each call yields a fresh SharingSubcomponentImpl,
     * so the memoized strings below belong to one activity instance.
     */
    private final class SharingSubcomponentBuilder implements SharingActivityInjector.Builder {
        @Override
        public SharingActivityInjector create(SharingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SharingSubcomponentImpl( activity);
        }
    }

    /**
     * Activity-scoped injector for sharing: it holds the activity, four strings derived from it,
     * and a child builder through which SharingFragment is injected from those strings.
     */
    private final class SharingSubcomponentImpl implements SharingActivityInjector {
        /**
         * Held as a field so buildInjectorMap can key SharingFragment to it; the builder it
         * returns is an inner class and so reaches this component's string providers.
         */
        private Provider<SharingFragmentSubcomponent.Builder> sharingFragmentBuilderProvider;
        private Provider<SharingActivity> sharingActivityInstanceProvider;
        /**
         * Each string provider is wrapped in DoubleCheck, so it computes its value from the
         * activity on the first get and returns that same string afterwards.
         */
        private Provider<String> titleProvider;
        private Provider<String> subtitleProvider;
        private Provider<String> shareTextProvider;
        private Provider<String> shareUrlProvider;

        private SharingSubcomponentImpl(SharingActivity activity) {
            initializeBindings( activity);
        }

        /**
         * Builds a new dispatcher on each call from the class-keyed map and an empty string-keyed
         * map; DispatchingAndroidInjector finds no factory for a class absent from the map, and
         * its inject then fails.
         */
        private DispatchingAndroidInjector<Object> getInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * Lists the 37 root builder providers plus this screen's SharingFragment builder, 38
         * entries in all, matching the size hint of 38. The raw Provider casts are needed because
         * each field has its own builder type while the map's value type is a Provider of
         * AndroidInjector.Factory. Root fields are read when this method runs, not when the
         * subcomponent is created.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorMap() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38).put(LoginActivity.class, (Provider) loginActivityProvider).put(SessionExpiredDialogActivity.class, (Provider) sessionExpiredDialogProvider).put(AccountInactiveDialogActivity.class, (Provider) accountInactiveDialogProvider).put(AppUpdateDialogActivity.class, (Provider) appUpdateDialogProvider).put(ServerSettingActivity.class, (Provider) serverSettingProvider).put(IntroActivity.class, (Provider) introActivityProvider).put(DashboardActivity.class, (Provider) dashboardActivityProvider).put(UpdateProfileActivity.class, (Provider) updateProfileProvider).put(ReactActivity.class, (Provider) reactActivityProvider).put(TrackInfoActivity.class, (Provider) trackInfoActivityProvider).put(PlaylistInfoActivity.class, (Provider) playlistInfoActivityProvider).put(AlbumInfoActivity.class, (Provider) albumInfoActivityProvider).put(ShowInfoActivity.class, (Provider) showInfoActivityProvider).put(RadioInfoActivity.class, (Provider) radioInfoActivityProvider).put(LoginPromptActivity.class, (Provider) loginPromptActivityProvider).put(SharingActivity.class, (Provider) sharingActivityProvider).put(WhatsNewDialogActivity.class, (Provider) whatsNewDialogProvider).put(UserPlaylistInfoActivity.class, (Provider) userPlaylistInfoProvider).put(QuestionActivity.class, (Provider) questionActivityProvider).put(SettingActivity.class, (Provider) settingActivityProvider).put(SearchingActivity.class, (Provider) searchingActivityProvider).put(EmailVerificationActivity.class, (Provider) emailVerificationProvider).put(TrackDescriptionActivity.class, (Provider) trackDescriptionProvider).put(AudioEqualizerActivity.class, (Provider) audioEqualizerProvider).put(InstallReferrerReceiver.class, (Provider) installReferrerReceiverProvider).put(SessionExpiredReceiver.class, (Provider) sessionExpiredReceiverProvider).put(RadioControlBroadcastReceiver.class, (Provider) radioControlReceiverProvider).put(LuxeMediaButtonReceiver.class, (Provider) mediaButtonReceiverProvider).put(FCMRegisterService.class, (Provider) fcmRegisterServiceProvider).put(LuxeFCMService.class, (Provider) luxeFcmServiceProvider).put(AnalyticsEventService.class, (Provider) analyticsEventServiceProvider).put(AutoService.class, (Provider) autoServiceProvider).put(RadioService.class, (Provider) radioServiceProvider).put(TrackPlayerService.class, (Provider) trackPlayerServiceProvider).put(AdvertisementService.class, (Provider) advertisementServiceProvider).put(TrackDownloadService.class, (Provider) trackDownloadServiceProvider).put(LuxeWidgetProvider.class, (Provider) widgetProviderProvider).put(SharingFragment.class, (Provider) this.sharingFragmentBuilderProvider).build();
        }

        /**
         * Order matters: the activity provider must be assigned before the four factories are
         * made, because each factory is handed the provider object as it stands at that moment and
         * would receive null if created first.
         */
        private void initializeBindings(SharingActivity activity) {
            // Returns a new fragment builder on every get; the builders hold no state of their
            // own, so several fragments can each get one.
            this.sharingFragmentBuilderProvider = new Provider<SharingFragmentSubcomponent.Builder>() {
                @Override
                public SharingFragmentSubcomponent.Builder get() {
                    return new SharingFragmentSubcomponentBuilder();
                }
            };
            this.sharingActivityInstanceProvider = InstanceFactory.create(activity);
            this.titleProvider = DoubleCheck.provider(TitleFactory.create(this.sharingActivityInstanceProvider));
            this.subtitleProvider = DoubleCheck.provider(SubtitleFactory.create(this.sharingActivityInstanceProvider));
            // shareTextProvider takes its value from ImageUrlFactory and shareUrlProvider from
            // ShareLinkFactory; getSharingPresenter passes them as the third and fourth arguments
            // in that order.
            this.shareTextProvider = DoubleCheck.provider(ImageUrlFactory.create(this.sharingActivityInstanceProvider));
            this.shareUrlProvider = DoubleCheck.provider(ShareLinkFactory.create(this.sharingActivityInstanceProvider));
        }

        /**
         * The activity only receives the dispatcher, through SwipeBackBinder; within this
         * activity, SharingFragment can be injected only through that dispatcher, since only this
         * map keys it to a builder.
         */
        private SharingActivity injectSharingActivity(SharingActivity instance) {
            SwipeBackBinder.setInjector(instance, getInjector());
            return instance;
        }

        @Override
        public void inject(SharingActivity activity) {
            injectSharingActivity(activity);
        }

        /**
         * Null-checks the fragment and creates its injector; being inner, the result shares the
         * enclosing activity component's memoized strings.
         */
        private final class SharingFragmentSubcomponentBuilder implements SharingFragmentSubcomponent.Builder {
            @Override
            public SharingFragmentSubcomponent create(SharingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SharingFragmentSubcomponentImpl( fragment);
            }
        }

        /**
         * Fragment injector with no fields of its own; every value it needs comes from the
         * enclosing sharing component.
         */
        private final class SharingFragmentSubcomponentImpl implements SharingFragmentSubcomponent {
            private SharingFragmentSubcomponentImpl(SharingFragment fragment) {

            }

            /**
             * Reads the four memoized strings, so within one activity every fragment injection
             * sees the same title, subtitle and share values, while
             * PresenterFactory.providePresenter is called again each time. Example: two
             * SharingFragments in one activity get presenters built from identical strings that
             * were computed once.
             */
            private SharingPresenter getSharingPresenter() {
                return PresenterFactory.providePresenter((String) SharingSubcomponentImpl.this.titleProvider.get(), (String) SharingSubcomponentImpl.this.subtitleProvider.get(), (String) SharingSubcomponentImpl.this.shareTextProvider.get(), (String) SharingSubcomponentImpl.this.shareUrlProvider.get());
            }

            /**
             * Stores the presenter through the static helper; inject just delegates here so the
             * helper can return the instance.
             */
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
     * A new WhatsNewModule goes with each dialog activity, so the memoized item list is never
     * shared across dialog instances through this component.
     */
    private final class WhatsNewSubcomponentBuilder implements WhatsNewDialogActivityInjector.Builder {
        @Override
        public WhatsNewDialogActivityInjector create(WhatsNewDialogActivity activity) {
            Preconditions.checkNotNull(activity);
            return new WhatsNewSubcomponentImpl(new WhatsNewModule(), activity);
        }
    }

    /**
     * Injector for one what's-new dialog; it keeps the activity and a memoized item list derived
     * from it.
     */
    private final class WhatsNewSubcomponentImpl implements WhatsNewDialogActivityInjector {
        private Provider<WhatsNewDialogActivity> whatsNewDialogActivityProvider;
        private Provider<List<WhatsNewItem>> whatsNewItemsProvider;

        private WhatsNewSubcomponentImpl(WhatsNewModule whatsNewModule, WhatsNewDialogActivity activity) {
            initialize(whatsNewModule, activity);
        }

        /**
         * Combines the root getSessionStore() with the memoized items; a new presenter is
         * constructed on each call, but the list passed in is the same object each time.
         */
        private WhatsNewPresenter getWhatsNewPresenter() {
            return new WhatsNewPresenter(getSessionStore(), whatsNewItemsProvider.get());
        }

        /**
         * As in the sharing component, the activity provider is assigned first because
         * WhatsNewFactory receives the provider as a value.
         */
        private void initialize(WhatsNewModule whatsNewModule, WhatsNewDialogActivity activity) {
            this.whatsNewDialogActivityProvider = InstanceFactory.create(activity);
            this.whatsNewItemsProvider = DoubleCheck.provider(WhatsNewFactory.provideWhatsNewItems(whatsNewModule, this.whatsNewDialogActivityProvider));
        }

        /**
         * Only the presenter is injected here; this dialog gets no dispatcher, so it hosts no
         * fragments injected through this graph.
         */
        private WhatsNewDialogActivity injectWhatsNewDialogActivity(WhatsNewDialogActivity instance) {
            WhatsNewDialogInjector.injectPresenter(instance, getWhatsNewPresenter());
            return instance;
        }

        @Override
        public void inject(WhatsNewDialogActivity activity) {
            injectWhatsNewDialogActivity(activity);
        }
    }

    /**
     * Each user playlist activity gets its own PlaylistModule and subcomponent, so its
     * CoverPlaylist is resolved per activity.
     */
    private final class UserPlaylistInfoSubcomponentBuilder implements UserPlaylistInfoActivityInjector.Builder {
        @Override
        public UserPlaylistInfoActivityInjector create(UserPlaylistInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new UserPlaylistInfoSubcomponentImpl(new PlaylistModule(), activity);
        }
    }

    /**
     * Activity-scoped injector for user playlists; it memoizes the CoverPlaylist and exposes a
     * child builder for UserPlaylistInfoFragment.
     */
    private final class UserPlaylistInfoSubcomponentImpl implements UserPlaylistInfoActivityInjector {
        private Provider<UserPlaylistInfoComponent.Builder> playlistInfoBuilderProvider;
        private Provider<CoverPlaylist> coverPlaylistProvider;
        private Provider<UserPlaylistInfoActivity> userPlaylistInfoActivityProvider;

        private UserPlaylistInfoSubcomponentImpl(PlaylistModule playlistModule, UserPlaylistInfoActivity activity) {
            initialize(playlistModule, activity);
        }

        /**
         * Same dispatch setup as the sharing component: a new dispatcher per call, with
         * UserPlaylistInfoFragment mapped to this component's builder.
         */
        private DispatchingAndroidInjector<Object> getInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * The anonymous provider returns a new fragment builder per get; the activity provider is
         * set before PlaylistFactory is handed it, and the DoubleCheck wrapper makes the playlist
         * computed once per activity.
         */
        private void initialize(PlaylistModule playlistModule, UserPlaylistInfoActivity activity) {
            this.playlistInfoBuilderProvider = new Provider<UserPlaylistInfoComponent.Builder>() {
                @Override
                public UserPlaylistInfoComponent.Builder get() {
                    return new UserPlaylistInfoFragmentSubcomponentBuilder();
                }
            };
            this.userPlaylistInfoActivityProvider = InstanceFactory.create(activity);
            this.coverPlaylistProvider = DoubleCheck.provider(PlaylistFactory.providePlaylist(playlistModule, this.userPlaylistInfoActivityProvider));
        }

        /**
         * The dispatcher reaches the activity through SwipeBackBinder, which is how
         * UserPlaylistInfoFragment later finds its builder.
         */
        private UserPlaylistInfoActivity injectUserPlaylistInfoActivity(UserPlaylistInfoActivity instance) {
            SwipeBackBinder.setInjector(instance, getInjector());
            return instance;
        }

        /**
         * Same 37 root entries as the sharing map plus UserPlaylistInfoFragment, 38 in total;
         * SharingFragment has no key here, so dispatching one from this activity finds no factory.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorMap() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38).put(LoginActivity.class, (Provider) loginActivityProvider).put(SessionExpiredDialogActivity.class, (Provider) sessionExpiredDialogProvider).put(AccountInactiveDialogActivity.class, (Provider) accountInactiveDialogProvider).put(AppUpdateDialogActivity.class, (Provider) appUpdateDialogProvider).put(ServerSettingActivity.class, (Provider) serverSettingProvider).put(IntroActivity.class, (Provider) introActivityProvider).put(DashboardActivity.class, (Provider) dashboardActivityProvider).put(UpdateProfileActivity.class, (Provider) updateProfileProvider).put(ReactActivity.class, (Provider) reactActivityProvider).put(TrackInfoActivity.class, (Provider) trackInfoActivityProvider).put(PlaylistInfoActivity.class, (Provider) playlistInfoActivityProvider).put(AlbumInfoActivity.class, (Provider) albumInfoActivityProvider).put(ShowInfoActivity.class, (Provider) showInfoActivityProvider).put(RadioInfoActivity.class, (Provider) radioInfoActivityProvider).put(LoginPromptActivity.class, (Provider) loginPromptActivityProvider).put(SharingActivity.class, (Provider) sharingActivityProvider).put(WhatsNewDialogActivity.class, (Provider) whatsNewDialogProvider).put(UserPlaylistInfoActivity.class, (Provider) userPlaylistInfoProvider).put(QuestionActivity.class, (Provider) questionActivityProvider).put(SettingActivity.class, (Provider) settingActivityProvider).put(SearchingActivity.class, (Provider) searchingActivityProvider).put(EmailVerificationActivity.class, (Provider) emailVerificationProvider).put(TrackDescriptionActivity.class, (Provider) trackDescriptionProvider).put(AudioEqualizerActivity.class, (Provider) audioEqualizerProvider).put(InstallReferrerReceiver.class, (Provider) installReferrerReceiverProvider).put(SessionExpiredReceiver.class, (Provider) sessionExpiredReceiverProvider).put(RadioControlBroadcastReceiver.class, (Provider) radioControlReceiverProvider).put(LuxeMediaButtonReceiver.class, (Provider) mediaButtonReceiverProvider).put(FCMRegisterService.class, (Provider) fcmRegisterServiceProvider).put(LuxeFCMService.class, (Provider) luxeFcmServiceProvider).put(AnalyticsEventService.class, (Provider) analyticsEventServiceProvider).put(AutoService.class, (Provider) autoServiceProvider).put(RadioService.class, (Provider) radioServiceProvider).put(TrackPlayerService.class, (Provider) trackPlayerServiceProvider).put(AdvertisementService.class, (Provider) advertisementServiceProvider).put(TrackDownloadService.class, (Provider) trackDownloadServiceProvider).put(LuxeWidgetProvider.class, (Provider) widgetProviderProvider).put(UserPlaylistInfoFragment.class, (Provider) this.playlistInfoBuilderProvider).build();
        }

        @Override
        public void inject(UserPlaylistInfoActivity activity) {
            injectUserPlaylistInfoActivity(activity);
        }

        /**
         * Null-checks the fragment before building its injector; the inner class keeps access to
         * the enclosing activity component.
         */
        private final class UserPlaylistInfoFragmentSubcomponentBuilder implements UserPlaylistInfoComponent.Builder {
            @Override
            public UserPlaylistInfoComponent create(UserPlaylistInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new UserPlaylistInfoFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Fragment injector that combines the activity's memoized playlist with four root
         * providers reached through AppComponent2.this.
         */
        private final class UserPlaylistInfoFragmentSubcomponentImpl implements UserPlaylistInfoComponent {
            private UserPlaylistInfoFragmentSubcomponentImpl(UserPlaylistInfoFragment userPlaylistInfoFragment) {

            }

            /**
             * Every fragment of one activity receives the same CoverPlaylist object, while the
             * REST client, event bus, offline manager and auto-download store come from the root
             * component; a new presenter is constructed on each call.
             */
            private CoverPlaylistPresenter getCoverPlaylistPresenter() {
                return new CoverPlaylistPresenter((CoverPlaylist) UserPlaylistInfoSubcomponentImpl.this.coverPlaylistProvider.get(), (LuxeServices) AppComponent2.this.restClient.get(), (EventBus) AppComponent2.this.eventBus.get(), (OfflineManager) AppComponent2.this.downloadManagerProvider.get(), (AutoDownloadStore) AppComponent2.this.localCacheProvider.get());
            }

            /**
             * Stores the presenter through PresenterInjector and returns the same fragment.
             */
            private UserPlaylistInfoFragment injectUserPlaylistInfoFragment(UserPlaylistInfoFragment instance) {
                PresenterInjector.injectPresenter(instance, getCoverPlaylistPresenter());
                return instance;
            }

            @Override
            public void inject(UserPlaylistInfoFragment fragment) {
                injectUserPlaylistInfoFragment(fragment);
            }
        }
    }

    /**
     * Null-checks the dialog activity and wraps it in AppUpdateDialogComponentImpl; a null
     * argument throws NullPointerException before any injector exists.
     */
    private final class AppUpdateDialogBuilder implements AppUpdateDialogActivityInjector.Builder {
        @Override
        public AppUpdateDialogActivityInjector create(AppUpdateDialogActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppUpdateDialogComponentImpl( activity);
        }
    }

    /**
     * Same pattern for AnalyticsEventService: reject null, then build
     * AnalyticsEventServiceComponentImpl around the given service instance.
     */
    private final class AnalyticsEventServiceBuilder implements AnalyticsEventServiceInjector.Builder {
        @Override
        public AnalyticsEventServiceInjector create(AnalyticsEventService instance) {
            Preconditions.checkNotNull(instance);
            return new AnalyticsEventServiceComponentImpl( instance);
        }
    }

}
