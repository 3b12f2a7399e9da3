package app.dravano.main;

// Pieces of the app component (AppComponent2.java) whose classes are not in the build yet: the
// activities and the push-message service. Each moves back into AppComponent2.java, wired to its
// navigation.*ActivityInjector or main.*Injector, when its class comes into the build. The Android
// Auto fields here are not needed: AppComponent2 builds Auto's tab providers inline. Out of the
// build, like the other copies.

import app.dravano.browser.CoverBrowser;
import app.dravano.browser.LibraryMediaTree;
import app.dravano.browser.PodcastTabProvider;
import app.dravano.browser.RadioTabProvider;
import android.content.SharedPreferences;

import app.dravano.ma.data.prefs.TabClickCounter;
import app.dravano.ma.data.fcm.LuxeFCMService;
import app.dravano.ma.data.fcm.LuxeFCMService_MembersInjector;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.model.User;

public final class AppComponent2 implements AppComponent {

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
    private Provider<PodcastTabProvider> podcastTabProvider;
    private Provider<LibraryMediaTree> libraryMediaTreeProvider;
    /**
     * Supplies the user state that every LoginPromptPresenter built in this component receives.
     */
    private Provider<l.a.a.d.d_2> userStateProvider;
    private Provider<CoverBrowser> coverBrowserProvider;
    private Provider<List<MediaItemProvider>> autoItemsProvider;
    /**
     * This component keeps several OkHttp client providers, each meant for a different use: auto,
     * download, auth, socket, server and api. The name tells which consumer a given client is for.
     */
    private Provider<n.x> autoOkHttpClientProvider;
    private Provider<LuxeFCMServiceComponent.Factory> luxeFCMServiceComponentFactoryProvider;
    private Provider<f.b.a.b.n1.w.b> autoHttpDataSourceFactoryProvider;
    private Provider<f.b.a.b.n1.k_2.a> autoDataSourceFactoryProvider;
    private Provider<AutoServiceComponent.Factory> autoServiceComponentFactoryProvider;
    private Provider<CoverBrowserServiceComponent.Factory> coverBrowserServiceComponentFactoryProvider;
    private Provider<LoginActivityComponent.Factory> loginActivityComponentFactoryProvider;
    private Provider<RadioInfoActivityComponent.Factory> radioInfoActivityComponentFactoryProvider;
    private Provider<AccountInactiveDialogActivityComponent.Factory> accountInactiveDialogActivityComponentFactoryProvider;
    private Provider<AudioEqualizerActivityComponent.Factory> audioEqualizerActivityComponentFactoryProvider;
    private Provider<EmailVerificationActivityComponent.Factory> emailVerificationActivityComponentFactoryProvider;
    private Provider<SettingActivityComponent.Factory> settingActivityComponentFactoryProvider;
    private Provider<DashboardActivityComponent.Factory> dashboardActivityComponentFactoryProvider;
    private Provider<ServerSettingActivityComponent.Factory> serverSettingActivityComponentFactoryProvider;
    private Provider<QuestionActivityComponent.Factory> questionActivityComponentFactoryProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<SearchingActivityComponent.Factory> searchingActivityComponentFactoryProvider;
    private Provider<IntroActivityComponent.Factory> introActivityComponentFactoryProvider;
    /**
     * The audio session id is provided as a boxed Integer.
     */
    private Provider<Integer> audioSessionIdProvider;
    private Provider<AlbumInfoActivityComponent.Factory> albumInfoActivityComponentFactoryProvider;
    private Provider<LiveBroadcastPresenter> liveBroadcastPresenterProvider;
    private Provider<ReactActivityComponent.Factory> reactActivityComponentFactoryProvider;
    private Provider<PlaylistInfoActivityComponent.Factory> playlistInfoActivityComponentFactoryProvider;
    private Provider<TabClickCounter> tabClickCounterProvider;
    private Provider<LoginPromptActivityComponent.Factory> loginPromptActivityComponentFactoryProvider;
    private Provider<TrackInfoActivityComponent.Factory> trackInfoActivityComponentFactoryProvider;
    private Provider<User> userProvider;
    private Provider<WhatsNewDialogActivityComponent.Factory> whatsNewDialogActivityComponentFactoryProvider;
    private Provider<f.b.a.b.n1.w.b> videoDataSourceFactoryProvider;
    private Provider<UserPlaylistInfoActivityComponent.Factory> userPlaylistInfoActivityComponentFactoryProvider;
    private Provider<SharingActivityComponent.Factory> sharingActivityComponentFactoryProvider;
    private Provider<VideoPlaybackController> videoPlaybackControllerProvider;
    private Provider<TrackDescriptionActivityComponent.Factory> trackDescriptionActivityComponentFactoryProvider;
    private Provider<ShowInfoActivityComponent.Factory> showInfoActivityComponentFactoryProvider;
    private Provider<SessionExpiredDialogActivityComponent.Factory> sessionExpiredDialogActivityComponentFactoryProvider;
    private Provider<UpdateProfileActivityComponent.Factory> updateProfileActivityComponentFactoryProvider;
    private Provider<SharedPreferences> tabClickSharedPreferencesProvider;
    private Provider<AppUpdateDialogActivityComponent.Factory> appUpdateDialogActivityComponentFactoryProvider;
    private Provider<RadioTabProvider> radioTabProvider;
}
