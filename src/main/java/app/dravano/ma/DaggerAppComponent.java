/*
 * Wires dependency injection for activities, fragments, broadcast receivers, services and a widget
 * provider using Dagger's Android support. The top-level component holds one provider of a
 * subcomponent factory for each injectable class, plus app-level providers such as
 * FirebaseAnalytics and LuxeServices. Each info-activity subcomponent (radio, show, album) wraps
 * its activity in a provider and derives a memoized model from it. On inject, it hands the
 * activity a DispatchingAndroidInjector built from a 38-entry class map: the app-level factories
 * plus its own fragment factory. The fragment is injected later through that dispatcher and gets a
 * presenter around the activity's single model instance.
 */
package app.dravano.ma;

import android.app.Application;
import android.os.Handler;

import app.dravano.ma.data.fcm.FCMRegisterService;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.data.prefs.PreferencesModule;
import app.dravano.main.AccountInactiveDialogActivitySubcomponent;
import app.dravano.ma.injection.AlbumInfoActivitySubcomponent;
import app.dravano.ma.injection.AppUpdateDialogActivitySubcomponent;
import app.dravano.ma.injection.AudioEqualizerActivitySubcomponent;
import app.dravano.ma.injection.DashboardActivitySubcomponent;
import app.dravano.ma.injection.EmailVerificationActivitySubcomponent;
import app.dravano.ma.injection.IntroActivitySubcomponent;
import app.dravano.ma.injection.LoginActivitySubcomponent;
import app.dravano.ma.injection.LoginPromptActivitySubcomponent;
import app.dravano.ma.injection.PlaylistInfoActivitySubcomponent;
import app.dravano.ma.injection.QuestionActivitySubcomponent;
import app.dravano.ma.injection.RadioInfoActivitySubcomponent;
import app.dravano.main.ReactActivitySubcomponent;
import app.dravano.ma.injection.SearchingActivitySubcomponent;
import app.dravano.ma.injection.ServerSettingActivitySubcomponent;
import app.dravano.ma.injection.SessionExpiredDialogActivitySubcomponent;
import app.dravano.ma.injection.SettingActivitySubcomponent;
import app.dravano.ma.injection.SharingActivitySubcomponent;
import app.dravano.ma.injection.ShowInfoActivitySubcomponent;
import app.dravano.ma.injection.TrackDescriptionActivitySubcomponent;
import app.dravano.ma.injection.TrackInfoActivitySubcomponent;
import app.dravano.main.UpdateProfileActivitySubcomponent;
import app.dravano.ma.injection.UserPlaylistInfoActivitySubcomponent;
import app.dravano.ma.injection.WhatsNewDialogActivitySubcomponent;
import app.dravano.ma.receiver.InstallReferrerReceiver;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoFragment;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoFragmentSubcomponent;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoFragment_MembersInjector;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoModule_ProvideAlbumFactory;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoPresenter;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoFragment;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoFragmentInjector;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoFragmentSubcomponent;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoModelFactory;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoPresenter;
import app.dravano.ma.ui.profile.UpdateProfileActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoFragment;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoFragmentInjector;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoFragmentSubcomponent;
import app.dravano.ma.ui.radio.radioInfo.RadioInfoPresenter;
import app.dravano.ma.ui.radio.radioInfo.RadioShowFactory;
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
import app.dravano.ma.ui.view.BaseActivity_MembersInjector;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.ma.widget.LuxeWidgetProviderSubcomponent;

import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.Collections;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ma.dravano.auto.AutoService;
import ma.dravano.model.RadioShow;
import ma.dravano.model.covers.Album;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioService;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.SessionExpiredReceiver;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Providers of per-class subcomponent factories. They are read each time an activity
     * subcomponent builds its dispatch map, not when that subcomponent is constructed. Whatever a
     * field holds at injection time is therefore what the dispatcher sees.
     */
    private Provider<InstallReferrerReceiverSubcomponent.Factory> injectInstallReferrerReceiverInjectorProvider;
    private Provider<SessionExpiredReceiverSubcomponent.Factory> sessionExpiredReceiverInjectorProvider;
    private Provider<RadioControlBroadcastReceiverSubcomponent.Factory> injectRadioControlBroadcastReceiverInjectorProvider;
    private Provider<LuxeMediaButtonReceiverSubcomponent.Factory> injectLuxeMediaButtonReceiverInjectorProvider;
    private Provider<FCMRegisterServiceSubcomponent.Factory> fCMRegisterServiceInjectorProvider;
    private Provider<LuxeFCMServiceSubcomponent.Factory> luxeFCMServiceInjectorProvider;
    private Provider<AnalyticsEventServiceSubcomponent.Factory> analyticsEventServiceInjectorProvider;
    private Provider<AutoServiceSubcomponent.Factory> autoServiceInjectorProvider;
    private Provider<RadioServiceSubcomponent.Factory> radioServiceInjectorProvider;
    private Provider<TrackPlayerServiceSubcomponent.Factory> trackPlayerServiceInjectorProvider;
    private Provider<AdvertisementServiceSubcomponent.Factory> advertisementServiceInjectorProvider;
    private Provider<TrackDownloadServiceSubcomponent.Factory> trackDownloadServiceInjectorProvider;
    private Provider<LuxeWidgetProviderSubcomponent.Factory> widgetSubcomponentFactoryProvider;
    private Provider<LoginActivitySubcomponent.Factory> loginActivityInjectorProvider;
    private Provider<SessionExpiredDialogActivitySubcomponent.Factory> sessionExpiredDialogActivityInjectorProvider;
    private Provider<AccountInactiveDialogActivitySubcomponent.Factory> accountInactiveDialogActivityInjectorProvider;
    private Provider<AppUpdateDialogActivitySubcomponent.Factory> appUpdateDialogActivityInjectorProvider;
    private Provider<ServerSettingActivitySubcomponent.Factory> serverSettingActivityInjectorProvider;
    private Provider<IntroActivitySubcomponent.Factory> introActivityInjectorProvider;
    private Provider<DashboardActivitySubcomponent.Factory> dashboardActivityInjectorProvider;
    private Provider<UpdateProfileActivitySubcomponent.Factory> updateProfileActivityInjectorProvider;
    private Provider<ReactActivitySubcomponent.Factory> reactActivityInjectorProvider;
    /**
     * Passed to every ShowInfoPresenter, alongside the show model and LuxeServices.
     */
    private Provider<FirebaseAnalytics> getFirebaseAnalyticsProvider;
    private Provider<TrackInfoActivitySubcomponent.Factory> trackInfoActivityInjectorProvider;
    private Provider<PlaylistInfoActivitySubcomponent.Factory> playlistInfoActivityInjectorProvider;
    private Provider<AlbumInfoActivitySubcomponent.Factory> albumInfoActivityInjectorProvider;
    private Provider<ShowInfoActivitySubcomponent.Factory> showInfoActivityInjectorProvider;
    private Provider<RadioInfoActivitySubcomponent.Factory> radioInfoActivityInjectorProvider;
    private Provider<n.x> clientProvider;
    private Provider<LoginPromptActivitySubcomponent.Factory> loginPromptActivityInjectorProvider;
    private Provider<SharingActivitySubcomponent.Factory> sharingActivityInjectorProvider;
    /**
     * Supplies the LuxeServices instance handed to ShowInfoPresenter; how often a new one is built
     * is decided where this provider is assigned.
     */
    private Provider<LuxeServices> getLuxeServicesProvider;
    private Provider<WhatsNewDialogActivitySubcomponent.Factory> whatsNewDialogActivityInjectorProvider;
    private Provider<UserPlaylistInfoActivitySubcomponent.Factory> userPlaylistInfoActivityInjectorProvider;
    private Provider<Handler> getMainHandlerProvider;
    private Provider<QuestionActivitySubcomponent.Factory> questionActivityInjectorProvider;
    private Provider<SettingActivitySubcomponent.Factory> settingActivityInjectorProvider;
    private Provider<SearchingActivitySubcomponent.Factory> searchingActivityInjectorProvider;
    private Provider<EmailVerificationActivitySubcomponent.Factory> emailVerificationActivityInjectorProvider;
    private Provider<TrackDescriptionActivitySubcomponent.Factory> trackDescriptionActivityInjectorProvider;
    private Provider<AudioEqualizerActivitySubcomponent.Factory> audioEqualizerActivityInjectorProvider;
    /**
     * The application and preferences module are shared by every subcomponent.
     */
    private Application application;
    private PreferencesModule preferencesModule;

    /**
     * Each create call returns a new subcomponent bound to the given service.
     */
    private final class AnalyticsEventServiceSubcomponentFactory implements AnalyticsEventServiceSubcomponent.Factory {
        @Override
        public AnalyticsEventServiceSubcomponent create(AnalyticsEventService service) {
            // A null service throws NullPointerException here, before any subcomponent exists,
            // rather than failing later during injection.
            Preconditions.checkNotNull(service);
            return new AnalyticsEventServiceSubcomponentImpl(service);
        }
    }

    /**
     * Each create call returns a new subcomponent bound to the given dialog activity.
     */
    private final class AppUpdateDialogActivitySubcomponentFactory implements AppUpdateDialogActivitySubcomponent.Factory {
        @Override
        public AppUpdateDialogActivitySubcomponent create(AppUpdateDialogActivity activity) {
            // A null activity is rejected with NullPointerException before construction.
            Preconditions.checkNotNull(activity);
            return new AppUpdateDialogActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Each create call returns a new subcomponent for the given LoginActivity; a null argument
     * fails fast in the check below.
     */
    private final class LoginActivitySubcomponentFactory implements LoginActivitySubcomponent.Factory {
        @Override
        public LoginActivitySubcomponent create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Per-activity scope for one RadioInfoActivity. It owns a memoized RadioShow and a factory for
     * fragment subcomponents. Every RadioInfoFragment injected through this activity's dispatcher
     * therefore shares that one RadioShow, while each fragment gets its own presenter.
     */
    private final class RadioInfoActivitySubcomponentImpl implements RadioInfoActivitySubcomponent {
        /**
         * Registered under RadioInfoFragment in this subcomponent's map; the show and album
         * activity maps here do not include that key.
         */
        private Provider<RadioInfoFragmentSubcomponent.Factory> radioInfoFragmentInjectorProvider;
        /**
         * Always yields the single activity passed to the constructor; the RadioShow factory reads
         * from it.
         */
        private Provider<RadioInfoActivity> radioInfoActivityProvider;
        /**
         * Wrapped in DoubleCheck by initialize. The first get() builds the RadioShow, and every
         * later call returns that same object for the life of this subcomponent.
         */
        private Provider<RadioShow> radioShowProvider;

        /**
         * All providers are assembled eagerly here, but RadioShowFactory itself does not run until
         * the first get() on radioShowProvider.
         */
        private RadioInfoActivitySubcomponentImpl(RadioInfoActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a new dispatcher on each call, passing an empty string-keyed map, so lookup
         * relies only on the class-keyed map. An instance whose class is absent from that map
         * makes the dispatcher's inject throw instead of silently skipping injection.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Maps each injectable Android class to the provider of its injector factory.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            // The 38 is the expected-size hint for exactly the puts below. They are 24 activities,
            // then 13 receivers, services and the widget provider taken from the enclosing
            // component, then this activity's one fragment (24 + 13 + 1 = 38).
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(38);
            // Outer fields are dereferenced at this moment, so the enclosing component's factory
            // providers must already be assigned when this activity is injected.
            mapBuilder.put(LoginActivity.class, DaggerAppComponent.this.loginActivityInjectorProvider);
            mapBuilder.put(SessionExpiredDialogActivity.class, DaggerAppComponent.this.sessionExpiredDialogActivityInjectorProvider);
            mapBuilder.put(AccountInactiveDialogActivity.class, DaggerAppComponent.this.accountInactiveDialogActivityInjectorProvider);
            mapBuilder.put(AppUpdateDialogActivity.class, DaggerAppComponent.this.appUpdateDialogActivityInjectorProvider);
            mapBuilder.put(ServerSettingActivity.class, DaggerAppComponent.this.serverSettingActivityInjectorProvider);
            mapBuilder.put(IntroActivity.class, DaggerAppComponent.this.introActivityInjectorProvider);
            mapBuilder.put(DashboardActivity.class, DaggerAppComponent.this.dashboardActivityInjectorProvider);
            mapBuilder.put(UpdateProfileActivity.class, DaggerAppComponent.this.updateProfileActivityInjectorProvider);
            mapBuilder.put(ReactActivity.class, DaggerAppComponent.this.reactActivityInjectorProvider);
            mapBuilder.put(TrackInfoActivity.class, DaggerAppComponent.this.trackInfoActivityInjectorProvider);
            mapBuilder.put(PlaylistInfoActivity.class, DaggerAppComponent.this.playlistInfoActivityInjectorProvider);
            mapBuilder.put(AlbumInfoActivity.class, DaggerAppComponent.this.albumInfoActivityInjectorProvider);
            mapBuilder.put(ShowInfoActivity.class, DaggerAppComponent.this.showInfoActivityInjectorProvider);
            mapBuilder.put(RadioInfoActivity.class, DaggerAppComponent.this.radioInfoActivityInjectorProvider);
            mapBuilder.put(LoginPromptActivity.class, DaggerAppComponent.this.loginPromptActivityInjectorProvider);
            mapBuilder.put(SharingActivity.class, DaggerAppComponent.this.sharingActivityInjectorProvider);
            mapBuilder.put(WhatsNewDialogActivity.class, DaggerAppComponent.this.whatsNewDialogActivityInjectorProvider);
            mapBuilder.put(UserPlaylistInfoActivity.class, DaggerAppComponent.this.userPlaylistInfoActivityInjectorProvider);
            mapBuilder.put(QuestionActivity.class, DaggerAppComponent.this.questionActivityInjectorProvider);
            mapBuilder.put(SettingActivity.class, DaggerAppComponent.this.settingActivityInjectorProvider);
            mapBuilder.put(SearchingActivity.class, DaggerAppComponent.this.searchingActivityInjectorProvider);
            mapBuilder.put(EmailVerificationActivity.class, DaggerAppComponent.this.emailVerificationActivityInjectorProvider);
            mapBuilder.put(TrackDescriptionActivity.class, DaggerAppComponent.this.trackDescriptionActivityInjectorProvider);
            mapBuilder.put(AudioEqualizerActivity.class, DaggerAppComponent.this.audioEqualizerActivityInjectorProvider);
            // Broadcast receivers, services and the widget provider sit in the same map as
            // activities. A dispatcher keyed by class can therefore resolve any of these types.
            mapBuilder.put(InstallReferrerReceiver.class, DaggerAppComponent.this.injectInstallReferrerReceiverInjectorProvider);
            mapBuilder.put(SessionExpiredReceiver.class, DaggerAppComponent.this.sessionExpiredReceiverInjectorProvider);
            mapBuilder.put(RadioControlBroadcastReceiver.class, DaggerAppComponent.this.injectRadioControlBroadcastReceiverInjectorProvider);
            mapBuilder.put(LuxeMediaButtonReceiver.class, DaggerAppComponent.this.injectLuxeMediaButtonReceiverInjectorProvider);
            mapBuilder.put(FCMRegisterService.class, DaggerAppComponent.this.fCMRegisterServiceInjectorProvider);
            mapBuilder.put(LuxeFCMService.class, DaggerAppComponent.this.luxeFCMServiceInjectorProvider);
            mapBuilder.put(AnalyticsEventService.class, DaggerAppComponent.this.analyticsEventServiceInjectorProvider);
            mapBuilder.put(AutoService.class, DaggerAppComponent.this.autoServiceInjectorProvider);
            mapBuilder.put(RadioService.class, DaggerAppComponent.this.radioServiceInjectorProvider);
            mapBuilder.put(TrackPlayerService.class, DaggerAppComponent.this.trackPlayerServiceInjectorProvider);
            mapBuilder.put(AdvertisementService.class, DaggerAppComponent.this.advertisementServiceInjectorProvider);
            mapBuilder.put(TrackDownloadService.class, DaggerAppComponent.this.trackDownloadServiceInjectorProvider);
            mapBuilder.put(LuxeWidgetProvider.class, DaggerAppComponent.this.widgetSubcomponentFactoryProvider);
            // The only entry that comes from this subcomponent rather than the enclosing one. Its
            // factory is an inner class, so fragments it injects see this activity's RadioShow.
            mapBuilder.put(RadioInfoFragment.class, radioInfoFragmentInjectorProvider);
            return mapBuilder.build();
        }

        /**
         * Order matters: radioInfoActivityProvider must be assigned before it is handed to
         * RadioShowFactory.create on the following line, or the factory would capture null. The
         * fragment provider depends on neither.
         */
        private void initialize(RadioInfoActivity activity) {
            // Each get() returns a new factory object with no state of its own. Every such factory
            // resolves radioShowProvider through this enclosing instance, so all of them lead to
            // the same RadioShow.
            radioInfoFragmentInjectorProvider = new Provider<RadioInfoFragmentSubcomponent.Factory>() {
                @Override
                public RadioInfoFragmentSubcomponent.Factory get() {
                    return new RadioInfoFragmentSubcomponentFactory();
                }
            };
            // InstanceFactory rejects a null activity with an exception; on the factory path, the
            // earlier checkNotNull has already ruled that out.
            radioInfoActivityProvider = InstanceFactory.create(activity);
            // Without DoubleCheck, every presenter request would run RadioShowFactory again and
            // build a separate RadioShow from the activity. DoubleCheck caps that at one build per
            // subcomponent, even under concurrent first calls.
            radioShowProvider = DoubleCheck.provider(RadioShowFactory.create(radioInfoActivityProvider));
        }

        /**
         * Only the dispatching injector is set on the activity. Fragments later locate their
         * factories through it, which is why the activity must be injected before any of its
         * fragments.
         */
        private RadioInfoActivity injectRadioInfoActivity(RadioInfoActivity activity) {
            BaseActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(RadioInfoActivity activity) {
            injectRadioInfoActivity(activity);
        }

        /**
         * Fragment scope that stores nothing from the fragment. Each inject builds a new
         * RadioInfoPresenter around the enclosing activity's shared RadioShow.
         */
        private final class RadioInfoFragmentSubcomponentImpl implements RadioInfoFragmentSubcomponent {
            private RadioInfoFragmentSubcomponentImpl(RadioInfoFragment fragment) {}

            /**
             * The first fragment injected in an activity triggers RadioShowFactory through this
             * get(). A second fragment in the same activity reuses that RadioShow but still
             * receives a distinct presenter, since a new RadioInfoPresenter is constructed on
             * every call.
             */
            private RadioInfoPresenter getRadioInfoPresenter() {
                return new RadioInfoPresenter(RadioInfoActivitySubcomponentImpl.this.radioShowProvider.get());
            }

            private RadioInfoFragment injectRadioInfoFragment(RadioInfoFragment fragment) {
                // The presenter is assigned through RadioInfoFragmentInjector;
                // injectRadioInfoFragment returns the same fragment it was given.
                RadioInfoFragmentInjector.injectPresenter(fragment, getRadioInfoPresenter());
                return fragment;
            }

            @Override
            public void inject(RadioInfoFragment fragment) {
                injectRadioInfoFragment(fragment);
            }
        }

        /**
         * Instances come from radioInfoFragmentInjectorProvider. The null check rejects a missing
         * fragment before a subcomponent is built.
         */
        private final class RadioInfoFragmentSubcomponentFactory implements RadioInfoFragmentSubcomponent.Factory {
            @Override
            public RadioInfoFragmentSubcomponent create(RadioInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RadioInfoFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * Each create call builds a separate activity subcomponent. Two RadioInfoActivity instances
     * therefore hold two independent RadioShow objects.
     */
    private final class RadioInfoActivitySubcomponentFactory implements RadioInfoActivitySubcomponent.Factory {
        @Override
        public RadioInfoActivitySubcomponent create(RadioInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RadioInfoActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Same shape as the radio activity scope. Here the model comes from ShowInfoModelFactory, and
     * the fragment presenter also takes two dependencies from the enclosing component.
     */
    private final class ShowInfoActivitySubcomponentImpl implements ShowInfoActivitySubcomponent {
        private Provider<ShowInfoFragmentSubcomponent.Factory> showInfoFragmentInjectorProvider;
        private Provider<ShowInfoActivity> showInfoActivityProvider;
        /**
         * Typed RadioShow even though it is derived from a ShowInfoActivity. Memoized so that all
         * ShowInfoFragments of one activity share a single instance.
         */
        private Provider<RadioShow> radioShowProvider;

        /**
         * Construction only wires providers; no model is built until a fragment asks for its
         * presenter.
         */
        private ShowInfoActivitySubcomponentImpl(ShowInfoActivity activity) {
            initialize(activity);
        }

        /**
         * A new dispatcher is built on each call; with the string-keyed map empty, only class
         * lookups can succeed.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Maps each injectable Android class to the provider of its injector factory.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            // Holds the same 38 entries as the radio map, except that the last one registers
            // ShowInfoFragment instead of RadioInfoFragment.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(38);
            mapBuilder.put(LoginActivity.class, DaggerAppComponent.this.loginActivityInjectorProvider);
            mapBuilder.put(SessionExpiredDialogActivity.class, DaggerAppComponent.this.sessionExpiredDialogActivityInjectorProvider);
            mapBuilder.put(AccountInactiveDialogActivity.class, DaggerAppComponent.this.accountInactiveDialogActivityInjectorProvider);
            mapBuilder.put(AppUpdateDialogActivity.class, DaggerAppComponent.this.appUpdateDialogActivityInjectorProvider);
            mapBuilder.put(ServerSettingActivity.class, DaggerAppComponent.this.serverSettingActivityInjectorProvider);
            mapBuilder.put(IntroActivity.class, DaggerAppComponent.this.introActivityInjectorProvider);
            mapBuilder.put(DashboardActivity.class, DaggerAppComponent.this.dashboardActivityInjectorProvider);
            mapBuilder.put(UpdateProfileActivity.class, DaggerAppComponent.this.updateProfileActivityInjectorProvider);
            mapBuilder.put(ReactActivity.class, DaggerAppComponent.this.reactActivityInjectorProvider);
            mapBuilder.put(TrackInfoActivity.class, DaggerAppComponent.this.trackInfoActivityInjectorProvider);
            mapBuilder.put(PlaylistInfoActivity.class, DaggerAppComponent.this.playlistInfoActivityInjectorProvider);
            mapBuilder.put(AlbumInfoActivity.class, DaggerAppComponent.this.albumInfoActivityInjectorProvider);
            mapBuilder.put(ShowInfoActivity.class, DaggerAppComponent.this.showInfoActivityInjectorProvider);
            mapBuilder.put(RadioInfoActivity.class, DaggerAppComponent.this.radioInfoActivityInjectorProvider);
            mapBuilder.put(LoginPromptActivity.class, DaggerAppComponent.this.loginPromptActivityInjectorProvider);
            mapBuilder.put(SharingActivity.class, DaggerAppComponent.this.sharingActivityInjectorProvider);
            mapBuilder.put(WhatsNewDialogActivity.class, DaggerAppComponent.this.whatsNewDialogActivityInjectorProvider);
            mapBuilder.put(UserPlaylistInfoActivity.class, DaggerAppComponent.this.userPlaylistInfoActivityInjectorProvider);
            mapBuilder.put(QuestionActivity.class, DaggerAppComponent.this.questionActivityInjectorProvider);
            mapBuilder.put(SettingActivity.class, DaggerAppComponent.this.settingActivityInjectorProvider);
            mapBuilder.put(SearchingActivity.class, DaggerAppComponent.this.searchingActivityInjectorProvider);
            mapBuilder.put(EmailVerificationActivity.class, DaggerAppComponent.this.emailVerificationActivityInjectorProvider);
            mapBuilder.put(TrackDescriptionActivity.class, DaggerAppComponent.this.trackDescriptionActivityInjectorProvider);
            mapBuilder.put(AudioEqualizerActivity.class, DaggerAppComponent.this.audioEqualizerActivityInjectorProvider);
            mapBuilder.put(InstallReferrerReceiver.class, DaggerAppComponent.this.injectInstallReferrerReceiverInjectorProvider);
            mapBuilder.put(SessionExpiredReceiver.class, DaggerAppComponent.this.sessionExpiredReceiverInjectorProvider);
            mapBuilder.put(RadioControlBroadcastReceiver.class, DaggerAppComponent.this.injectRadioControlBroadcastReceiverInjectorProvider);
            mapBuilder.put(LuxeMediaButtonReceiver.class, DaggerAppComponent.this.injectLuxeMediaButtonReceiverInjectorProvider);
            mapBuilder.put(FCMRegisterService.class, DaggerAppComponent.this.fCMRegisterServiceInjectorProvider);
            mapBuilder.put(LuxeFCMService.class, DaggerAppComponent.this.luxeFCMServiceInjectorProvider);
            mapBuilder.put(AnalyticsEventService.class, DaggerAppComponent.this.analyticsEventServiceInjectorProvider);
            mapBuilder.put(AutoService.class, DaggerAppComponent.this.autoServiceInjectorProvider);
            mapBuilder.put(RadioService.class, DaggerAppComponent.this.radioServiceInjectorProvider);
            mapBuilder.put(TrackPlayerService.class, DaggerAppComponent.this.trackPlayerServiceInjectorProvider);
            mapBuilder.put(AdvertisementService.class, DaggerAppComponent.this.advertisementServiceInjectorProvider);
            mapBuilder.put(TrackDownloadService.class, DaggerAppComponent.this.trackDownloadServiceInjectorProvider);
            mapBuilder.put(LuxeWidgetProvider.class, DaggerAppComponent.this.widgetSubcomponentFactoryProvider);
            // The local fragment factory is keyed by ShowInfoFragment, so a RadioInfoFragment or
            // AlbumInfoFragment hosted here would find no entry in this map.
            mapBuilder.put(ShowInfoFragment.class, showInfoFragmentInjectorProvider);
            return mapBuilder.build();
        }

        /**
         * showInfoActivityProvider must exist before ShowInfoModelFactory.create receives it two
         * lines down.
         */
        private void initialize(ShowInfoActivity activity) {
            // Returns a new stateless factory per get(); each resolves the enclosing activity's
            // shared model.
            showInfoFragmentInjectorProvider = new Provider<ShowInfoFragmentSubcomponent.Factory>() {
                @Override
                public ShowInfoFragmentSubcomponent.Factory get() {
                    return new ShowInfoFragmentSubcomponentFactory();
                }
            };
            showInfoActivityProvider = InstanceFactory.create(activity);
            // DoubleCheck makes ShowInfoModelFactory run at most once for this activity, on the
            // first presenter request.
            radioShowProvider = DoubleCheck.provider(ShowInfoModelFactory.create(showInfoActivityProvider));
        }

        /**
         * Gives the activity its dispatcher so ShowInfoFragment can be injected afterwards.
         */
        private ShowInfoActivity injectShowInfoActivity(ShowInfoActivity activity) {
            BaseActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(ShowInfoActivity activity) {
            injectShowInfoActivity(activity);
        }

        /**
         * Fragment scope with no state of its own. Each inject call builds a new ShowInfoPresenter
         * from three providers.
         */
        private final class ShowInfoFragmentSubcomponentImpl implements ShowInfoFragmentSubcomponent {
            private ShowInfoFragmentSubcomponentImpl(ShowInfoFragment fragment) {}

            private ShowInfoPresenter getShowInfoPresenter() {
                // Mixes scopes: the RadioShow comes from this activity subcomponent and is shared
                // per activity. LuxeServices and FirebaseAnalytics come from the enclosing
                // component, whose providers decide whether those objects are reused.
                return new ShowInfoPresenter(ShowInfoActivitySubcomponentImpl.this.radioShowProvider.get(),
                        DaggerAppComponent.this.getLuxeServicesProvider.get(), DaggerAppComponent.this.getFirebaseAnalyticsProvider.get());
            }

            private ShowInfoFragment injectShowInfoFragment(ShowInfoFragment fragment) {
                // The presenter is assigned through ShowInfoFragmentInjector, and the same
                // fragment is returned.
                ShowInfoFragmentInjector.injectPresenter(fragment, getShowInfoPresenter());
                return fragment;
            }

            @Override
            public void inject(ShowInfoFragment fragment) {
                injectShowInfoFragment(fragment);
            }
        }

        /**
         * A null fragment throws NullPointerException here; otherwise a new fragment subcomponent
         * tied to this activity scope is returned.
         */
        private final class ShowInfoFragmentSubcomponentFactory implements ShowInfoFragmentSubcomponent.Factory {
            @Override
            public ShowInfoFragmentSubcomponent create(ShowInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ShowInfoFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * Each create call yields a separate show-activity scope with its own memoized model.
     */
    private final class ShowInfoActivitySubcomponentFactory implements ShowInfoActivitySubcomponent.Factory {
        @Override
        public ShowInfoActivitySubcomponent create(ShowInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ShowInfoActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Album variant of the activity scope. The model is an Album from
     * AlbumInfoModule_ProvideAlbumFactory, and the fragment presenter needs only that album.
     */
    private final class AlbumInfoActivitySubcomponentImpl implements AlbumInfoActivitySubcomponent {
        private Provider<AlbumInfoFragmentSubcomponent.Factory> albumInfoFragmentInjectorProvider;
        private Provider<AlbumInfoActivity> albumInfoActivityProvider;
        /**
         * Memoized per subcomponent, so every AlbumInfoFragment of one AlbumInfoActivity receives
         * the same Album instance.
         */
        private Provider<Album> albumProvider;

        private AlbumInfoActivitySubcomponentImpl(AlbumInfoActivity activity) {
            initialize(activity);
        }

        /**
         * A new dispatcher per call; a class missing from the class-keyed map cannot be injected
         * through it.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        // Maps each injectable Android class to the provider of its injector factory.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            // Sized for 38 entries: the 37 shared app-level registrations plus AlbumInfoFragment.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(38);
            mapBuilder.put(LoginActivity.class, DaggerAppComponent.this.loginActivityInjectorProvider);
            mapBuilder.put(SessionExpiredDialogActivity.class, DaggerAppComponent.this.sessionExpiredDialogActivityInjectorProvider);
            mapBuilder.put(AccountInactiveDialogActivity.class, DaggerAppComponent.this.accountInactiveDialogActivityInjectorProvider);
            mapBuilder.put(AppUpdateDialogActivity.class, DaggerAppComponent.this.appUpdateDialogActivityInjectorProvider);
            mapBuilder.put(ServerSettingActivity.class, DaggerAppComponent.this.serverSettingActivityInjectorProvider);
            mapBuilder.put(IntroActivity.class, DaggerAppComponent.this.introActivityInjectorProvider);
            mapBuilder.put(DashboardActivity.class, DaggerAppComponent.this.dashboardActivityInjectorProvider);
            mapBuilder.put(UpdateProfileActivity.class, DaggerAppComponent.this.updateProfileActivityInjectorProvider);
            mapBuilder.put(ReactActivity.class, DaggerAppComponent.this.reactActivityInjectorProvider);
            mapBuilder.put(TrackInfoActivity.class, DaggerAppComponent.this.trackInfoActivityInjectorProvider);
            mapBuilder.put(PlaylistInfoActivity.class, DaggerAppComponent.this.playlistInfoActivityInjectorProvider);
            mapBuilder.put(AlbumInfoActivity.class, DaggerAppComponent.this.albumInfoActivityInjectorProvider);
            mapBuilder.put(ShowInfoActivity.class, DaggerAppComponent.this.showInfoActivityInjectorProvider);
            mapBuilder.put(RadioInfoActivity.class, DaggerAppComponent.this.radioInfoActivityInjectorProvider);
            mapBuilder.put(LoginPromptActivity.class, DaggerAppComponent.this.loginPromptActivityInjectorProvider);
            mapBuilder.put(SharingActivity.class, DaggerAppComponent.this.sharingActivityInjectorProvider);
            mapBuilder.put(WhatsNewDialogActivity.class, DaggerAppComponent.this.whatsNewDialogActivityInjectorProvider);
            mapBuilder.put(UserPlaylistInfoActivity.class, DaggerAppComponent.this.userPlaylistInfoActivityInjectorProvider);
            mapBuilder.put(QuestionActivity.class, DaggerAppComponent.this.questionActivityInjectorProvider);
            mapBuilder.put(SettingActivity.class, DaggerAppComponent.this.settingActivityInjectorProvider);
            mapBuilder.put(SearchingActivity.class, DaggerAppComponent.this.searchingActivityInjectorProvider);
            mapBuilder.put(EmailVerificationActivity.class, DaggerAppComponent.this.emailVerificationActivityInjectorProvider);
            mapBuilder.put(TrackDescriptionActivity.class, DaggerAppComponent.this.trackDescriptionActivityInjectorProvider);
            mapBuilder.put(AudioEqualizerActivity.class, DaggerAppComponent.this.audioEqualizerActivityInjectorProvider);
            mapBuilder.put(InstallReferrerReceiver.class, DaggerAppComponent.this.injectInstallReferrerReceiverInjectorProvider);
            mapBuilder.put(SessionExpiredReceiver.class, DaggerAppComponent.this.sessionExpiredReceiverInjectorProvider);
            mapBuilder.put(RadioControlBroadcastReceiver.class, DaggerAppComponent.this.injectRadioControlBroadcastReceiverInjectorProvider);
            mapBuilder.put(LuxeMediaButtonReceiver.class, DaggerAppComponent.this.injectLuxeMediaButtonReceiverInjectorProvider);
            mapBuilder.put(FCMRegisterService.class, DaggerAppComponent.this.fCMRegisterServiceInjectorProvider);
            mapBuilder.put(LuxeFCMService.class, DaggerAppComponent.this.luxeFCMServiceInjectorProvider);
            mapBuilder.put(AnalyticsEventService.class, DaggerAppComponent.this.analyticsEventServiceInjectorProvider);
            mapBuilder.put(AutoService.class, DaggerAppComponent.this.autoServiceInjectorProvider);
            mapBuilder.put(RadioService.class, DaggerAppComponent.this.radioServiceInjectorProvider);
            mapBuilder.put(TrackPlayerService.class, DaggerAppComponent.this.trackPlayerServiceInjectorProvider);
            mapBuilder.put(AdvertisementService.class, DaggerAppComponent.this.advertisementServiceInjectorProvider);
            mapBuilder.put(TrackDownloadService.class, DaggerAppComponent.this.trackDownloadServiceInjectorProvider);
            mapBuilder.put(LuxeWidgetProvider.class, DaggerAppComponent.this.widgetSubcomponentFactoryProvider);
            // Only AlbumInfoFragment is registered locally, so this activity's dispatcher cannot
            // inject the radio or show fragments.
            mapBuilder.put(AlbumInfoFragment.class, albumInfoFragmentInjectorProvider);
            return mapBuilder.build();
        }

        /**
         * albumInfoActivityProvider is assigned before it is passed to the album factory, which
         * needs a non-null activity provider.
         */
        private void initialize(AlbumInfoActivity activity) {
            // Hands out a fresh, stateless fragment factory on each get().
            albumInfoFragmentInjectorProvider = new Provider<AlbumInfoFragmentSubcomponent.Factory>() {
                @Override
                public AlbumInfoFragmentSubcomponent.Factory get() {
                    return new AlbumInfoFragmentSubcomponentFactory();
                }
            };
            albumInfoActivityProvider = InstanceFactory.create(activity);
            // The album factory runs lazily on the first get(), and DoubleCheck returns that same
            // Album afterwards.
            albumProvider = DoubleCheck.provider(AlbumInfoModule_ProvideAlbumFactory.create(albumInfoActivityProvider));
        }

        /**
         * Sets only the dispatching injector; the Album is not built until a fragment requests its
         * presenter.
         */
        private AlbumInfoActivity injectAlbumInfoActivity(AlbumInfoActivity activity) {
            BaseActivity_MembersInjector.injectAndroidInjector(activity, getDispatchingAndroidInjector());
            return activity;
        }

        @Override
        public void inject(AlbumInfoActivity activity) {
            injectAlbumInfoActivity(activity);
        }

        /**
         * Fragment scope with no fields. Each injection produces a new AlbumInfoPresenter over the
         * shared Album.
         */
        private final class AlbumInfoFragmentSubcomponentImpl implements AlbumInfoFragmentSubcomponent {
            private AlbumInfoFragmentSubcomponentImpl(AlbumInfoFragment fragment) {}

            private AlbumInfoPresenter getAlbumInfoPresenter() {
                // Example: two fragments injected in one activity share one Album but get two
                // presenters.
                return new AlbumInfoPresenter(AlbumInfoActivitySubcomponentImpl.this.albumProvider.get());
            }

            private AlbumInfoFragment injectAlbumInfoFragment(AlbumInfoFragment fragment) {
                // Assignment goes through AlbumInfoFragment_MembersInjector, and the same fragment
                // is returned to inject.
                AlbumInfoFragment_MembersInjector.injectPresenter(fragment, getAlbumInfoPresenter());
                return fragment;
            }

            @Override
            public void inject(AlbumInfoFragment fragment) {
                injectAlbumInfoFragment(fragment);
            }
        }

        /**
         * A null fragment throws NullPointerException before construction; each call otherwise
         * returns a new fragment subcomponent.
         */
        private final class AlbumInfoFragmentSubcomponentFactory implements AlbumInfoFragmentSubcomponent.Factory {
            @Override
            public AlbumInfoFragmentSubcomponent create(AlbumInfoFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AlbumInfoFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * Each create call builds an independent album-activity scope, so separate AlbumInfoActivity
     * instances never share an Album provider.
     */
    private final class AlbumInfoActivitySubcomponentFactory implements AlbumInfoActivitySubcomponent.Factory {
        @Override
        public AlbumInfoActivitySubcomponent create(AlbumInfoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AlbumInfoActivitySubcomponentImpl(activity);
        }
    }
}
