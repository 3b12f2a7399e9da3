/*
 * Drives the podcast home and show presenters against a stub server, using Recorder proxies as
 * views and navigators. setUp points a freshly created application at the server and logs in. It
 * then builds a LuxeServices client that adds the login's access token to each request. Each test
 * attaches a presenter, runs the main looper through waitFor until a recorded callback appears,
 * and checks the recorded arguments against what api returns directly. Playback is checked through
 * the application's own playback controller, track-play preferences and video manager, which the
 * presenters share.
 */
package app.dravano.ma.ui.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.dravano.main.DravaNoApplication;
import app.dravano.ma.ui.home.DashboardNavigator;
import app.dravano.ma.ui.feed.FeedPresenter;
import app.dravano.ma.ui.podcast.show.PodcastShowPresenter;
import app.dravano.ma.ui.podcast.show.PodcastShowPresenterFactory;
import app.dravano.ma.ui.podcast.show.ShowViews;
import app.scheduler.HandlerScheduler;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.PodcastCategory;
import ma.dravano.model.PodcastInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkModule;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/**
 * The podcast home and show presenters over the app's own player, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class PodcastScreensTest {
    private StubServer server;
    private DravaNoApplication app;
    private LuxeServices api;
    private final List<String> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        // The main-thread scheduler is a trampoline only around the login, so blockingFirst can
        // finish without the looper running.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
        // The reset hands the presenters the real main-thread scheduler, whose tasks run when
        // waitFor idles the looper.
        RxAndroidPlugins.reset();
        // The token is read at request time, inside the interceptor, rather than once when the
        // client is built.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("access-token", app.getAuthManager().getAccessToken()).build())).build();
        NetworkModule network = new NetworkModule();
        api = network.provideLuxeServices(network.provideRetrofit(client, server.getApiUrl()));
    }

    @After
    public void tearDown() {
        // ProcessLifecycleOwner is process-wide, so the application is removed as an observer, not
        // left over for later tests.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    @Test
    public void homeListsTheStandInsShowsOpensOneAndPlaysATrendingEpisode() {
        Recorder view = new Recorder();
        Recorder navigator = new Recorder();
        // One Recorder backs both navigator interfaces, so its call list holds calls from either
        // of them.
        PodcastHomePresenter presenter = PodcastHomePresenterFactory.newInstance(api, api,
                navigator.as(PodcastHomePresenter.PodcastHomeNavigator.class), app.getPlaybackController(),
                new HandlerScheduler(new Handler(Looper.getMainLooper())), FirebaseAnalytics.getInstance(app), EventBus.getDefault(),
                app.getAuthManager(), app.getSocketConnection(), navigator.as(DashboardNavigator.PlaybackEventListener.class));
        presenter.attach(view.as(PodcastHomePresenter.PodcastHomeView.class));
        waitFor(() -> view.has("showPodcastInfo"));

        // args returns the arguments of the latest showPodcastInfo call.
        PodcastInfo info = (PodcastInfo) view.args("showPodcastInfo")[0];
        List<String> shows = new ArrayList<>();
        for (PodcastCategory category : info.getCategories()) {
            for (RadioShow show : category.getShows()) shows.add(category.getName() + "/" + show.getName());
        }
        List<String> expected = new ArrayList<>();
        // The expected order is Talk with shows 51 and 52, then Music Stories with show 53. The
        // names are fetched from the server, not written into the test.
        for (int id : new int[] {51, 52}) expected.add("Talk/" + api.getShow(id).blockingFirst().getName());
        expected.add("Music Stories/" + api.getShow(53).blockingFirst().getName());
        assertEquals(expected, shows);

        RadioShow first = info.getCategories().get(0).getShows().get(0);
        presenter.openShow(first);
        assertEquals(first, navigator.args("openShow")[0]);
        presenter.openSettings();
        // openSettings is expected to reach the navigator as an openSearching call.
        assertTrue(navigator.has("openSearching"));

        List<Track> trending = info.getTrendingTracks();
        // The trending list is played starting from its second entry, so that entry must become
        // the controller's current track.
        presenter.playTracks(trending, trending.get(1));
        assertEquals(trending.get(1).getId(), app.getPlaybackController().getCurrentTrack().getId());
        presenter.detach();
    }

    @Test
    public void showLoadsByIdListsItsEpisodesPlaysOneAndSendsAVideoToTheVideoPlayer() {
        Recorder view = new Recorder();
        Recorder navigator = new Recorder();
        // As the podcasts tab opens a show of its category 1: ui source type 4, id 1.
        PodcastShowPresenter presenter = PodcastShowPresenterFactory.create(api, null, 1, 4,
                app.getPlaybackController(), 52, navigator.as(PodcastHomePresenter.PodcastHomeNavigator.class),
                FirebaseAnalytics.getInstance(app), app.getDownloadTracker(),
                navigator.as(FeedPresenter.FeedNavigator.class), app.getVideoPlaybackManager(), EventBus.getDefault());
        // The view goes through ShowViews, in the show package, because its type cannot be named
        // from here.
        ShowViews.attach(presenter, view);
        // Only updateTracks is awaited; the showShow read below must already be recorded by then,
        // as args fails for a name never called.
        waitFor(() -> view.has("updateTracks"));

        assertEquals(api.getShow(52).blockingFirst().getName(), ((RadioShow) view.args("showShow")[0]).getName());
        @SuppressWarnings("unchecked")
        List<Track> episodes = (List<Track>) view.args("updateTracks")[0];
        List<Integer> ids = new ArrayList<>();
        for (Track track : episodes) ids.add(track.getId());
        List<Integer> expected = new ArrayList<>();
        // The ids must match, in order, the server's answer to the same show with arguments 0 and
        // 30.
        for (Track track : api.getPodcastTracks(52, 0, 30).blockingFirst()) expected.add(track.getId());
        assertEquals(expected, ids);

        // audio ends up as the first audio episode and video as the last video episode.
        Track audio = null, video = null;
        for (Track track : episodes) {
            if (track.isAudio() && audio == null) audio = track;
            if (track.isVideo()) video = track;
        }
        presenter.playFromShow(java.util.Collections.singletonList(audio), audio);
        assertEquals(audio.getId(), app.getPlaybackController().getCurrentTrack().getId());
        assertEquals(audio, view.args("showTrackDetails")[0]);
        TrackPlaySource source = app.getTrackPlayerPreferences().getTrackPlaySource();
        // The play source keeps UI source 4 and id 1, as given to the factory, and play source
        // type 9 with the show's id 52.
        assertEquals(List.of(4, 1, 9, 52), List.of(source.getUiSourceType(), source.getUiSourceId(), source.getPlaySourceType(), source.getPlaySourceId()));

        ShowViews.playVideos(presenter, java.util.Collections.singletonList(video), video);
        // Video goes to the video playback manager, not the audio controller, and the navigator
        // must get openPlayer.
        assertEquals(video.getId(), app.getVideoPlaybackManager().getCurrentTrack().getId());
        assertTrue(navigator.has("openPlayer"));
        presenter.detach();
        // No showError call was recorded at any point in the test.
        assertFalse(view.has("showError"));
    }

    /** Records the calls made on the interfaces it stands for, with their arguments. */
    public static final class Recorder {
        /**
         * calls and arguments grow together, so one index names a call and its arguments.
         */
        final List<String> calls = new ArrayList<>();
        final List<Object[]> arguments = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <T> T as(Class<T> type) {
            // The proxy implements just the one interface given and records each of its calls.
            return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                // Methods declared by Object are not recorded: equals compares identity and the
                // others get 0.
                if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
                // Both lists are guarded by the Recorder's monitor, which has() and args() also
                // take, because calls may arrive off the test thread.
                synchronized (this) {
                    calls.add(method.getName());
                    arguments.add(args);
                }
                // A boolean return gets false because null cannot be unboxed to a primitive; other
                // calls get null.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        }

        synchronized boolean has(String name) {
            return calls.contains(name);
        }

        synchronized Object[] args(String name) {
            // Gives the arguments of the latest call with that name, or null for a call with no
            // arguments. lastIndexOf gives -1 for a name never called, so get throws.
            return arguments.get(calls.lastIndexOf(name));
        }
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    static void waitFor(BooleanSupplier condition) {
        // The 10-second limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The player runs on its own thread against the test clock, so the clock is moved along.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                // The short sleep gives network and player threads time to post their results.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
