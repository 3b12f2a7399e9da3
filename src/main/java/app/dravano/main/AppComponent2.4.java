/*
 * Wires dependencies into Android activities, fragments, services, broadcast receivers and a
 * widget provider using dagger.android. App-wide objects live in Provider fields on AppComponent2.
 * For each injectable class, a Builder nested class rejects a null instance and returns a small
 * injector. That injector's inject method pulls each needed object from those providers and passes
 * it to the matching static member-injection helper. The AudioEqualizerActivity and
 * TrackDescriptionActivity components also build a class-keyed DispatchingAndroidInjector and hand
 * it to the activity through SwipeBackBinder, so that activity's own fragment can be injected
 * later. The track description component also caches one Track per activity and shares it with its
 * fragments.
 */
package app.dravano.main;

import android.app.Application;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Handler;

import app.dravano.browser.RadioTabProvider;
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
import app.dravano.mobile.config.feed.FeedRepository;
import app.dravano.ma.data.prefs.PlaybackPreferences;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.ma.data.prefs.TabClickCounter;
import app.dravano.ma.ui.album.albumInfo.AlbumInfoActivity;
import app.dravano.ma.ui.audioEffect.AudioEqualizerActivity;
import app.dravano.ma.ui.audioEffect.EqualizerContract;
import app.dravano.ma.ui.audioEffect.EqualizerFragment;
import app.dravano.ma.ui.audioEffect.EqualizerPresenter;
import app.dravano.ma.ui.audioEffect.PresenterInjector;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.debugsetting.ServerSettingActivity;
import app.dravano.ma.ui.emailverification.EmailVerificationActivity;
import app.dravano.ma.ui.game.QuestionActivity;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.intro.IntroActivity;
import app.dravano.media.ui.player.liveBroadcast.PlayerBridge;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.description.TrackDescriptionFragment;
import app.dravano.ma.ui.podcast.description.TrackDescriptionFragmentMembersInjector;
import app.dravano.ma.ui.podcast.description.TrackDescriptionFragmentSubcomponent;
import app.dravano.ma.ui.podcast.description.TrackDescriptionPresenter;
import app.dravano.ma.ui.podcast.description.TrackFactory;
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
import app.dravano.ma.ui.view.SwipeBackBinder;
import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;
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
import java.util.Map;
import javax.inject.Provider;

import ma.dravano.auth.AuthManager;
import ma.dravano.auto.AutoService;
import ma.dravano.model.Track;
import ma.dravano.model.User;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.LuxeMediaButtonReceiver;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlayerTypeStore;
import ma.dravano.player.RadioControlBroadcastReceiver;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.RadioService;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsEventService;
import ma.dravano.player.analytics.AnalyticsEventService_MembersInjector;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.effect.AudioFilterEffects;
import ma.dravano.player.effect.EqualizerPreferences;
import ma.dravano.player.local.TrackDownloadService;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.SessionExpiredReceiver;
import ma.dravano.rest.SessionExpiredReceiver_MembersInjector;
import org.greenrobot.eventbus.EventBus;

/**
 * The outer component owns the shared providers. Every nested injector reaches them through
 * AppComponent2.this and calls get() only when inject runs, so nothing is resolved while the
 * injector is being created. Whether get() returns one shared object or a fresh one depends on how
 * each provider field was set, not on the injectors here.
 */
public final class AppComponent2 implements AppComponent {

    private Application application;

    /**
     * Each provider field whose type is a Builder or subcomponent factory is a value in the
     * class-keyed dispatch maps built below. Calling get() on one yields a factory that turns a
     * single Android instance into an injector for it.
     */
    private Provider<app.dravano.main.InstallReferrerReceiverInjector.Builder>
            installReferrerReceiverProvider;

    private Provider<app.dravano.main.SessionExpiredReceiverInjector.Builder>
            sessionExpiredReceiverProvider;

    private Provider<RadioControlBroadcastReceiverInjector.Builder> radioControlReceiverProvider;

    private Provider<LuxeMediaButtonReceiverInjector.Builder> mediaButtonReceiverProvider;

    private Provider<FCMRegisterServiceInjector.Builder> fcmRegisterServiceProvider;

    private Provider<LuxeFCMServiceInjector.Builder> luxeFcmServiceProvider;

    /**
     * Provider of the AnalyticsManager. Only the AnalyticsEventService injector reads it here.
     */
    private Provider<AnalyticsManager> analyticsCollector;

    private Provider<AnalyticsEventServiceInjector.Builder> analyticsEventServiceProvider;

    private Provider<AutoServiceInjector.Builder> autoServiceProvider;

    private Provider<RadioServiceInjector.Builder> radioServiceProvider;

    private Provider<TrackPlayerServiceInjector.Builder> trackPlayerServiceProvider;

    private Provider<AdvertisementServiceInjector.Builder> advertisementServiceProvider;

    private Provider<TrackDownloadServiceInjector.Builder> trackDownloadServiceProvider;

    private Provider<LuxeWidgetProviderComponent.WidgetSubcomponentFactory> widgetProviderProvider;

    /**
     * Provider of the system NotificationManager. Only the LuxeFCMService injector reads it here.
     */
    private Provider<NotificationManager> notificationManager;

    /**
     * Provider of the AuthManager. Four injectors read it: those for AnalyticsEventService,
     * LuxeFCMService, FCMRegisterService and SessionExpiredReceiver.
     */
    private Provider<AuthManager> authManager;

    /**
     * Provider of PlaybackPreferences. The LuxeFCMService, FCMRegisterService and
     * InstallReferrerReceiver injectors pass it to their preference setters.
     */
    private Provider<PlaybackPreferences> appSettings;

    private Provider<LoginActivityInjector.Builder> loginActivityProvider;

    private Provider<SessionExpiredDialogActivityInjector.Builder> sessionExpiredDialogProvider;

    private Provider<AccountInactiveDialogActivityInjector.Builder> accountInactiveDialogProvider;

    private Provider<ServerPreferences> cacheFactoryProvider2;

    private Provider<AppUpdateDialogActivityInjector.Builder> appUpdateDialogProvider;

    /**
     * Despite its name, this provider supplies RadioPreferences. The RadioControlBroadcastReceiver
     * injector reads it.
     */
    private Provider<RadioPreferences> mediaProvider;

    private Provider<ServerSettingActivityInjector.Builder> serverSettingProvider;

    private Provider<n.x> apiService;

    private Provider<IntroActivityInjector.Builder> introActivityProvider;

    /**
     * Supplies the PlayerTypeStore. The LuxeMediaButtonReceiver injector sets it together with the
     * MediaSessionProvider.
     */
    private Provider<PlayerTypeStore> mediaPlayerProvider;

    private Provider<q.s> sessionStore;

    private Provider<DashboardActivityInjector.Builder> dashboardActivityProvider;

    private Provider<UpdateProfileActivityInjector.Builder> updateProfileProvider;

    private Provider<ReactActivityInjector.Builder> reactActivityProvider;

    private Provider<TrackInfoActivityInjector.Builder> trackInfoActivityProvider;

    private Provider<PlaylistInfoActivityInjector.Builder> playlistInfoActivityProvider;

    private Provider<AlbumInfoActivityInjector.Builder> albumInfoActivityProvider;

    private Provider<PlayerBridge> liveBroadcastPresenter;

    private Provider<ShowInfoActivityInjector.Builder> showInfoActivityProvider;

    private Provider<SharedPreferences> preferencesProvider;

    private Provider<RadioInfoActivityInjector.Builder> radioInfoActivityProvider;

    private Provider<TabClickCounter> appSettings2;

    private Provider<LoginPromptActivityInjector.Builder> loginPromptActivityProvider;

    private Provider<FeedRepository> cacheProvider2;

    private Provider<SharingActivityInjector.Builder> sharingActivityProvider;

    /**
     * Provider of LuxeServices. The AnalyticsEventService injector uses it as its services value,
     * and the FCMRegisterService injector uses it as its API client.
     */
    private Provider<LuxeServices> restClient;

    private Provider<User> currentUser;

    private Provider<WhatsNewDialogActivityInjector.Builder> whatsNewDialogProvider;

    /**
     * Provider of the EventBus. It is the second argument of every EqualizerPresenter built for an
     * EqualizerFragment.
     */
    private Provider<EventBus> eventBus;

    private Provider<UserPlaylistInfoActivityInjector.Builder> userPlaylistInfoProvider;

    private Provider<Handler> mainHandler;

    private Provider<QuestionActivityInjector.Builder> questionActivityProvider;

    private Provider<SettingActivityInjector.Builder> settingActivityProvider;

    private Provider<AdvertisementRepository> equalizer;

    private Provider<SearchingActivityInjector.Builder> searchingActivityProvider;

    /**
     * Supplies EqualizerPreferences. It is the third argument of the EqualizerPresenter
     * constructor.
     */
    private Provider<EqualizerPreferences> cursorProvider;

    private Provider<EmailVerificationActivityInjector.Builder> emailVerificationProvider;

    /**
     * Supplies AudioFilterEffects. It is the first argument of the EqualizerPresenter constructor.
     */
    private Provider<AudioFilterEffects> downloadStore;

    private Provider<TrackDescriptionActivityInjector.Builder> trackDescriptionProvider;

    /**
     * Supplies the MediaSessionProvider that is set on each LuxeMediaButtonReceiver.
     */
    private Provider<MediaSessionProvider> audioFocus;

    private Provider<AudioEqualizerActivityInjector.Builder> audioEqualizerProvider;

    private Provider<RadioTabProvider> downloadCache;

    /**
     * Factory registered for QuestionActivity. It turns one activity instance into the injector
     * that PlayerComponentImpl implements.
     */
    private final class QuestionActivityComponentFactory
            implements QuestionActivityInjector.Builder {

        @Override
        public QuestionActivityInjector create(QuestionActivity activity) {

            // Preconditions.checkNotNull throws NullPointerException for a null activity, so no
            // injector is ever built without one.
            Preconditions.checkNotNull(activity);
            return new PlayerComponentImpl(activity);
        }
    }

    /**
     * Injector for one AnalyticsEventService. It sets three members on the instance passed to
     * inject.
     */
    private final class AnalyticsEventServiceComponentImpl
            implements AnalyticsEventServiceInjector {

        /**
         * The constructor keeps nothing. The service to fill arrives again through inject, so the
         * two instances are not compared.
         */
        private AnalyticsEventServiceComponentImpl(AnalyticsEventService service) {
        }

        /**
         * Sets the services client, then the AuthManager, then the AnalyticsManager. Each value is
         * read from the outer providers at this moment.
         */
        private AnalyticsEventService injectAnalyticsService(AnalyticsEventService instance) {
            AnalyticsEventService_MembersInjector.injectLuxeServices(
                    instance, AppComponent2.this.restClient.get());
            AnalyticsEventService_MembersInjector.injectAuthManager(
                    instance, AppComponent2.this.authManager.get());
            AnalyticsEventService_MembersInjector.injectAnalyticsManager(
                    instance, AppComponent2.this.analyticsCollector.get());
            return instance;
        }

        @Override
        public void inject(AnalyticsEventService instance) {
            injectAnalyticsService(instance);
        }
    }

    /**
     * Factory mapped to AnalyticsEventService.class. It rejects a null service and creates a fresh
     * injector for each call.
     */
    private final class AnalyticsEventServiceBuilder
            implements AnalyticsEventServiceInjector.Builder {

        @Override
        public AnalyticsEventServiceInjector create(AnalyticsEventService service) {
            Preconditions.checkNotNull(service);
            return new AnalyticsEventServiceComponentImpl(service);
        }
    }

    /**
     * Injector for one LuxeFCMService. LuxeFCMServiceSubcomponentFactory below creates it.
     */
    private final class AlbumInfoComponentImpl
            implements app.dravano.main.LuxeFCMServiceInjector {

        private AlbumInfoComponentImpl(LuxeFCMService service) {
        }

        /**
         * Sets playback preferences, the AuthManager and the NotificationManager through the
         * static helpers of the ma.data.fcm LuxeFCMServiceInjector. These helpers share a simple
         * name with the interface implemented here, hence the full package names.
         */
        private LuxeFCMService injectMembers(LuxeFCMService instance) {
            app.dravano.ma.data.fcm.LuxeFCMServiceInjector.injectPreferences(
                    instance, AppComponent2.this.appSettings.get());
            app.dravano.ma.data.fcm.LuxeFCMServiceInjector.injectAuthManager(
                    instance, AppComponent2.this.authManager.get());
            app.dravano.ma.data.fcm.LuxeFCMServiceInjector.injectNotificationManager(
                    instance, AppComponent2.this.notificationManager.get());
            return instance;
        }

        @Override
        public void inject(LuxeFCMService instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory stored in luxeFcmServiceProvider. A null service fails with NullPointerException,
     * and otherwise a new AlbumInfoComponentImpl is returned.
     */
    private final class LuxeFCMServiceSubcomponentFactory
            implements app.dravano.main.LuxeFCMServiceInjector.Builder {

        @Override
        public app.dravano.main.LuxeFCMServiceInjector create(LuxeFCMService service) {
            Preconditions.checkNotNull(service);
            return new AlbumInfoComponentImpl(service);
        }
    }

    /**
     * Injector for one FCMRegisterService. It shares its simple name with the app.dravano.main
     * interface it implements and with the ma.data.fcm helper class, so both of those are written
     * with their packages.
     */
    private final class FcmRegisterServiceInjector
            implements app.dravano.main.FCMRegisterServiceInjector {

        private FcmRegisterServiceInjector(FCMRegisterService service) {
        }

        /**
         * Sets the AuthManager, the playback preferences and the LuxeServices client, in that
         * order. Each value is taken from the outer providers when inject is called.
         */
        private FCMRegisterService injectMembers(FCMRegisterService instance) {
            app.dravano.ma.data.fcm.FCMRegisterServiceInjector.injectAuthManager(
                    instance, AppComponent2.this.authManager.get());
            app.dravano.ma.data.fcm.FCMRegisterServiceInjector.injectPreferences(
                    instance, AppComponent2.this.appSettings.get());
            app.dravano.ma.data.fcm.FCMRegisterServiceInjector.injectApiClient(
                    instance, AppComponent2.this.restClient.get());
            return instance;
        }

        @Override
        public void inject(FCMRegisterService instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory mapped to FCMRegisterService.class. Each call checks for null and returns a new
     * FcmRegisterServiceInjector.
     */
    private final class FCMRegisterServiceBuilder
            implements app.dravano.main.FCMRegisterServiceInjector.Builder {

        @Override
        public app.dravano.main.FCMRegisterServiceInjector create(FCMRegisterService service) {
            Preconditions.checkNotNull(service);
            return new FcmRegisterServiceInjector(service);
        }
    }

    /**
     * Injector for one LuxeMediaButtonReceiver.
     */
    private final class LuxeMediaButtonReceiverSubcomponent
            implements app.dravano.main.LuxeMediaButtonReceiverInjector {

        private LuxeMediaButtonReceiverSubcomponent(LuxeMediaButtonReceiver receiver) {
        }

        /**
         * Gives the receiver its MediaSessionProvider and PlayerTypeStore through
         * ma.dravano.player.ReceiverInjector.
         */
        private LuxeMediaButtonReceiver injectLuxeMediaButtonReceiver(
                LuxeMediaButtonReceiver instance) {
            ma.dravano.player.ReceiverInjector.injectMediaSessionProvider(
                    instance, AppComponent2.this.audioFocus.get());
            ma.dravano.player.ReceiverInjector.injectPlayerTypeStore(
                    instance, AppComponent2.this.mediaPlayerProvider.get());
            return instance;
        }

        @Override
        public void inject(LuxeMediaButtonReceiver instance) {
            injectLuxeMediaButtonReceiver(instance);
        }
    }

    /**
     * Factory mapped to LuxeMediaButtonReceiver.class. A null receiver throws before any injector
     * is made.
     */
    private final class MediaButtonReceiverInjectorFactory
            implements app.dravano.main.LuxeMediaButtonReceiverInjector.Builder {

        @Override
        public app.dravano.main.LuxeMediaButtonReceiverInjector create(
                LuxeMediaButtonReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new LuxeMediaButtonReceiverSubcomponent(receiver);
        }
    }

    /**
     * Injector for one RadioControlBroadcastReceiver. Its only dependency is RadioPreferences.
     */
    private final class RadioControlReceiverComponent
            implements app.dravano.main.RadioControlBroadcastReceiverInjector {

        private RadioControlReceiverComponent(RadioControlBroadcastReceiver receiver) {
        }

        /**
         * Reads RadioPreferences from the mediaProvider field and passes it to the receiver's
         * setter.
         */
        private RadioControlBroadcastReceiver injectMembers(RadioControlBroadcastReceiver instance) {
            ma.dravano.player.RadioControlReceiverInjector.injectRadioPreferences(
                    instance, AppComponent2.this.mediaProvider.get());
            return instance;
        }

        @Override
        public void inject(RadioControlBroadcastReceiver instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory mapped to RadioControlBroadcastReceiver.class. Each call returns a separate
     * injector.
     */
    private final class RadioControlReceiverInjectorFactory
            implements app.dravano.main.RadioControlBroadcastReceiverInjector.Builder {

        @Override
        public app.dravano.main.RadioControlBroadcastReceiverInjector create(
                RadioControlBroadcastReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new RadioControlReceiverComponent(receiver);
        }
    }

    /**
     * Injector for one SessionExpiredReceiver. It sets only the AuthManager.
     */
    private final class SessionExpiredReceiverComponent
            implements app.dravano.main.SessionExpiredReceiverInjector {

        private SessionExpiredReceiverComponent(SessionExpiredReceiver receiver) {}

        private SessionExpiredReceiver injectMembers(SessionExpiredReceiver instance) {
            SessionExpiredReceiver_MembersInjector.injectAuthManager(
                    instance, AppComponent2.this.authManager.get());
            return instance;
        }

        @Override
        public void inject(SessionExpiredReceiver instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory mapped to SessionExpiredReceiver.class. It rejects null before creating the
     * injector.
     */
    private final class SessionExpiredReceiverInjectorFactory
            implements app.dravano.main.SessionExpiredReceiverInjector.Builder {

        @Override
        public app.dravano.main.SessionExpiredReceiverInjector create(
                SessionExpiredReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new SessionExpiredReceiverComponent(receiver);
        }
    }

    /**
     * Injector for one InstallReferrerReceiver. It sets only the playback preferences.
     */
    private final class InstallReferrerReceiverComponent
            implements app.dravano.main.InstallReferrerReceiverInjector {

        private InstallReferrerReceiverComponent(InstallReferrerReceiver receiver) {
        }

        /**
         * Passes PlaybackPreferences from appSettings to the receiver's LuxePreferences setter.
         */
        private InstallReferrerReceiver injectMembers(InstallReferrerReceiver instance) {
            app.dravano.ma.receiver.InstallReferrerReceiverInjector.injectLuxePreferences(
                    instance, AppComponent2.this.appSettings.get());
            return instance;
        }

        @Override
        public void inject(InstallReferrerReceiver instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory mapped to InstallReferrerReceiver.class. It checks the receiver for null, then wraps
     * it in a new injector.
     */
    private final class InstallReferrerReceiverInjectorFactory
            implements app.dravano.main.InstallReferrerReceiverInjector.Builder {

        @Override
        public app.dravano.main.InstallReferrerReceiverInjector create(
                InstallReferrerReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new InstallReferrerReceiverComponent(receiver);
        }
    }

    /**
     * Per-activity component for AudioEqualizerActivity. It extends the shared dispatch table with
     * EqualizerFragment, so that fragment is injected only through the dispatcher given to this
     * activity.
     */
    private final class AudioEqualizerComponent implements AudioEqualizerActivityInjector {

        /**
         * Value stored under EqualizerFragment.class in this component's map. It is set in
         * initialize, which the constructor calls before the component can be used.
         */
        private Provider<EqualizerContract.ContractView> audioEffectBuilderProvider;

        private AudioEqualizerComponent(AudioEqualizerActivity activity) {
            initialize(activity);
        }

        /**
         * Builds a new DispatchingAndroidInjector from a freshly built map each time it is called.
         * The second, string-keyed map is empty, so lookup uses only the exact runtime class of
         * the object being injected. A class absent from the map, such as TrackDescriptionFragment
         * here, cannot be injected through this dispatcher.
         */
        private DispatchingAndroidInjector<Object> membersInjector() {

            return DispatchingAndroidInjector_Factory.newInstance(
                    providerMap(), Collections.emptyMap());
        }

        // Injector factories for every injectable Android class, plus this activity's fragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap() {
            // The capacity of 38 matches the entries put below: 24 activities, 4 receivers, 8
            // services and 1 widget provider come from the outer component, making 37, plus this
            // activity's EqualizerFragment. The raw Map cast lets provider fields of different
            // Builder types share one map value type.
            return (Map) MapBuilder.newMapBuilder(38)
                    .put(LoginActivity.class, AppComponent2.this.loginActivityProvider)
                    .put(
                            SessionExpiredDialogActivity.class,
                            AppComponent2.this.sessionExpiredDialogProvider)
                    .put(
                            AccountInactiveDialogActivity.class,
                            AppComponent2.this.accountInactiveDialogProvider)
                    .put(AppUpdateDialogActivity.class, AppComponent2.this.appUpdateDialogProvider)
                    .put(ServerSettingActivity.class, AppComponent2.this.serverSettingProvider)
                    .put(IntroActivity.class, AppComponent2.this.introActivityProvider)
                    .put(DashboardActivity.class, AppComponent2.this.dashboardActivityProvider)
                    .put(UpdateProfileActivity.class, AppComponent2.this.updateProfileProvider)
                    .put(ReactActivity.class, AppComponent2.this.reactActivityProvider)
                    .put(TrackInfoActivity.class, AppComponent2.this.trackInfoActivityProvider)
                    .put(PlaylistInfoActivity.class, AppComponent2.this.playlistInfoActivityProvider)
                    .put(AlbumInfoActivity.class, AppComponent2.this.albumInfoActivityProvider)
                    .put(ShowInfoActivity.class, AppComponent2.this.showInfoActivityProvider)
                    .put(RadioInfoActivity.class, AppComponent2.this.radioInfoActivityProvider)
                    .put(LoginPromptActivity.class, AppComponent2.this.loginPromptActivityProvider)
                    .put(SharingActivity.class, AppComponent2.this.sharingActivityProvider)
                    .put(WhatsNewDialogActivity.class, AppComponent2.this.whatsNewDialogProvider)
                    .put(
                            UserPlaylistInfoActivity.class,
                            AppComponent2.this.userPlaylistInfoProvider)
                    .put(QuestionActivity.class, AppComponent2.this.questionActivityProvider)
                    .put(SettingActivity.class, AppComponent2.this.settingActivityProvider)
                    .put(SearchingActivity.class, AppComponent2.this.searchingActivityProvider)
                    .put(
                            EmailVerificationActivity.class,
                            AppComponent2.this.emailVerificationProvider)
                    .put(TrackDescriptionActivity.class, AppComponent2.this.trackDescriptionProvider)
                    .put(AudioEqualizerActivity.class, AppComponent2.this.audioEqualizerProvider)
                    .put(InstallReferrerReceiver.class, AppComponent2.this.installReferrerReceiverProvider)
                    .put(SessionExpiredReceiver.class, AppComponent2.this.sessionExpiredReceiverProvider)
                    .put(RadioControlBroadcastReceiver.class, AppComponent2.this.radioControlReceiverProvider)
                    .put(LuxeMediaButtonReceiver.class, AppComponent2.this.mediaButtonReceiverProvider)
                    .put(FCMRegisterService.class, AppComponent2.this.fcmRegisterServiceProvider)
                    .put(LuxeFCMService.class, AppComponent2.this.luxeFcmServiceProvider)
                    .put(AnalyticsEventService.class, AppComponent2.this.analyticsEventServiceProvider)
                    .put(AutoService.class, AppComponent2.this.autoServiceProvider)
                    .put(RadioService.class, AppComponent2.this.radioServiceProvider)
                    .put(TrackPlayerService.class, AppComponent2.this.trackPlayerServiceProvider)
                    .put(AdvertisementService.class ,AppComponent2.this.advertisementServiceProvider)
                    .put(TrackDownloadService.class, AppComponent2.this.trackDownloadServiceProvider)
                    .put(LuxeWidgetProvider.class, AppComponent2.this.widgetProviderProvider)
                    .put(EqualizerFragment.class, audioEffectBuilderProvider)
                    .build();
        }

        /**
         * Creates the fragment-builder provider. This has to happen before providerMap is built,
         * otherwise the EqualizerFragment entry would hold null.
         */
        private void initialize(AudioEqualizerActivity activity) {

            // Returns a new AudioEffectSubcomponentBuilder on every get(). The builder holds no
            // state, so separate instances behave the same.
            this.audioEffectBuilderProvider =
                    new Provider<EqualizerContract.ContractView>() {

                        @Override
                        public EqualizerContract.ContractView get() {
                            return new AudioEffectSubcomponentBuilder();
                        }
                    };
        }

        /**
         * Builds the dispatcher and hands it to the activity through SwipeBackBinder.setInjector.
         * This is the only place the fragment-aware map reaches the activity.
         */
        private AudioEqualizerActivity injectActivity(AudioEqualizerActivity instance) {
            SwipeBackBinder.setInjector(instance, membersInjector());
            return instance;
        }

        @Override
        public void inject(AudioEqualizerActivity activity) {
            injectActivity(activity);
        }

        /**
         * Factory for EqualizerFragment injectors. A null fragment throws NullPointerException.
         */
        private final class AudioEffectSubcomponentBuilder
                implements EqualizerContract.ContractView {

            @Override
            public EqualizerContract create(
                    EqualizerFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AudioEffectSubcomponent(fragment);
            }
        }

        /**
         * Injector for one EqualizerFragment. The fragment given to the constructor is not kept.
         */
        private final class AudioEffectSubcomponent
                implements EqualizerContract {

            private AudioEffectSubcomponent(EqualizerFragment fragment) {
            }

            /**
             * Builds a new EqualizerPresenter on each call, so each injected fragment gets its own
             * presenter. The arguments are AudioFilterEffects, EventBus and EqualizerPreferences,
             * in that order, each read from the outer providers.
             */
            private EqualizerPresenter createDependencies() {
                return new EqualizerPresenter(
                        AppComponent2.this.downloadStore.get(), AppComponent2.this.eventBus.get(),
                        AppComponent2.this.cursorProvider.get());
            }

            /**
             * Sets the new presenter on the fragment through PresenterInjector.
             */
            private EqualizerFragment injectFragment(EqualizerFragment instance) {
                PresenterInjector.injectPresenter(
                        instance, createDependencies());
                return instance;
            }

            @Override
            public void inject(EqualizerFragment fragment) {
                injectFragment(fragment);
            }
        }
    }

    /**
     * Factory mapped to AudioEqualizerActivity.class. Each call creates a new
     * AudioEqualizerComponent and so a new fragment-builder provider.
     */
    private final class AudioEqualizerActivityFactory
            implements AudioEqualizerActivityInjector.Builder {

        @Override
        public AudioEqualizerActivityInjector create(AudioEqualizerActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AudioEqualizerComponent(activity);
        }
    }

    /**
     * Per-activity component for TrackDescriptionActivity. It keeps providers for the fragment
     * builder, the activity itself and a cached Track. All of its fragments reach it through the
     * dispatcher set in injectActivity.
     */
    private final class TrackDescriptionComponentImpl implements TrackDescriptionActivityInjector {

        /**
         * Value stored under TrackDescriptionFragment.class in this component's map. It is
         * assigned in initialize.
         */
        private Provider<TrackDescriptionFragmentSubcomponent.TrackDescriptionFragmentSubcomponentBuilder>
                trackDescriptionFragmentBuilderProvider;

        /**
         * Always yields the exact activity this component was created for.
         */
        private Provider<TrackDescriptionActivity> trackDescriptionActivityProvider;

        /**
         * Memoized provider for the Track. Every TrackDescriptionPresenter built here receives the
         * same object.
         */
        private Provider<Track> trackProvider;

        private TrackDescriptionComponentImpl(TrackDescriptionActivity activity) {
            initialize(activity);
        }

        /**
         * Creates a new class-keyed dispatcher on each call, with an empty string-keyed map. Only
         * classes present in providerMap can be injected through it.
         */
        private DispatchingAndroidInjector<Object> membersInjector() {

            return DispatchingAndroidInjector_Factory.newInstance(
                    providerMap(), Collections.emptyMap());
        }

        // Injector factories for every injectable Android class, plus this activity's fragment.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap() {
            // Holds 38 entries: the same 37 shared injector providers as the equalizer component,
            // plus TrackDescriptionFragment in place of EqualizerFragment.
            return (Map) MapBuilder.newMapBuilder(38)
                    .put(LoginActivity.class, AppComponent2.this.loginActivityProvider)
                    .put(
                            SessionExpiredDialogActivity.class,
                            AppComponent2.this.sessionExpiredDialogProvider)
                    .put(
                            AccountInactiveDialogActivity.class,
                            AppComponent2.this.accountInactiveDialogProvider)
                    .put(AppUpdateDialogActivity.class, AppComponent2.this.appUpdateDialogProvider)
                    .put(ServerSettingActivity.class, AppComponent2.this.serverSettingProvider)
                    .put(IntroActivity.class, AppComponent2.this.introActivityProvider)
                    .put(DashboardActivity.class, AppComponent2.this.dashboardActivityProvider)
                    .put(UpdateProfileActivity.class, AppComponent2.this.updateProfileProvider)
                    .put(ReactActivity.class, AppComponent2.this.reactActivityProvider)
                    .put(TrackInfoActivity.class, AppComponent2.this.trackInfoActivityProvider)
                    .put(PlaylistInfoActivity.class, AppComponent2.this.playlistInfoActivityProvider)
                    .put(AlbumInfoActivity.class, AppComponent2.this.albumInfoActivityProvider)
                    .put(ShowInfoActivity.class, AppComponent2.this.showInfoActivityProvider)
                    .put(RadioInfoActivity.class, AppComponent2.this.radioInfoActivityProvider)
                    .put(LoginPromptActivity.class, AppComponent2.this.loginPromptActivityProvider)
                    .put(SharingActivity.class, AppComponent2.this.sharingActivityProvider)
                    .put(WhatsNewDialogActivity.class, AppComponent2.this.whatsNewDialogProvider)
                    .put(
                            UserPlaylistInfoActivity.class,
                            AppComponent2.this.userPlaylistInfoProvider)
                    .put(QuestionActivity.class, AppComponent2.this.questionActivityProvider)
                    .put(SettingActivity.class, AppComponent2.this.settingActivityProvider)
                    .put(SearchingActivity.class, AppComponent2.this.searchingActivityProvider)
                    .put(
                            EmailVerificationActivity.class,
                            AppComponent2.this.emailVerificationProvider)
                    .put(TrackDescriptionActivity.class, AppComponent2.this.trackDescriptionProvider)
                    .put(AudioEqualizerActivity.class, AppComponent2.this.audioEqualizerProvider)
                    .put(InstallReferrerReceiver.class, AppComponent2.this.installReferrerReceiverProvider)
                    .put(SessionExpiredReceiver.class, AppComponent2.this.sessionExpiredReceiverProvider)
                    .put(RadioControlBroadcastReceiver.class, AppComponent2.this.radioControlReceiverProvider)
                    .put(LuxeMediaButtonReceiver.class, AppComponent2.this.mediaButtonReceiverProvider)
                    .put(FCMRegisterService.class, AppComponent2.this.fcmRegisterServiceProvider)
                    .put(LuxeFCMService.class, AppComponent2.this.luxeFcmServiceProvider)
                    .put(AnalyticsEventService.class, AppComponent2.this.analyticsEventServiceProvider)
                    .put(AutoService.class, AppComponent2.this.autoServiceProvider)
                    .put(RadioService.class, AppComponent2.this.radioServiceProvider)
                    .put(TrackPlayerService.class, AppComponent2.this.trackPlayerServiceProvider)
                    .put(AdvertisementService.class ,AppComponent2.this.advertisementServiceProvider)
                    .put(TrackDownloadService.class, AppComponent2.this.trackDownloadServiceProvider)
                    .put(LuxeWidgetProvider.class, AppComponent2.this.widgetProviderProvider)
                    .put(TrackDescriptionFragment.class, trackDescriptionFragmentBuilderProvider)
                    .build();
        }

        /**
         * Order matters here. The activity provider must exist before trackProvider is built from
         * it, and both must be set before the constructor returns so that membersInjector and the
         * fragment injectors never see null fields.
         */
        private void initialize(TrackDescriptionActivity activity) {

            // Returns a new, stateless TrackDescriptionSubcomponentBuilder on each get().
            this.trackDescriptionFragmentBuilderProvider =
                    new Provider<
                            TrackDescriptionFragmentSubcomponent
                                    .TrackDescriptionFragmentSubcomponentBuilder>() {

                        @Override
                        public TrackDescriptionFragmentSubcomponent
                                    .TrackDescriptionFragmentSubcomponentBuilder
                                get() {
                            return new TrackDescriptionSubcomponentBuilder();
                        }
                    };

            // InstanceFactory wraps the already-created activity, so the track factory receives
            // this activity rather than a new one.
            this.trackDescriptionActivityProvider =
                    InstanceFactory.create(activity);

            // The track is taken once from the activity and shared by its fragments.
            this.trackProvider = DoubleCheck.provider(TrackFactory.provideTrack(trackDescriptionActivityProvider));
        }

        /**
         * Hands the fragment-aware dispatcher to the activity through SwipeBackBinder, the same
         * way the equalizer component does.
         */
        private TrackDescriptionActivity injectActivity(TrackDescriptionActivity instance) {
            SwipeBackBinder.setInjector(instance, membersInjector());
            return instance;
        }

        @Override
        public void inject(TrackDescriptionActivity activity) {
            injectActivity(activity);
        }

        /**
         * Factory for TrackDescriptionFragment injectors. A null fragment fails the precondition.
         */
        private final class TrackDescriptionSubcomponentBuilder
                implements TrackDescriptionFragmentSubcomponent
                        .TrackDescriptionFragmentSubcomponentBuilder {

            @Override
            public TrackDescriptionFragmentSubcomponent create(
                    TrackDescriptionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TrackDescriptionSubcomponent(fragment);
            }
        }

        /**
         * Injector for one TrackDescriptionFragment. It uses the enclosing component's
         * trackProvider.
         */
        private final class TrackDescriptionSubcomponent
                implements TrackDescriptionFragmentSubcomponent {

            private TrackDescriptionSubcomponent(TrackDescriptionFragment fragment) {
            }

            /**
             * Creates a fresh presenter per injection. Because trackProvider is a DoubleCheck, the
             * first fragment injection computes the Track, and later fragments in the same
             * activity reuse that object.
             */
            private TrackDescriptionPresenter createDependencies() {
                return new TrackDescriptionPresenter(trackProvider.get());
            }

            /**
             * Sets the new presenter on the fragment through
             * TrackDescriptionFragmentMembersInjector.
             */
            private TrackDescriptionFragment injectFragment(TrackDescriptionFragment instance) {
                TrackDescriptionFragmentMembersInjector.injectPresenter(
                        instance, createDependencies());
                return instance;
            }

            @Override
            public void inject(TrackDescriptionFragment fragment) {
                injectFragment(fragment);
            }
        }
    }

}
