/*
 * Tests AutoService as a media browser over a StubServer's catalogue, through a MediaBrowserCompat
 * bound to the service inside Robolectric. setUp builds the same network and auth objects the app
 * uses, then four tab providers (radio, podcast, cover, library) that share one
 * MediaSessionProvider, PlaybackController and RadioPlayerController. The app's injector hands the
 * providers, AuthManager and session provider to the service before it is created and bound. Tests
 * log in, connect, read tabs through children, and start playback by calling the session callbacks
 * directly, then check what the controllers are playing.
 */
package ma.dravano.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.media.MediaBrowserService;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.dravano.browser.CoverBrowserFactory;
import app.dravano.browser.LibraryMediaTreeFactory;
import app.dravano.browser.PodcastTabProvider_Factory;
import app.dravano.browser.RadioTabProvider_Factory;
import app.dravano.ma.data.prefs.ServerPreferences;
import app.dravano.main.R;
import app.dravano.mobile.config.ApiUrlProvider;
import app.dravano.mobile.config.ServerUrls;

import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthService;
import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.auth.TokenStorage;
import ma.dravano.auth.UserStorage;
import ma.dravano.model.LoginRequest;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlaybackEngineFactory;
import ma.dravano.player.PlayerTestApp;
import ma.dravano.player.PlayerTestGraph;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.RadioService;
import ma.dravano.player.shows.ShowRepositoryFactory;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** Android Auto browsing the stand-in server's catalogue through AutoService, and playing from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTestApp.class)
public class AutoServiceTest {
    private StubServer server;
    private PlayerTestGraph graph;
    private AuthManager authManager;
    private PlaybackController playback;
    private RadioPlayerController radio;
    private MediaSessionProvider sessions;
    private ServiceController<AutoService> service;
    private MediaBrowserCompat browser;

    @Before
    public void setUp() throws Exception {
        // Results reach AutoService on the thread that loaded them, as login does for the test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        graph = new PlayerTestGraph();
        PlayerTestApp app = (PlayerTestApp) graph.app;
        ServerPreferences serverPreferences = new ServerPreferences(app.getSharedPreferences("debug", Context.MODE_PRIVATE));
        serverPreferences.setApiServerUrl(server.getApiUrl());
        serverPreferences.setServerType(3);
        String apiUrl = ApiUrlProvider.create(new ServerUrls(serverPreferences)).get();

        SharedPreferences authPreferences = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        NetworkModule network = new NetworkModule();
        // A one-element array lets the supplier lambda reach the auth service that is only
        // assigned after the manager exists, since captured locals must be effectively final.
        AuthService[] authService = new AuthService[1];
        authManager = new AuthManager(app, authPreferences, new TokenStorage(authPreferences), () -> authService[0],
                new UserStorage(authPreferences, new Gson()));
        authService[0] = network.provideAuthService(network.provideRetrofit(
                new OkHttpClient.Builder().addInterceptor(new AuthTokenInterceptor(authManager)).build(), apiUrl));
        // All tab providers share this one LuxeServices instance, whose client adds
        // AuthInterceptor so catalogue calls carry the logged-in session.
        LuxeServices luxeServices = network.provideLuxeServices(network.provideRetrofit(
                new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(app, authManager)).build(), apiUrl));

        // The Auto wiring of the app component: one session provider shared by the tabs and the service.
        sessions = PlaybackEngineFactory.create(() -> app).get();
        playback = graph.newPlaybackController();
        radio = graph.newRadioPlayerController();
        // The providers are listed in the same order as the root children asserted in the first
        // test: radio, podcast, cover, library.
        List<MediaItemProvider> providers = MediaItemProvidersFactory.create(
                RadioTabProvider_Factory.create(() -> app, ShowRepositoryFactory.create(() -> luxeServices,
                        () -> luxeServices, () -> graph.radioPreferences), () -> sessions, () -> radio),
                PodcastTabProvider_Factory.create(() -> app, () -> luxeServices, () -> sessions, () -> luxeServices,
                        () -> playback),
                CoverBrowserFactory.create(() -> app, () -> luxeServices, () -> playback, () -> luxeServices, () -> sessions),
                LibraryMediaTreeFactory.create(() -> app, () -> luxeServices, () -> luxeServices, () -> authManager,
                        () -> sessions, () -> playback)).get();
        // The injector is set before buildService, so the AutoService instance it receives gets
        // the shared providers, AuthManager and session provider.
        app.injector = instance -> {
            AutoServiceInjector.injectMediaItemProviders((AutoService) instance, providers);
            AutoServiceInjector.injectAuthManager((AutoService) instance, authManager);
            AutoServiceInjector.injectMediaSessionProvider((AutoService) instance, sessions);
        };
        service = Robolectric.buildService(AutoService.class).create();
        ComponentName component = new ComponentName(app, AutoService.class);
        // Registers the service's binder for this component, so the browser's bind request is
        // answered by the onBind result for the media browser action.
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                service.get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        // The browser carries no root hints, which is why the null is passed.
        browser = new MediaBrowserCompat(app, component, new MediaBrowserCompat.ConnectionCallback(), null);
    }

    @After
    public void tearDown() {
        // The browser is disconnected before the service is destroyed, and the server is stopped
        // only after that.
        browser.disconnect();
        service.destroy();
        server.stop();
        RxAndroidPlugins.reset();
    }

    private void login() {
        authManager.login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    /** Runs the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each moving the main looper by 10 ms and sleeping 10 ms of real
        // time, so a condition gets roughly 5 seconds before the final assertion fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The children Auto is given for a parent id, as media ids and titles; null when refused. */
    private List<String> children(String parentId) throws InterruptedException {
        // The callback adds exactly one entry, a list of "mediaId title" strings or null on error,
        // so the wait below ends on either outcome.
        List<List<String>> loaded = new ArrayList<>();
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> items) {
                List<String> names = new ArrayList<>();
                for (MediaBrowserCompat.MediaItem item : items) {
                    names.add(item.getMediaId() + " " + item.getDescription().getTitle());
                }
                loaded.add(names);
            }

            @Override
            public void onError(String id) {
                loaded.add(null);
            }
        });
        await(() -> !loaded.isEmpty());
        // Unsubscribing stops a later load for the same parent from adding to a list that is no
        // longer read.
        browser.unsubscribe(parentId);
        return loaded.get(0);
    }

    /**
     * Robolectric's MediaSession passes no controller command on, so the command goes to the session
     * callbacks the way MediaSessionProvider's dispatcher hands it on.
     */
    private void playFromMediaId(String mediaId) {
        // Each callback registered on the shared provider gets the command, as a real controller
        // command would reach them.
        for (MediaSessionCompat.Callback callback : sessions.getCallbacks()) callback.onPlayFromMediaId(mediaId, null);
    }

    private void connect() throws InterruptedException {
        browser.connect();
        // Subscriptions need a connected browser, so callers wait here before asking for children.
        await(browser::isConnected);
    }

    @Test
    public void browsesTheRootAndThePodcastTabAndPlaysAnEpisode() throws Exception {
        login();
        connect();
        // The root id is fixed, and the extras advertise content-style support to Auto.
        assertEquals("rootId", browser.getRoot());
        assertTrue(browser.getExtras().getBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED"));
        assertEquals(List.of("radioTab Luxe radio", "podcastTab Podcasts", "coverTab Covers", "libraryTab Library"),
                children("rootId"));
        assertEquals(List.of("podcastTab_podcastShow_51 Morning Talk", "podcastTab_podcastShow_52 City Notes",
                "podcastTab_podcastShow_53 Behind The Song"), children("podcastTab"));
        // Episodes of show 51 come newest id first: 203, 202, then 201.
        assertEquals(List.of("podcastTab_podcastTrack_203 Studio Tour (video)",
                "podcastTab_podcastTrack_202 Episode 2: Coffee Talk", "podcastTab_podcastTrack_201 Episode 1: Early Starts"),
                children("podcastTab_podcastShow_51"));

        playFromMediaId("podcastTab_podcastTrack_202");
        assertEquals(202, playback.getCurrentTrack().getId());
        // Playing episode 202 puts it on as the current track and queues all three episodes of its
        // show.
        assertEquals(3, playback.getQueue().size());
    }

    @Test
    public void coverTabListsEachPlaylistOnceAndPlaysAPlaylistTrack() throws Exception {
        login();
        connect();
        // Each playlist id appears once, in the order 21, 22, 24, 23.
        assertEquals(List.of("coverTab_coverPlaylist_21 Sunday Covers", "coverTab_coverPlaylist_22 Harmony Hour",
                "coverTab_coverPlaylist_24 River Songs", "coverTab_coverPlaylist_23 After Midnight"), children("coverTab"));
        // Playlist 21 is expected to hold four tracks.
        assertEquals(4, children("coverTab_coverPlaylist_21").size());

        playFromMediaId("coverTab_coverTrack_104");
        assertEquals(104, playback.getCurrentTrack().getId());
        // Playing track 104 queues the four tracks of the playlist it belongs to.
        assertEquals(4, playback.getQueue().size());
    }

    @Test
    public void radioTabListsTheShowOnAirAndItsItemStartsTheLiveStream() throws Exception {
        login();
        connect();
        assertEquals(List.of("radioTab_live-streaming Live Radio"), children("radioTab"));

        // The result is discarded here; the assertion after playback expects index 0 of the next
        // call to be the RadioService start.
        graph.startedServices();
        playFromMediaId("radioTab_live-streaming");
        assertTrue(radio.isRadioActive());
        assertEquals(RadioService.class.getName(), graph.startedServices().get(0).getComponent().getClassName());
    }

    @Test
    public void loggedOutUserGetsNoItemsAndTheLoginMessage() throws Exception {
        // With no login, the browser connects, but children returns null because the tab load ends
        // in onError.
        connect();
        assertNull(children("podcastTab"));
        // The refusal is also reported on the shared session, whose playback state carries the
        // app's login message as its error.
        PlaybackStateCompat state = sessions.createSession().getController().getPlaybackState();
        assertEquals(graph.app.getString(R.string.login_message), state.getErrorMessage().toString());
        sessions.releaseSession();
    }
}
