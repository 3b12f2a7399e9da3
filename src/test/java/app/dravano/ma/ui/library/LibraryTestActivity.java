/*
 * A bare AppCompat activity with one FrameLayout under the dashboard's container id, so the
 * library's fragments can run without the dashboard. show commits synchronously. current flushes
 * pending transactions before it returns the container's fragment, so a fragment that a screen
 * pushed on its own is seen at once. Each navigator callback only appends a label to opened, in
 * call order, for tests to assert against.
 */
package app.dravano.ma.ui.library;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dravano.ma.ui.home.DashboardNavigator;
import app.dravano.ma.ui.podcast.PodcastHomePresenter;
import app.dravano.main.R;
import app.dravano.ui.collection.TrackCollectionPresenter;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.RadioShow;

/**
 * Hosts the library's fragments in a container as the dashboard does (the dashboard comes in
 * last), and records the dashboard destinations the screens ask for.
 */
public class LibraryTestActivity extends AppCompatActivity implements TrackCollectionPresenter.TrackCollectionNavigator,
        PodcastHomePresenter.PodcastHomeNavigator, DashboardNavigator.PlaybackEventListener {
    public final List<String> opened = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, since AppCompat needs an AppCompat theme in place while the
        // activity is created.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Reusing R.id.container lets fragments that target that id find it here.
        container.setId(R.id.container);
        setContentView(container);
    }

    public void show(Fragment fragment) {
        // commitNow applies the replace before returning, so the fragment is attached when the
        // caller continues.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    public Fragment current() {
        // Transactions queued with plain commit run later; executing them first makes the lookup
        // see the newest fragment.
        getSupportFragmentManager().executePendingTransactions();
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override public void openSongsTab() { opened.add("songs tab"); }
    @Override public void openPodcastsTab() { opened.add("podcasts tab"); }
    @Override public void openDownloads() { opened.add("downloads"); }
    /**
     * Only the show's id is recorded; the origin and category are dropped.
     */
    @Override public void openShow(RadioShow show, int showOrigin, int categoryId) { opened.add("show " + show.getId()); }
    @Override public void openTab(int tab) { opened.add("tab " + tab); }
    @Override public void requestLiveBroadcast() { opened.add("live broadcast"); }
    @Override public void requestProfile() { opened.add("profile"); }
    @Override public void openSearching() { opened.add("search"); }
    @Override public void requestQuestionGame() { opened.add("game"); }
}
