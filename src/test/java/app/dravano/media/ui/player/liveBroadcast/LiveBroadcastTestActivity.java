/*
 * Test host for the live broadcast fragment. onCreate makes a bare FrameLayout carrying the big
 * player container id, so the fragment sits where it would on the dashboard. show swaps a fragment
 * in and commits it at once. Each PlayerEventListener callback appends its own fixed label to the
 * public events list in call order, and tests compare that list.
 */
package app.dravano.media.ui.player.liveBroadcast;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.dravano.ma.ui.player.PlayerEventListener;
import app.dravano.main.R;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * Hosts the live broadcast in the big player's container as the dashboard does (the dashboard comes
 * in last), and records the player events the broadcast sends it.
 */
public class LiveBroadcastTestActivity extends AppCompatActivity implements PlayerEventListener {
    /**
     * Labels are appended in call order, and tests compare the whole list, so an extra callback
     * changes the result.
     */
    public final List<String> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompatActivity needs an AppCompat theme, and it must be set before super.onCreate to
        // take effect.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment and any lookups by this id find the same container as in the real layout.
        container.setId(R.id.big_player_container);
        setContentView(container);
    }

    public Fragment show(Fragment fragment) {
        // replace leaves at most one fragment in the container, and commitNow runs the transaction
        // before returning.
        getSupportFragmentManager().beginTransaction().replace(R.id.big_player_container, fragment).commitNow();
        return fragment;
    }

    @Override public void onRefresh() { events.add("refresh"); }
    /**
     * Only the show id is recorded; the other callbacks' arguments are dropped.
     */
    @Override public void openShowById(int showId) { events.add("position " + showId); }
    @Override public void openCoverPlaylistTracks(CoverPlaylist coverPlaylist, int sourceType, int playlistId) { events.add("cover changed"); }
    @Override public void openUserPlaylistTracks(CoverPlaylist coverPlaylist, int sourceType, int playlistId) { events.add("cover click"); }
    @Override public void onAdClick(Advertisement ad) { events.add("ad"); }
    @Override public void closePanelOrCollapsePlayer() { events.add("big player"); }
    @Override public void hideAdContainer() { events.add("left broadcast"); }
    @Override public void minimizeBigPlayer() { events.add("paused"); }
}
