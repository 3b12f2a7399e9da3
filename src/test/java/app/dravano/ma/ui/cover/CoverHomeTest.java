package app.dravano.ma.ui.cover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.ma.ui.home.DashboardNavigator;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.LoginRequest;
import ma.dravano.model.covers.CoverPlaylist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;
import stubs.start.AppHost;

/**
 * The covers tab against the stand-in server. Until the dashboard is in the build, the fragment is
 * hosted by an activity that takes the dashboard's navigator roles and records what is asked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class CoverHomeTest {
    /** Stands where the dashboard will: the covers tab's host and navigator. */
    public static class Host extends AppCompatActivity implements CoverHomePresenter.PlaylistNavigator,
            DashboardNavigator.PlaybackEventListener {
        final List<String> asked = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.Theme_AppCompat_NoActionBar);
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
        }

        @Override
        public void routeToPlaylist(CoverPlaylist playlist, int source, int id) {
            asked.add("playlist " + playlist.getId() + " from " + source + "/" + id);
        }

        @Override
        public void requestLiveBroadcast() {
            asked.add("live");
        }

        @Override
        public void requestProfile() {
            asked.add("profile");
        }

        @Override
        public void openSearching() {
            asked.add("search");
        }

        @Override
        public void loadUserData() {
            asked.add("game");
        }
    }

    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
        app.getAuthManager().login(new LoginRequest("+3850000001", "firebase-token", 40, "device-1"), false).blockingFirst();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void coversHomeListsTheStandInsCollectionsAndOpensATappedPlaylist() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new CoverHomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        layOut(list);
        layOut(list);

        // The toolbar row, then the catalogue's collections: "Featured" as a card stack, "Moods" as a row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Featured", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Moods", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        RecyclerView moods = list.getChildAt(2).findViewById(R.id.list_recycler_view);
        layOut(moods);
        assertEquals(2, moods.getAdapter().getItemCount());

        moods.getChildAt(0).performClick();
        list.getChildAt(0).findViewById(R.id.search_icon).performClick();
        assertEquals(List.of("playlist 23 from 2/32", "search"), host.asked);
    }
}
