/*
 * An activity with one FrameLayout under the dashboard's container id. show puts a player fragment
 * there synchronously and hands back the same instance with its own type. The activity takes the
 * PlayerEventListener callbacks a player screen sends to its host. Each callback appends one label
 * to events, in call order, and tests compare against these strings rather than the method names.
 */
package app.dravano.ma.ui.player;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dravano.main.R;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * Hosts a big player in a container as the dashboard does (the dashboard comes in last), and records
 * the player events the dashboard would receive.
 */
public class PlayersTestActivity extends AppCompatActivity implements PlayerEventListener {
    public final List<String> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, since AppCompat needs an AppCompat theme in place while the
        // activity is created.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }

    /**
     * Returns the fragment typed as given, so callers need no cast or lookup.
     */
    public <T extends Fragment> T show(T fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        return fragment;
    }

    @Override public void onRefresh() { events.add("refresh"); }
    /**
     * The show id is recorded under the label "position".
     */
    @Override public void openShowById(int showId) { events.add("position " + showId); }
    /**
     * Only the source type is kept; the playlist and its id are dropped, as they are for user
     * playlists below.
     */
    @Override public void openCoverPlaylistTracks(CoverPlaylist coverPlaylist, int sourceType, int playlistId) { events.add("cover " + sourceType); }
    @Override public void openUserPlaylistTracks(CoverPlaylist coverPlaylist, int sourceType, int playlistId) { events.add("cover click " + sourceType); }
    @Override public void onAdClick(Advertisement ad) { events.add("ad " + ad.getId()); }
    @Override public void closePanelOrCollapsePlayer() { events.add("stopped"); }
    @Override public void hideAdContainer() { events.add("started"); }
    @Override public void minimizeBigPlayer() { events.add("paused"); }
}
