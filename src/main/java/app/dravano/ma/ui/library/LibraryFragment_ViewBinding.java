/*
 * Connects the library screen's layout to a LibraryFragment: the constructor first assigns fifteen
 * views, namely the recycler views for covers, songs, podcasts, daily mixes and recent tracks,
 * their show-all labels, the toolbar and the discovery views, and then attaches six debounced
 * click handlers that call fragment methods. The click targets are looked up only for their
 * listeners and kept in no field. Every lookup is required, so a layout missing an id or holding a
 * view of another type stops binding with an IllegalStateException, and the fields assigned before
 * that point stay set.
 */
package app.dravano.ma.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.ui.home.title.ToolbarLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LibraryFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    target.coverRecyclerView = Utils.findRequiredViewAsType(source, R.id.cover_recycler_view, "field 'coverRecyclerView'", RecyclerView.class);
    target.songRecyclerView = Utils.findRequiredViewAsType(source, R.id.song_recycler_view, "field 'songRecyclerView'", RecyclerView.class);
    target.podcastRecyclerView = Utils.findRequiredViewAsType(source, R.id.podcast_recycler_view, "field 'podcastRecyclerView'", RecyclerView.class);
    target.coverShowAll = Utils.findRequiredViewAsType(source, R.id.cover_show_all, "field 'coverShowAll'", TextView.class);
    target.songShowAll = Utils.findRequiredViewAsType(source, R.id.song_show_all, "field 'songShowAll'", TextView.class);
    target.podcastShowAll = Utils.findRequiredViewAsType(source, R.id.podcast_show_all, "field 'podcastShowAll'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", ToolbarLayout.class);
    target.discoveryImage = Utils.findRequiredViewAsType(source, R.id.discoveryImage, "field 'discoveryImage'", ImageView.class);
    target.discoveryLayout = Utils.findRequiredViewAsType(source, R.id.discoveryLayout, "field 'discoveryLayout'", LinearLayout.class);
    target.dailyMixRecyclerView = Utils.findRequiredViewAsType(source, R.id.dailymix_recycler_view, "field 'dailyMixRecyclerView'", RecyclerView.class);
    target.dailyMixContainer = Utils.findRequiredViewAsType(source, R.id.daily_mix_container, "field 'dailyMixContainer'", LinearLayout.class);
    target.recentlyPlayedContainer = Utils.findRequiredViewAsType(source, R.id.recently_played_container, "field 'recentlyPlayedContainer'", LinearLayout.class);
    target.recentPlayedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_track_recycler_view, "field 'recentPlayedRecyclerView'", RecyclerView.class);
    target.recentShowAll = Utils.findRequiredViewAsType(source, R.id.recent_show_all, "field 'recentShowAll'", TextView.class);
    target.dailyMixShowAll = Utils.findRequiredViewAsType(source, R.id.daily_mix_show_all, "field 'dailyMixShowAll'", TextView.class);
    // The playlist tap target is the whole cover container, not the coverShowAll label; that label
    // gets no listener here. DebouncingOnClickListener drops clicks that arrive before its
    // re-enable is posted to the main thread, so a quick double tap calls showAllPlaylist once.
    Utils.findRequiredView(source, R.id.lib_cover_container, "method 'showAllPlaylist'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllPlaylist();
      }
    });
    Utils.findRequiredView(source, R.id.lib_song_container, "method 'showAllUserSongs'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllUserSongs();
      }
    });
    Utils.findRequiredView(source, R.id.lib_podcast_container, "method 'showAllUserPodcast'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllUserPodcast();
      }
    });
    // Daily mix and recent tracks use their own show-all containers, not the dailyMixContainer and
    // recentlyPlayedContainer fields, which receive no click handling here.
    Utils.findRequiredView(source, R.id.dailymix_showall_container, "method 'onShowAllDailyMix'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllDailyMix();
      }
    });
    Utils.findRequiredView(source, R.id.recent_showall_container, "method 'onShowAllRecentTrack'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllRecentTrack();
      }
    });
    // The discovery tap target is discoverView, a different view from the discoveryImage and
    // discoveryLayout fields bound above.
    Utils.findRequiredView(source, R.id.discoverView, "method 'onDiscoveryClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoveryClick();
      }
    });
  }
}
