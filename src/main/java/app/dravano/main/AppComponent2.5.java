/*
 * Builds injectors for the app's activities, services, receivers and widget with Dagger. Each
 * `*Builder` class checks that its target is not null and returns a new subcomponent for that one
 * instance. The email-verification and searching subcomponents each build a class-keyed map that
 * holds every app-wide injector builder plus two fragment factories of their own. They wrap that
 * map in a `DispatchingAndroidInjector` and hand it to the activity, so the activity's fragments
 * can be injected later. Fragment subcomponents build a new presenter on each injection from
 * fragment-scoped memoized values and the outer component's shared providers. A subcomponent's
 * constructor runs `initialize` before `inject` can be called, so its providers exist when the map
 * and the presenters are built.
 */
package app.dravano.main;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;

import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.receiver.InstallReferrerReceiver;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.emailverification.EmailDialogFragment;
import app.dravano.ma.ui.emailverification.EmailDialogFragment_MembersInjector;
import app.dravano.ma.ui.emailverification.EmailDialogPresenter;
import app.dravano.ma.ui.emailverification.EmailDialogSubcomponent;
import app.dravano.ma.ui.emailverification.EmailHintFactory;
import app.dravano.ma.ui.emailverification.EmailStringFactory;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity_MembersInjector;
import app.dravano.ma.ui.emailverification.EmailVerificationFragment;
import app.dravano.ma.ui.emailverification.EmailVerificationFragment_MembersInjector;
import app.dravano.ma.ui.emailverification.EmailVerificationPresenter;
import app.dravano.ma.ui.emailverification.EmailVerificationSubcomponent;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.react.ReactActivity;
import app.dravano.ma.ui.setting.SettingActivity;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.user.AccountInactiveDialogActivity;
import app.dravano.ma.ui.user.AppUpdateDialogActivity;
import app.dravano.ma.ui.user.LoginActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.user.SessionExpiredDialogActivity;
import app.dravano.ma.ui.userplaylist.playlistInfo.UserPlaylistInfoActivity;
import app.dravano.ma.ui.view.SwipeBackBinder;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderComponent;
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
import app.dravano.ui.searching.SearchListFragmentSubcomponent;
import app.dravano.ui.searching.SearchPresenter;
import app.dravano.ui.searching.SearchingActivity;
import app.dravano.ui.searching.SearchingFragment;
import app.dravano.ui.searching.SearchingFragment_MembersInjector;
import app.dravano.ui.searching.SearchingFragmentSubcomponent;
import app.dravano.ma.ui.searching.more.SearchListFragment;
import app.dravano.ma.ui.searching.more.SearchListPresenter;
import app.dravano.ma.ui.searching.more.SearchListPresenterInjector;
import app.dravano.ma.ui.searching.more.SearchListTracksFactory;
import app.dravano.ma.ui.searching.more.SearchPlaylistsFactory;
import app.dravano.ma.ui.searching.more.SearchTextFactory;
import app.dravano.ma.ui.searching.more.SearchTypeFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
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
import ma.dravano.auth.AuthService;
import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioService;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.SessionExpiredReceiver;
import ma.dravano.auto.AutoService;
import org.greenrobot.eventbus.EventBus;

// Dagger component wiring the Android injectors of the app's activities, services, receivers and widget.
public final class AppComponent2 implements AppComponent {
    
    /**
     * These two providers are entered under `EmailVerificationActivity.class` and
     * `SearchingActivity.class` in both screen-level maps. A dispatcher can therefore find the
     * builder for either activity by its exact runtime class.
     */
    private Provider<EmailVerificationActivityInjector.Builder> emailVerificationProvider;
    private Provider<SearchingActivityInjector.Builder> searchingActivityProvider;
    
    private PreferencesModule appModule;
    private Application application;
    
    /**
     * Each of these providers yields the builder for one receiver or service type. Both
     * screen-level maps register them under the matching class. A lookup matches only that exact
     * class, so a subclass instance finds no entry.
     */
    private Provider<InstallReferrerReceiverInjector.Builder> installReferrerReceiverProvider;
    private Provider<SessionExpiredReceiverInjector.Builder> sessionExpiredReceiverProvider;
    private Provider<RadioControlBroadcastReceiverInjector.Builder> radioControlReceiverProvider;
    private Provider<LuxeMediaButtonReceiverInjector.Builder> mediaButtonReceiverProvider;
    private Provider<FCMRegisterServiceInjector.Builder> fcmRegisterServiceProvider;
    private Provider<LuxeFCMServiceInjector.Builder> luxeFcmServiceProvider;
    private Provider<AnalyticsEventServiceInjector.Builder> analyticsEventServiceProvider;
    private Provider<AutoServiceInjector.Builder> autoServiceProvider;
    private Provider<RadioServiceInjector.Builder> radioServiceProvider;
    private Provider<TrackPlayerServiceInjector.Builder> trackPlayerServiceProvider;
    private Provider<AdvertisementServiceInjector.Builder> advertisementServiceProvider;
    private Provider<TrackDownloadServiceInjector.Builder> trackDownloadServiceProvider;
    /**
     * These activity builder providers are read by reference when a screen map is built. The map
     * stores the provider itself, not a builder, so `get()` runs only when a dispatcher actually
     * injects that activity.
     */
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
    private Provider<AlbumInfoActivityInjector.Builder> albumInfoActivityProvider;
    private Provider<ShowInfoActivityInjector.Builder> showInfoActivityProvider;
    private Provider<RadioInfoActivityInjector.Builder> radioInfoActivityProvider;
    private Provider<LoginPromptActivityInjector.Builder> loginPromptActivityProvider;
    private Provider<SharingActivityInjector.Builder> sharingActivityProvider;
    private Provider<WhatsNewDialogActivityInjector.Builder> whatsNewDialogProvider;
    private Provider<UserPlaylistInfoActivityInjector.Builder> userPlaylistInfoProvider;
    private Provider<QuestionActivityInjector.Builder> questionActivityProvider;
    private Provider<SettingActivityInjector.Builder> settingActivityProvider;
    private Provider<TrackDescriptionActivityInjector.Builder> trackDescriptionProvider;
    private Provider<AudioEqualizerActivityInjector.Builder> audioEqualizerProvider;
    /**
     * These shared dependency providers are called with `get()` each time a presenter is created.
     * Whether a call returns a shared instance or a new one depends on how each provider was set
     * up.
     */
    private Provider<AnalyticsManager> analyticsCollector;
    private Provider<LuxeServices> restClient;
    private Provider<AuthService> apiProvider2;
    /**
     * The value from this provider is passed only as the fourth and last argument of
     * `EmailVerificationPresenter`.
     */
    private Provider<l.a.a.d.d_2> dispatcherProvider;
    private Provider<AuthManager> authManager;
    private Provider<Handler> mainHandler;
    private Provider<EventBus> eventBus;
    private Provider<FirebaseAnalytics> firebaseAnalytics;
    private Provider<PlaybackController> playbackController2;
    private Provider<SharedPreferences> playerPreferences;
    private Provider<ServerPreferences> cacheFactoryProvider2;
    /**
     * Registered under `LuxeWidgetProvider.class` in both screen maps. It is the one entry that is
     * neither an activity, a service nor a receiver.
     */
    private Provider<LuxeWidgetProviderComponent.WidgetSubcomponentFactory> widgetProviderProvider;
    
    /**
     * Follows the same pattern as every builder below. `Preconditions.checkNotNull` throws a
     * `NullPointerException` for a null service before any subcomponent exists. Otherwise each
     * call returns a new `AnalyticsEventServiceComponentImpl` bound to that service.
     */
    private final class AnalyticsEventServiceBuilder implements AnalyticsEventServiceInjector.Builder {
        @Override
        public AnalyticsEventServiceInjector create(AnalyticsEventService service) {
            Preconditions.checkNotNull(service);
            return new AnalyticsEventServiceComponentImpl(service);
        }
    }
    
    /**
     * Makes a new subcomponent per `FCMRegisterService` instance. A null argument fails fast in
     * `checkNotNull`.
     */
    private final class FcmRegisterServiceBuilder implements FCMRegisterServiceInjector.Builder {
        @Override
        public FCMRegisterServiceInjector create(FCMRegisterService service) {
            Preconditions.checkNotNull(service);
            return new FcmRegisterServiceComponentImpl(service);
        }
    }
    
    /**
     * Makes one `AppUpdateDialogComponentImpl` per activity instance, after rejecting null.
     */
    private final class AppUpdateDialogComponentBuilder implements AppUpdateDialogActivityInjector.Builder {
        @Override
        public AppUpdateDialogActivityInjector create(AppUpdateDialogActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppUpdateDialogComponentImpl(activity);
        }
    }
    
    /**
     * Makes one `LoginActivityComponentImpl` per login activity instance, after rejecting null.
     */
    private final class LoginActivityComponentBuilder implements LoginActivityInjector.Builder {
        @Override
        public LoginActivityInjector create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivityComponentImpl(activity);
        }
    }
    
    /**
     * Makes one `TrackDescriptionComponentImpl` per activity instance, after rejecting null.
     */
    private final class TrackDescriptionComponentBuilder implements TrackDescriptionActivityInjector.Builder {
        @Override
        public TrackDescriptionActivityInjector create(TrackDescriptionActivity activity) {
            Preconditions.checkNotNull(activity);
            return new TrackDescriptionComponentImpl(activity);
        }
    }
    
    /**
     * Subcomponent bound to one `EmailVerificationActivity`. Its injector map adds factories for
     * `EmailDialogFragment` and `EmailVerificationFragment` to the app-wide entries. Those
     * fragments can then be injected through the activity's dispatcher, with access to the outer
     * component's providers.
     */
    private final class EmailVerificationComponent implements EmailVerificationActivityInjector {

        /**
         * Set once in `initialize` from the constructor. Both are read by `getInjectorFactories`,
         * so they must be assigned before the first `inject` call builds the map.
         */
        private Provider<EmailDialogSubcomponent.Factory> emailDialogFactoryProvider;
        private Provider<EmailVerificationSubcomponent.Factory> emailFragmentFactoryProvider;

        /**
         * `initialize` runs here so the two fragment providers are non-null before any map holding
         * them is built.
         */
        private EmailVerificationComponent(EmailVerificationActivity activity) {
            initialize(activity);
        }

        /**
         * Returns a new dispatcher on every call, built from a newly built map. The second
         * argument is an empty string-keyed map, so fragments and other objects are resolved only
         * by their class.
         */
        private DispatchingAndroidInjector<Object> getInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Injector factories of the app-wide classes plus this screen's fragments.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            // The capacity of 39 matches the entries added below: 37 app-wide keys plus the two
            // fragment keys of this screen.
            MapBuilder builder = MapBuilder.newMapBuilder(39);
            // Each app-wide value is read from the outer component's field at build time. If any
            // of those fields were still unassigned when this runs, that entry would hold null.
            builder.put(LoginActivity.class, AppComponent2.this.loginActivityProvider);
            builder.put(SessionExpiredDialogActivity.class, AppComponent2.this.sessionExpiredDialogProvider);
            builder.put(AccountInactiveDialogActivity.class, AppComponent2.this.accountInactiveDialogProvider);
            builder.put(AppUpdateDialogActivity.class, AppComponent2.this.appUpdateDialogProvider);
            builder.put(ServerSettingActivity.class, AppComponent2.this.serverSettingProvider);
            builder.put(IntroActivity.class, AppComponent2.this.introActivityProvider);
            builder.put(DashboardActivity.class, AppComponent2.this.dashboardActivityProvider);
            builder.put(UpdateProfileActivity.class, AppComponent2.this.updateProfileProvider);
            builder.put(ReactActivity.class, AppComponent2.this.reactActivityProvider);
            builder.put(TrackInfoActivity.class, AppComponent2.this.trackInfoActivityProvider);
            builder.put(PlaylistInfoActivity.class, AppComponent2.this.playlistInfoActivityProvider);
            builder.put(AlbumInfoActivity.class, AppComponent2.this.albumInfoActivityProvider);
            builder.put(ShowInfoActivity.class, AppComponent2.this.showInfoActivityProvider);
            builder.put(RadioInfoActivity.class, AppComponent2.this.radioInfoActivityProvider);
            builder.put(LoginPromptActivity.class, AppComponent2.this.loginPromptActivityProvider);
            builder.put(SharingActivity.class, AppComponent2.this.sharingActivityProvider);
            builder.put(WhatsNewDialogActivity.class, AppComponent2.this.whatsNewDialogProvider);
            builder.put(UserPlaylistInfoActivity.class, AppComponent2.this.userPlaylistInfoProvider);
            builder.put(QuestionActivity.class, AppComponent2.this.questionActivityProvider);
            builder.put(SettingActivity.class, AppComponent2.this.settingActivityProvider);
            builder.put(SearchingActivity.class, AppComponent2.this.searchingActivityProvider);
            builder.put(EmailVerificationActivity.class, AppComponent2.this.emailVerificationProvider);
            builder.put(TrackDescriptionActivity.class, AppComponent2.this.trackDescriptionProvider);
            builder.put(AudioEqualizerActivity.class, AppComponent2.this.audioEqualizerProvider);
            builder.put(InstallReferrerReceiver.class, AppComponent2.this.installReferrerReceiverProvider);
            builder.put(SessionExpiredReceiver.class, AppComponent2.this.sessionExpiredReceiverProvider);
            builder.put(RadioControlBroadcastReceiver.class, AppComponent2.this.radioControlReceiverProvider);
            builder.put(LuxeMediaButtonReceiver.class, AppComponent2.this.mediaButtonReceiverProvider);
            builder.put(FCMRegisterService.class, AppComponent2.this.fcmRegisterServiceProvider);
            builder.put(LuxeFCMService.class, AppComponent2.this.luxeFcmServiceProvider);
            builder.put(AnalyticsEventService.class, AppComponent2.this.analyticsEventServiceProvider);
            builder.put(AutoService.class, AppComponent2.this.autoServiceProvider);
            builder.put(RadioService.class, AppComponent2.this.radioServiceProvider);
            builder.put(TrackPlayerService.class, AppComponent2.this.trackPlayerServiceProvider);
            builder.put(AdvertisementService.class, AppComponent2.this.advertisementServiceProvider);
            builder.put(TrackDownloadService.class, AppComponent2.this.trackDownloadServiceProvider);
            builder.put(LuxeWidgetProvider.class, AppComponent2.this.widgetProviderProvider);
            // These two fragment entries are the only ones local to this subcomponent. The
            // searching screen's map swaps them for its own fragment pair and is otherwise
            // identical.
            builder.put(EmailDialogFragment.class, emailDialogFactoryProvider);
            builder.put(EmailVerificationFragment.class, emailFragmentFactoryProvider);
            return builder.build();
        }

        /**
         * `getInjectorMap` is called twice here. The swipe-back binder and the fragment injector
         * therefore each get a separate dispatcher, built from equal maps that share the same
         * provider objects.
         */
        private EmailVerificationActivity injectEmailVerificationActivity(EmailVerificationActivity instance) {
            SwipeBackBinder.setInjector(instance, getInjectorMap());
            EmailVerificationActivity_MembersInjector.injectFragmentInjector(instance, getInjectorMap());
            return instance;
        }

        /**
         * Neither provider caches its result: each `get()` returns a new factory. The factories
         * are inner classes, so the subcomponents they create can reach both this component and
         * `AppComponent2`'s fields.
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

        /**
         * Entry point called with the activity. It hands the activity its dispatchers and then
         * returns.
         */
        @Override
        public void inject(EmailVerificationActivity activity) {
            injectEmailVerificationActivity(activity);
        }

        /**
         * Each `create` call checks for null and then returns a new dialog subcomponent. No state
         * is kept between fragments.
         */
        private final class EmailDialogFragmentComponentBuilder implements EmailDialogSubcomponent.Factory {
            @Override
            public EmailDialogSubcomponent create(EmailDialogFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EmailDialogFragmentComponentImpl(fragment);
            }
        }

        /**
         * Makes one `EmailVerificationFragmentComponentImpl` per fragment. Each one gets its own
         * memoized email and hint values.
         */
        private final class EmailVerificationFragmentComponentBuilder implements EmailVerificationSubcomponent.Factory {
            @Override
            public EmailVerificationSubcomponent create(EmailVerificationFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EmailVerificationFragmentComponentImpl(fragment);

            }
        }

        /**
         * The constructor does not keep the fragment. The dialog's presenter depends only on the
         * outer `apiProvider2`, so nothing fragment-specific flows into it.
         */
        private final class EmailDialogFragmentComponentImpl implements EmailDialogSubcomponent {
            private EmailDialogFragmentComponentImpl(EmailDialogFragment fragment) {
            }

            /**
             * Builds a new presenter on each injection and stores it on the fragment through the
             * members injector.
             */
            private EmailDialogFragment injectEmailDialogFragment(EmailDialogFragment instance) {
                EmailDialogFragment_MembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }

            /**
             * Calls `apiProvider2.get()` at every injection. Repeated injections of dialogs see
             * whatever that provider returns at that time.
             */
            private EmailDialogPresenter createPresenter() {
                return new EmailDialogPresenter(AppComponent2.this.apiProvider2.get());
            }

            @Override
            public void inject(EmailDialogFragment fragment) {
                injectEmailDialogFragment(fragment);
            }

        }

        /**
         * Holds fragment-scoped providers. `emailProvider` and `hintProvider` are derived from the
         * fragment, so each new fragment gets its own values.
         */
        private final class EmailVerificationFragmentComponentImpl implements EmailVerificationSubcomponent {
            private Provider<String> emailProvider;
            private Provider<String> hintProvider;
            private Provider<EmailVerificationFragment> fragmentProvider;

            private EmailVerificationFragmentComponentImpl(EmailVerificationFragment fragment) {
                initialize(fragment);
            }

            /**
             * Creates the presenter at injection time. The memoized email and hint are first read
             * from the fragment at this point, not when the subcomponent is built.
             */
            private EmailVerificationFragment injectEmailVerificationFragment(EmailVerificationFragment instance) {
                EmailVerificationFragment_MembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }


            /**
             * `fragmentProvider` is assigned inside the first expression, and the next line reads
             * it. Swapping the two lines would pass null into `EmailHintFactory.create`.
             * `DoubleCheck` memoizes each value, so a second `get()` returns the string from the
             * first call without reading the fragment again.
             */
            private void initialize(EmailVerificationFragment fragment) {
                this.emailProvider = DoubleCheck.provider(EmailStringFactory.create(this.fragmentProvider = InstanceFactory.create(fragment)));
                this.hintProvider = DoubleCheck.provider(EmailHintFactory.create(this.fragmentProvider));
            }

            /**
             * Arguments go in order: email string, hint string, auth manager, then the dispatcher
             * value. Changing the presenter's constructor signature means changing this call to
             * match.
             */
            private EmailVerificationPresenter createPresenter() {
                return new EmailVerificationPresenter(this.emailProvider.get(), this.hintProvider.get(), AppComponent2.this.authManager.get(), AppComponent2.this.dispatcherProvider.get());
            }

            @Override
            public void inject(EmailVerificationFragment fragment) {
                injectEmailVerificationFragment(fragment);
            }
        }
    }

    /**
     * Makes one `EmailVerificationComponent` per activity instance. A null activity throws before
     * `initialize` runs.
     */
    private final class EmailVerificationComponentBuilder implements EmailVerificationActivityInjector.Builder {

        @Override
        public EmailVerificationActivityInjector create(EmailVerificationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new EmailVerificationComponent(activity);
        }
    }

    /**
     * Subcomponent bound to one `SearchingActivity`. It mirrors the email screen: app-wide
     * injector entries plus factories for `SearchingFragment` and `SearchListFragment`.
     */
    private final class SearchingComponent implements SearchingActivityInjector {
        /**
         * Both are assigned in `initialize` from the constructor. They must be set before
         * `getInjectorFactories` puts them into the map.
         */
        private Provider<SearchingFragmentSubcomponent.Builder> searchFragmentFactoryProvider;
        private Provider<SearchListFragmentSubcomponent.Builder> searchListFactoryProvider;

        private SearchingComponent(SearchingActivity activity) {
            initialize(activity);
        }

        /**
         * Injects only the swipe-back binder's dispatcher. Unlike the email screen, no separate
         * fragment injector is set on this activity here.
         */
        @Override
        public void inject(SearchingActivity activity) {
            injectSearchingActivity(activity);
        }

        /**
         * Each call builds a new map and a new dispatcher around it. String-keyed lookups are
         * empty, so all resolution is by exact class.
         */
        private DispatchingAndroidInjector<Object> getInjectorMap() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Injector factories of the app-wide classes plus this screen's fragments.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            // As on the email screen, 39 equals the 37 shared keys plus `SearchingFragment` and
            // `SearchListFragment`.
            MapBuilder builder = MapBuilder.newMapBuilder(39);
            builder.put(LoginActivity.class, AppComponent2.this.loginActivityProvider);
            builder.put(SessionExpiredDialogActivity.class, AppComponent2.this.sessionExpiredDialogProvider);
            builder.put(AccountInactiveDialogActivity.class, AppComponent2.this.accountInactiveDialogProvider);
            builder.put(AppUpdateDialogActivity.class, AppComponent2.this.appUpdateDialogProvider);
            builder.put(ServerSettingActivity.class, AppComponent2.this.serverSettingProvider);
            builder.put(IntroActivity.class, AppComponent2.this.introActivityProvider);
            builder.put(DashboardActivity.class, AppComponent2.this.dashboardActivityProvider);
            builder.put(UpdateProfileActivity.class, AppComponent2.this.updateProfileProvider);
            builder.put(ReactActivity.class, AppComponent2.this.reactActivityProvider);
            builder.put(TrackInfoActivity.class, AppComponent2.this.trackInfoActivityProvider);
            builder.put(PlaylistInfoActivity.class, AppComponent2.this.playlistInfoActivityProvider);
            builder.put(AlbumInfoActivity.class, AppComponent2.this.albumInfoActivityProvider);
            builder.put(ShowInfoActivity.class, AppComponent2.this.showInfoActivityProvider);
            builder.put(RadioInfoActivity.class, AppComponent2.this.radioInfoActivityProvider);
            builder.put(LoginPromptActivity.class, AppComponent2.this.loginPromptActivityProvider);
            builder.put(SharingActivity.class, AppComponent2.this.sharingActivityProvider);
            builder.put(WhatsNewDialogActivity.class, AppComponent2.this.whatsNewDialogProvider);
            builder.put(UserPlaylistInfoActivity.class, AppComponent2.this.userPlaylistInfoProvider);
            builder.put(QuestionActivity.class, AppComponent2.this.questionActivityProvider);
            builder.put(SettingActivity.class, AppComponent2.this.settingActivityProvider);
            builder.put(SearchingActivity.class, AppComponent2.this.searchingActivityProvider);
            builder.put(EmailVerificationActivity.class, AppComponent2.this.emailVerificationProvider);
            builder.put(TrackDescriptionActivity.class, AppComponent2.this.trackDescriptionProvider);
            builder.put(AudioEqualizerActivity.class, AppComponent2.this.audioEqualizerProvider);
            builder.put(InstallReferrerReceiver.class, AppComponent2.this.installReferrerReceiverProvider);
            builder.put(SessionExpiredReceiver.class, AppComponent2.this.sessionExpiredReceiverProvider);
            builder.put(RadioControlBroadcastReceiver.class, AppComponent2.this.radioControlReceiverProvider);
            builder.put(LuxeMediaButtonReceiver.class, AppComponent2.this.mediaButtonReceiverProvider);
            builder.put(FCMRegisterService.class, AppComponent2.this.fcmRegisterServiceProvider);
            builder.put(LuxeFCMService.class, AppComponent2.this.luxeFcmServiceProvider);
            builder.put(AnalyticsEventService.class, AppComponent2.this.analyticsEventServiceProvider);
            builder.put(AutoService.class, AppComponent2.this.autoServiceProvider);
            builder.put(RadioService.class, AppComponent2.this.radioServiceProvider);
            builder.put(TrackPlayerService.class, AppComponent2.this.trackPlayerServiceProvider);
            builder.put(AdvertisementService.class, AppComponent2.this.advertisementServiceProvider);
            builder.put(TrackDownloadService.class, AppComponent2.this.trackDownloadServiceProvider);
            builder.put(LuxeWidgetProvider.class, AppComponent2.this.widgetProviderProvider);
            // The fragment entries come last and refer to this subcomponent's own fields, not to
            // the outer component.
            builder.put(SearchingFragment.class, searchFragmentFactoryProvider);
            builder.put(SearchListFragment.class, searchListFactoryProvider);
            return builder.build();
        }

        /**
         * Builds the map once per injection and passes the resulting dispatcher to
         * `SwipeBackBinder`.
         */
        private SearchingActivity injectSearchingActivity(SearchingActivity instance) {
            SwipeBackBinder.setInjector(instance, getInjectorMap());
            return instance;
        }

        /**
         * Each `get()` returns a fresh, stateless builder. Builders are inner classes, so the
         * fragment subcomponents can read the outer `AppComponent2` providers.
         */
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

        /**
         * Rejects a null fragment and then makes one subcomponent per `SearchListFragment`.
         */
        private final class SearchListFragmentComponentBuilder implements SearchListFragmentSubcomponent.Builder {
            @Override
            public SearchListFragmentSubcomponent create(SearchListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SearchListFragmentComponentImpl(fragment);
            }
        }

        /**
         * Rejects a null fragment and then makes one subcomponent per `SearchingFragment`.
         */
        private final class SearchingFragmentComponentBuilder implements SearchingFragmentSubcomponent.Builder {
            @Override
            public SearchingFragmentSubcomponent create(SearchingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SearchingFragmentComponentImpl(fragment);
            }
        }

        /**
         * Four memoized values come from the fragment: cover playlists, tracks, an `Integer`, and
         * a query string. They are fixed for this subcomponent's lifetime once they are first
         * read.
         */
        private final class SearchListFragmentComponentImpl implements SearchListFragmentSubcomponent {
            private Provider<List<CoverPlaylist>> coverPlaylistsProvider;
            private Provider<List<Track>> tracksProvider;
            private Provider<Integer> loadedCountProvider;
            private Provider<String> searchQueryProvider;
            private Provider<SearchListFragment> fragmentProvider;

            private SearchListFragmentComponentImpl(SearchListFragment fragment) {
                initialize(fragment);
            }

            /**
             * `fragmentProvider` is assigned inside the first expression, and the three following
             * lines reuse it. The first line must run first, or those factories receive null. Each
             * `DoubleCheck` wrapper reads from the fragment at most once per subcomponent.
             */
            private void initialize(SearchListFragment fragment) {
                this.coverPlaylistsProvider = DoubleCheck.provider(SearchPlaylistsFactory.providePlaylists(this.fragmentProvider = InstanceFactory.create(fragment)));
                this.tracksProvider = DoubleCheck.provider(SearchListTracksFactory.provideSearchTracks(this.fragmentProvider));
                this.loadedCountProvider = DoubleCheck.provider(SearchTypeFactory.provideSearchType(this.fragmentProvider));
                this.searchQueryProvider = DoubleCheck.provider(SearchTextFactory.provideSearchText(this.fragmentProvider));
            }

            /**
             * The four fragment-scoped values come first, followed by five shared providers: REST
             * client, playback controller, auth manager, event bus and analytics collector. All
             * nine are fetched when the presenter is built.
             */
            private SearchListPresenter createPresenter() {
                return new SearchListPresenter(this.coverPlaylistsProvider.get(), this.tracksProvider.get(), this.loadedCountProvider.get(), this.searchQueryProvider.get(), AppComponent2.this.restClient.get(), AppComponent2.this.playbackController2.get(), AppComponent2.this.authManager.get(), AppComponent2.this.eventBus.get(), AppComponent2.this.analyticsCollector.get());
            }

            /**
             * A new presenter is built and attached on each `inject` call. The fragment-scoped
             * values inside it stay the memoized ones.
             */
            private SearchListFragment injectSearchListFragment(SearchListFragment instance) {
                SearchListPresenterInjector.injectPresenter(instance, createPresenter());
                return instance;
            }

            @Override
            public void inject(SearchListFragment instance) {
                injectSearchListFragment(instance);
            }
        }

        /**
         * The constructor does not keep the fragment. This presenter's inputs all come from outer,
         * app-wide providers.
         */
        private final class SearchingFragmentComponentImpl implements SearchingFragmentSubcomponent {
            private SearchingFragmentComponentImpl(SearchingFragment fragment) {
            }

            /**
             * Stores a new presenter on the fragment for each injection, through the members
             * injector.
             */
            private SearchingFragment injectSearchingFragment(SearchingFragment instance) {
                SearchingFragment_MembersInjector.injectPresenter(instance, createPresenter());
                return instance;
            }

            /**
             * Six shared dependencies are passed in order: REST client, playback controller,
             * Firebase analytics, event bus, analytics collector, auth manager. Among the
             * presenters shown, only this one takes `firebaseAnalytics`.
             */
            private SearchPresenter createPresenter() {
                return new SearchPresenter(AppComponent2.this.restClient.get(), AppComponent2.this.playbackController2.get(), AppComponent2.this.firebaseAnalytics.get(), AppComponent2.this.eventBus.get(), AppComponent2.this.analyticsCollector.get(), AppComponent2.this.authManager.get());
            }

            @Override
            public void inject(SearchingFragment instance) {
                injectSearchingFragment(instance);
            }
        }
    }

    /**
     * Makes one `SearchingComponent` per activity instance. A null activity throws before any
     * provider is set up.
     */
    private final class SearchingComponentBuilder implements SearchingActivityInjector.Builder {

        @Override
        public SearchingActivityInjector create(SearchingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SearchingComponent(activity);
        }

    }
}
