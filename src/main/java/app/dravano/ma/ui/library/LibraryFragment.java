/*
 * Renders a library screen of horizontal carousels for cover playlists, songs, podcasts, daily mix
 * and recently played tracks, plus a discovery banner and a toolbar, and hands every user action
 * to a LibraryPresenter. Adapters are built once in onCreate and register this fragment as their
 * click target. In onCreateView they are attached to freshly bound RecyclerViews. The presenter is
 * attached in onStart and detached in onStop, so it can call back only while the fragment is
 * started. Through the LibraryView methods it fills carousels, toggles section visibility and
 * navigates by replacing the fragment shown in R.id.container. Nearly every member reads its
 * fields through a null check that throws UninitializedPropertyAccessException, so each field must
 * be set before a method that reads it runs.
 */
package app.dravano.ma.ui.library;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.tracklist.TrackListFragment;
import app.dravano.ui.collection.TrackCollectionFragmentFactory;
import app.dravano.ma.ui.cover.collection.PlaylistCollectionFragment;
import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;
import app.dravano.ma.ui.home.title.ToolbarLayout;
import app.dravano.ma.ui.home.title.ToolbarListener;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragmentFactory;
import app.dravano.ma.ui.view.CenterSnapHelper;
import app.dravano.ma.util.FragmentTransactions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import ma.dravano.model.MixPlaylist;
import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * Serves as the presenter's view and as the click callback for both library adapter kinds and for
 * TrackAdapter, so every row tap comes back here and is handed on to the presenter.
 */
public final class LibraryFragment extends BaseFragment implements LibraryPresenter.LibraryView,
    LibraryPlaylistAdapter.PlaylistItemOpener, LibraryTrackAdapter.TrackItemOpener,
    TrackAdapter.TrackClickListener {
  private HashMap viewCache;
  /**
   * Not assigned in this class; it must be set before onStart, because onStart, onStop,
   * onConfigurationChanged and every click handler throw UninitializedPropertyAccessException
   * while it is null.
   */
  public LibraryPresenter presenter;
  /**
   * The adapters live in fields created in onCreate, not in onCreateView, so the same adapter
   * instances are attached to each newly inflated RecyclerView.
   */
  public LibraryPlaylistAdapter playlistAdapter;
  /**
   * songAdapter is built with 2 and podcastAdapter with 1; showFavouriteTracks sends tab index 2
   * to songAdapter and every other index to podcastAdapter.
   */
  public LibraryTrackAdapter songAdapter;
  public LibraryTrackAdapter podcastAdapter;
  /**
   * The two TrackAdapters are filled only from showMixes, through updateDailyMix and
   * updateRecentlyPlayed.
   */
  public TrackAdapter dailyMixAdapter;
  public TrackAdapter recentlyPlayedAdapter;
  /**
   * Filled by ButterKnife.bind in onCreateView; until that bind they are null and any access
   * throws UninitializedPropertyAccessException.
   */
  @BindView(R.id.cover_recycler_view) public RecyclerView coverRecyclerView;
  @BindView(R.id.song_recycler_view) public RecyclerView songRecyclerView;
  @BindView(R.id.podcast_recycler_view) public RecyclerView podcastRecyclerView;
  @BindView(R.id.dailymix_recycler_view) public RecyclerView dailyMixRecyclerView;
  @BindView(R.id.recent_track_recycler_view) public RecyclerView recentPlayedRecyclerView;

  @BindView(R.id.toolbar_layout) public ToolbarLayout toolbarLayout;

  @BindView(R.id.discoveryImage) public ImageView discoveryImage;
  @BindView(R.id.discoveryLayout) public LinearLayout discoveryLayout;

  @BindView(R.id.daily_mix_container) public LinearLayout dailyMixContainer;
  @BindView(R.id.recently_played_container) public LinearLayout recentlyPlayedContainer;

  @BindView(R.id.song_show_all) public TextView songShowAll;
  @BindView(R.id.podcast_show_all) public TextView podcastShowAll;
  @BindView(R.id.cover_show_all) public TextView coverShowAll;
  @BindView(R.id.daily_mix_show_all) public TextView dailyMixShowAll;
  @BindView(R.id.recent_show_all) public TextView recentShowAll;

  /**
   * Used by the toolbar listener, so the presenter is read when the icon is tapped rather than
   * when the listener is created.
   */
  public final LibraryPresenter getPresenter() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      return presenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void showTracks(List<? extends Track> tracks, int tabType) {
    // getFragmentManager returns null while the fragment is not attached to a manager; in that
    // case the navigation request is dropped without any error.
    androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
    if (fragmentManager != null) {
      // Replaces the R.id.container content with a TrackListFragment built from the given tracks
      // and tab type; true is always passed as the final flag of replaceFragmentAnimated.
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container,
          TrackListFragment.Companion.newInstance(tracks, tabType), true);
    }
  }

  @Override
  public void openPlaylist(CoverPlaylist coverPlaylist) {
    // Throws at once on a null playlist, before the fragment manager is looked up.
    Intrinsics.checkParameterIsNotNull(coverPlaylist, "coverPlaylist");
    androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
    if (fragmentManager != null) {
      // Opens the cover detail screen with the same two extra values, 3 and 0, that
      // openOwnPlaylist passes to its own destination.
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container,
          CoverTracksDetailFragment.newInstance(coverPlaylist, 3, 0), true);
    }
  }

  @Override
  public void openOwnPlaylist(CoverPlaylist coverPlaylist) {
    Intrinsics.checkParameterIsNotNull(coverPlaylist, "coverPlaylist");
    androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
    if (fragmentManager != null) {
      // the fourth argument keeps its default, false: not in edit mode
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container,
          UserPlaylistTrackFragmentFactory.newInstance(coverPlaylist, 3, 0, false), true);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the cache map after the base class has torn the view down.
    this.clearViewCache();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Attaching after super.onStart is safe for view access, because onCreateView has already
    // bound every view field before onStart runs.
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.attachView(this);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void onStop() {
    // The presenter is detached before super.onStop, so it stops pushing updates while the
    // fragment is still started; if the presenter is null, the exception is thrown and
    // super.onStop is never reached.
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.detachView();
      super.onStop();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void onCreatePlaylistClick() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      // The presenter decides what follows the tap; this fragment only reacts to the LibraryView
      // call the presenter makes back.
      presenter.onAddPlaylistClick();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void showCreatePlaylistLogin() {
    // The fragment manager is read twice; the second read is checked again and throws a
    // NullPointerException through throwNpe if it has turned null between the two reads.
    if (this.getFragmentManager() != null) {
      androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
      if (fragmentManager == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      // A new CreateUserPlaylistFragment instance is pushed on each call.
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container, new CreateUserPlaylistFragment(), true);
    }

  }

  @Override
  public void onBrowsePlaylistsClick() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.openPlaylistsTab();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void showPlaylistsLogin() {
    androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
    if (fragmentManager != null) {
      // A new PlaylistCollectionFragment replaces the container content on each call; nothing
      // happens while the fragment is detached.
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container, new PlaylistCollectionFragment(), true);
    }

  }

  @Override
  public void showDownloads() {
    // No new data is passed; the playlist adapter only redraws every row from what it already
    // holds.
    LibraryPlaylistAdapter adapter = this.playlistAdapter;
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
      throw null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflates with attachToRoot false, because the fragment system adds the returned view to the
    // container itself.
    View root = inflater.inflate(R.layout.library_frag, container, false);
    // Binding must come before setupRecyclerViews, which reads the bound RecyclerViews and
    // toolbar; reversed, the first field check would throw.
    ButterKnife.bind(this, root);
    this.setupRecyclerViews();
    return root;
  }

  @Override
  public void showError(String message) {
    // Passes the message unchanged to showPromptText from BaseFragment.
    this.showPromptText(message);
  }

  @Override
  public void showHeader(String title, boolean showGame, boolean showReact, boolean showProfile) {
    ToolbarLayout toolbar = this.toolbarLayout;
    if (toolbar != null) {
      // Forwards the title and the three flags for the game, react and profile icons to the
      // toolbar in one call.
      toolbar.updateState(title, showGame, showReact, showProfile);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
      throw null;
    }
  }

  @Override
  public void showMixes(MixPlaylist response) {
    // Fills the three mix sections in order: discovery, daily mix, then recents. A null list makes
    // its checkExpressionValueIsNotNull throw, so the sections after it are not updated.
    Intrinsics.checkParameterIsNotNull(response, "response");
    String discoverImage = response.getDiscoverImage();
    List<Track> discover = response.getDiscover();
    Intrinsics.checkExpressionValueIsNotNull(discover, "response.getDiscover()");
    this.updateDiscovery(discoverImage, discover);
    List<Track> dailyMix = response.getDailymix();
    Intrinsics.checkExpressionValueIsNotNull(dailyMix, "response.getDailymix()");
    this.updateDailyMix(dailyMix);
    List<Track> recentlyPlayed = response.getRecents();
    Intrinsics.checkExpressionValueIsNotNull(recentlyPlayed, "response.getRecents()");
    this.updateRecentlyPlayed(recentlyPlayed);
  }

  @Override
  public void onTrackClick(Track track, List<? extends Track> queue) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    Intrinsics.checkParameterIsNotNull(queue, "queue");
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.playTrack(track, queue);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void showFavouriteTracks(List<? extends Track> tracks, int tabIndex) {
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    // The count drives both the show-all text and its visibility. For example, 5 tracks give a
    // label formatted with 5 that is VISIBLE, while 0 tracks leave the old text in place but make
    // the label INVISIBLE.
    int count = tracks.size();
    LibraryTrackAdapter adapter;
    // Only index 2 selects the song carousel; any other value, including unexpected ones, updates
    // the podcast carousel.
    if (tabIndex == 2) {
      if (count > 0) {
        TextView songShowAll = this.songShowAll;
        if (songShowAll == null) {
          Intrinsics.throwUninitializedPropertyAccessException("songShowAll");
          throw null;
        } else {
          StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
          String format = this.getString(R.string.show_all_with_number);
          Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.show_all_with_number)");
          Object[] formatArgs = new Object[]{count};
          // show_all_with_number receives the count as its only format argument; Arrays.copyOf
          // just copies the one-element argument array.
          String showAllText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
          Intrinsics.checkExpressionValueIsNotNull(showAllText, "java.lang.String.format(format, *args)");
          songShowAll.setText(showAllText);
        }
      }

      TextView songShowAll = this.songShowAll;
      if (songShowAll == null) {
        Intrinsics.throwUninitializedPropertyAccessException("songShowAll");
        throw null;
      }

      // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an empty list keeps the label's layout space
      // instead of collapsing it.
      songShowAll.setVisibility(count > 0 ? 0 : 4);
      adapter = this.songAdapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
        throw null;
      }

      // The adapter is updated even when the list is empty, which clears the carousel.
      adapter.setTracks(tracks);
    } else {
      // Podcast branch, with the same steps as the song branch but on podcastShowAll and
      // podcastAdapter.
      if (count > 0) {
        TextView podcastShowAll = this.podcastShowAll;
        if (podcastShowAll == null) {
          Intrinsics.throwUninitializedPropertyAccessException("podcastShowAll");
          throw null;
        } else {
          StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
          String format = this.getString(R.string.show_all_with_number);
          Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.show_all_with_number)");
          Object[] formatArgs = new Object[]{count};
          String showAllText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
          Intrinsics.checkExpressionValueIsNotNull(showAllText, "java.lang.String.format(format, *args)");
          podcastShowAll.setText(showAllText);
        }
      }

      TextView podcastShowAll = this.podcastShowAll;
      if (podcastShowAll == null) {
        Intrinsics.throwUninitializedPropertyAccessException("podcastShowAll");
        throw null;
      }

      podcastShowAll.setVisibility(count > 0 ? 0 : 4);
      adapter = this.podcastAdapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("podcastAdapter");
        throw null;
      }

      adapter.setTracks(tracks);
    }

  }

  @Override
  public void onTrackClick(Track track, List<? extends Track> tracks, int mode) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      // The argument order changes here: the presenter receives the list first, then the tapped
      // track, then the mode value from the adapter.
      presenter.playTracks(tracks, track, mode);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  /**
   * Does nothing while the cache map has never been created.
   */
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Adapters must exist before onCreateView, because setupRecyclerViews reads them there;
    // onCreate always runs before onCreateView in the fragment lifecycle.
    this.playlistAdapter = new LibraryPlaylistAdapter();
    this.songAdapter = new LibraryTrackAdapter(2);
    this.podcastAdapter = new LibraryTrackAdapter(1);
    this.dailyMixAdapter = new TrackAdapter(12);
    this.recentlyPlayedAdapter = new TrackAdapter(13);
    // Registers this fragment as the click target on each adapter. Every field was assigned just
    // above, so these null checks pass unless one of the constructors above throws.
    LibraryPlaylistAdapter coverAdapter = this.playlistAdapter;
    if (coverAdapter != null) {
      coverAdapter.setPlaylistOpener(this);
      LibraryTrackAdapter trackAdapter = this.songAdapter;
      if (trackAdapter != null) {
        trackAdapter.setTrackOpener(this);
        trackAdapter = this.podcastAdapter;
        if (trackAdapter != null) {
          trackAdapter.setTrackOpener(this);
          TrackAdapter mixAdapter = this.dailyMixAdapter;
          if (mixAdapter != null) {
            mixAdapter.setTrackItemOpener(this);
            mixAdapter = this.recentlyPlayedAdapter;
            if (mixAdapter != null) {
              mixAdapter.setTrackItemOpener(this);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("recentlyPlayedAdapter");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("dailyMixAdapter");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("podcastAdapter");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
      throw null;
    }
  }

  /**
   * Applies the same four steps to each of the five carousels in turn: clear the fling listener,
   * set a horizontal LinearLayoutManager, set its adapter and attach a new CenterSnapHelper. After
   * the five lists it installs the toolbar listener, and any missing bound view or adapter throws
   * and stops the rest of the setup.
   */
  private final void setupRecyclerViews() {
    RecyclerView coverView = this.coverRecyclerView;
    if (coverView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coverRecyclerView");
      throw null;
    } else {
      // Clears any fling listener first, because SnapHelper's attachToRecyclerView rejects a
      // RecyclerView that already has an OnFlingListener set.
      coverView.setOnFlingListener(null);
      coverView = this.coverRecyclerView;
      if (coverView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("coverRecyclerView");
        throw null;
      } else {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so items run
        // left to right in a single row.
        coverView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        coverView = this.coverRecyclerView;
        if (coverView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("coverRecyclerView");
          throw null;
        } else {
          LibraryPlaylistAdapter coverAdapter = this.playlistAdapter;
          if (coverAdapter != null) {
            coverView.setAdapter(coverAdapter);
            // Each list gets its own helper, since a SnapHelper tracks only one RecyclerView at a
            // time; sharing one would leave only the last list snapping.
            SnapHelper coverSnapHelper = new CenterSnapHelper();
            RecyclerView recyclerView = this.coverRecyclerView;
            if (recyclerView == null) {
              Intrinsics.throwUninitializedPropertyAccessException("coverRecyclerView");
              throw null;
            } else {
              coverSnapHelper.attachToRecyclerView(recyclerView);
              // Song list, with the same steps as the cover list but using songAdapter.
              recyclerView = this.songRecyclerView;
              if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("songRecyclerView");
                throw null;
              } else {
                recyclerView.setOnFlingListener(null);
                recyclerView = this.songRecyclerView;
                if (recyclerView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("songRecyclerView");
                  throw null;
                } else {
                  recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
                  recyclerView = this.songRecyclerView;
                  if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songRecyclerView");
                    throw null;
                  } else {
                    LibraryTrackAdapter trackAdapter = this.songAdapter;
                    if (trackAdapter != null) {
                      recyclerView.setAdapter(trackAdapter);
                      SnapHelper songSnapHelper = new CenterSnapHelper();
                      recyclerView = this.songRecyclerView;
                      if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songRecyclerView");
                        throw null;
                      } else {
                        songSnapHelper.attachToRecyclerView(recyclerView);
                        // Podcast list, with the same steps, using podcastAdapter.
                        recyclerView = this.podcastRecyclerView;
                        if (recyclerView == null) {
                          Intrinsics.throwUninitializedPropertyAccessException("podcastRecyclerView");
                          throw null;
                        } else {
                          recyclerView.setOnFlingListener(null);
                          recyclerView = this.podcastRecyclerView;
                          if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("podcastRecyclerView");
                            throw null;
                          } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
                            recyclerView = this.podcastRecyclerView;
                            if (recyclerView == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("podcastRecyclerView");
                              throw null;
                            } else {
                              trackAdapter = this.podcastAdapter;
                              if (trackAdapter != null) {
                                recyclerView.setAdapter(trackAdapter);
                                SnapHelper podcastSnapHelper = new CenterSnapHelper();
                                recyclerView = this.podcastRecyclerView;
                                if (recyclerView == null) {
                                  Intrinsics.throwUninitializedPropertyAccessException("podcastRecyclerView");
                                  throw null;
                                } else {
                                  podcastSnapHelper.attachToRecyclerView(recyclerView);
                                  // Daily mix list, with the same steps, using dailyMixAdapter.
                                  recyclerView = this.dailyMixRecyclerView;
                                  if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("dailyMixRecyclerView");
                                    throw null;
                                  } else {
                                    recyclerView.setOnFlingListener(null);
                                    recyclerView = this.dailyMixRecyclerView;
                                    if (recyclerView == null) {
                                      Intrinsics.throwUninitializedPropertyAccessException("dailyMixRecyclerView");
                                      throw null;
                                    } else {
                                      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
                                      recyclerView = this.dailyMixRecyclerView;
                                      if (recyclerView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("dailyMixRecyclerView");
                                        throw null;
                                      } else {
                                        TrackAdapter dailyMixListAdapter = this.dailyMixAdapter;
                                        if (dailyMixListAdapter != null) {
                                          recyclerView.setAdapter(dailyMixListAdapter);
                                          SnapHelper dailyMixSnapHelper = new CenterSnapHelper();
                                          recyclerView = this.dailyMixRecyclerView;
                                          if (recyclerView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("dailyMixRecyclerView");
                                            throw null;
                                          } else {
                                            dailyMixSnapHelper.attachToRecyclerView(recyclerView);
                                            // Recently played list, the last carousel, using
                                            // recentlyPlayedAdapter.
                                            recyclerView = this.recentPlayedRecyclerView;
                                            if (recyclerView == null) {
                                              Intrinsics.throwUninitializedPropertyAccessException("recentPlayedRecyclerView");
                                              throw null;
                                            } else {
                                              recyclerView.setOnFlingListener(null);
                                              recyclerView = this.recentPlayedRecyclerView;
                                              if (recyclerView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("recentPlayedRecyclerView");
                                                throw null;
                                              } else {
                                                recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
                                                recyclerView = this.recentPlayedRecyclerView;
                                                if (recyclerView == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("recentPlayedRecyclerView");
                                                  throw null;
                                                } else {
                                                  TrackAdapter recentListAdapter = this.recentlyPlayedAdapter;
                                                  if (recentListAdapter != null) {
                                                    recyclerView.setAdapter(recentListAdapter);
                                                    SnapHelper recentSnapHelper = new CenterSnapHelper();
                                                    recyclerView = this.recentPlayedRecyclerView;
                                                    if (recyclerView == null) {
                                                      Intrinsics.throwUninitializedPropertyAccessException("recentPlayedRecyclerView");
                                                      throw null;
                                                    } else {
                                                      recentSnapHelper.attachToRecyclerView(recyclerView);
                                                      ToolbarLayout toolbar = this.toolbarLayout;
                                                      if (toolbar == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("toolbarLayout");
                                                        throw null;
                                                      } else {
                                                        // Maps toolbar icons to presenter calls: react goes
                                                        // to onOfflineSettingsClick, profile to
                                                        // onToolbarIconClick, search to onSyncClick and game
                                                        // to onOfflineClick. Each call resolves the
                                                        // presenter at tap time through getPresenter.
                                                        toolbar.setListener(new ToolbarListener() {
                                                          @Override
                                                          public void onReactClicked() {
                                                            LibraryFragment.this.getPresenter().onOfflineSettingsClick();
                                                          }

                                                          @Override
                                                          public void onProfileClicked() {
                                                            LibraryFragment.this.getPresenter().onToolbarIconClick();
                                                          }

                                                          @Override
                                                          public void onSearchClicked() {
                                                            LibraryFragment.this.getPresenter().onSyncClick();
                                                          }

                                                          @Override
                                                          public void onGameClicked() {
                                                            LibraryFragment.this.getPresenter().onOfflineClick();
                                                          }
                                                        });
                                                      }
                                                    }
                                                  } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("recentlyPlayedAdapter");
                                                    throw null;
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        } else {
                                          Intrinsics.throwUninitializedPropertyAccessException("dailyMixAdapter");
                                          throw null;
                                        }
                                      }
                                    }
                                  }
                                }
                              } else {
                                Intrinsics.throwUninitializedPropertyAccessException("podcastAdapter");
                                throw null;
                              }
                            }
                          }
                        }
                      }
                    } else {
                      Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                      throw null;
                    }
                  }
                }
              }
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
            throw null;
          }
        }
      }
    }
  }

  @Override
  public void openUserContent() {
    // Starts LoginPromptActivity with an explicit intent built from the host activity.
    this.startActivity(new Intent(this.getActivity(), LoginPromptActivity.class));
  }

  private final void updateDiscovery(String discoverImage, List<Track> discover) {
    // The banner needs both a non-empty track list and a non-null image. For example, 10 tracks
    // with a null image still hide the whole layout.
    if (!discover.isEmpty() && discoverImage != null) {
      LinearLayout discoveryLayout = this.discoveryLayout;
      if (discoveryLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("discoveryLayout");
        throw null;
      }

      // 0 is View.VISIBLE; the layout is shown before the image request is made, so it appears
      // even if no image ends up loading.
      discoveryLayout.setVisibility(0);
      // getContext returns null once the fragment is detached; in that case the layout stays
      // visible but no image is requested.
      Context context = this.getContext();
      if (context != null) {
        // The same default drawable serves as placeholder and as error image, so a slow or failed
        // load shows it; centerCrop fills the ImageView, cropping as needed.
        RequestBuilder request = com.bumptech.glide.Glide.with(context).asBitmap().load(discoverImage).apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default).error(R.drawable.ic_playlist_default)).centerCrop();
        ImageView discoveryImage = this.discoveryImage;
        if (discoveryImage != null) {
          request.into(discoveryImage);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("discoveryImage");
          throw null;
        }
      }
    } else {
      LinearLayout discoveryLayout = this.discoveryLayout;
      if (discoveryLayout == null) {
        Intrinsics.throwUninitializedPropertyAccessException("discoveryLayout");
        throw null;
      }

      // 8 is View.GONE, which removes the banner from the layout entirely rather than leaving a
      // blank space.
      discoveryLayout.setVisibility(8);
    }

  }

  private final void updateDailyMix(List<? extends Track> dailyMix) {
    LinearLayout container;
    // An empty list collapses the whole daily mix section with GONE; a non-empty one shows it and
    // refills the carousel.
    if (!dailyMix.isEmpty()) {
      container = this.dailyMixContainer;
      if (container == null) {
        Intrinsics.throwUninitializedPropertyAccessException("dailyMixContainer");
        throw null;
      }

      container.setVisibility(0);
      int count = dailyMix.size();
      // This branch only runs for a non-empty list, so the count is at least 1 and the check
      // always passes. For example, 3 tracks show a label formatted with 3 that is always VISIBLE.
      if (count > 0) {
        TextView showAll = this.dailyMixShowAll;
        if (showAll == null) {
          Intrinsics.throwUninitializedPropertyAccessException("dailyMixShowAll");
          throw null;
        } else {
          StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
          String format = this.getString(R.string.show_all_with_number);
          Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.show_all_with_number)");
          Object[] formatArgs = new Object[]{count};
          String showAllText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
          Intrinsics.checkExpressionValueIsNotNull(showAllText, "java.lang.String.format(format, *args)");
          showAll.setText(showAllText);
        }
      }

      TextView showAll = this.dailyMixShowAll;
      if (showAll == null) {
        Intrinsics.throwUninitializedPropertyAccessException("dailyMixShowAll");
        throw null;
      }

      showAll.setVisibility(count > 0 ? 0 : 4);
      TrackAdapter adapter = this.dailyMixAdapter;
      if (adapter != null) {
        // onShowAllDailyMix later reads these same tracks back through getTracks.
        adapter.setTracks(dailyMix);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("dailyMixAdapter");
        throw null;
      }
    } else {
      container = this.dailyMixContainer;
      if (container == null) {
        Intrinsics.throwUninitializedPropertyAccessException("dailyMixContainer");
        throw null;
      }

      // The adapter is left untouched when the section is hidden, so it keeps the last non-empty
      // list it was given.
      container.setVisibility(8);
    }

  }

  private final void updateRecentlyPlayed(List<? extends Track> recentlyPlayed) {
    LinearLayout container;
    // Mirrors updateDailyMix for the recents section, using recentlyPlayedContainer, recentShowAll
    // and recentlyPlayedAdapter.
    if (!recentlyPlayed.isEmpty()) {
      container = this.recentlyPlayedContainer;
      if (container == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recentlyPlayedContainer");
        throw null;
      }

      container.setVisibility(0);
      int count = recentlyPlayed.size();
      if (count > 0) {
        TextView showAll = this.recentShowAll;
        if (showAll == null) {
          Intrinsics.throwUninitializedPropertyAccessException("recentShowAll");
          throw null;
        } else {
          StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
          String format = this.getString(R.string.show_all_with_number);
          Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.show_all_with_number)");
          Object[] formatArgs = new Object[]{count};
          String showAllText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
          Intrinsics.checkExpressionValueIsNotNull(showAllText, "java.lang.String.format(format, *args)");
          showAll.setText(showAllText);
        }
      }

      TextView showAll = this.recentShowAll;
      if (showAll == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recentShowAll");
        throw null;
      }

      showAll.setVisibility(count > 0 ? 0 : 4);
      TrackAdapter adapter = this.recentlyPlayedAdapter;
      if (adapter != null) {
        // onShowAllRecentTrack later reads these tracks back from the adapter.
        adapter.setTracks(recentlyPlayed);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("recentlyPlayedAdapter");
        throw null;
      }
    } else {
      container = this.recentlyPlayedContainer;
      if (container == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recentlyPlayedContainer");
        throw null;
      }

      // As with daily mix, hiding the section leaves the adapter holding its previous tracks.
      container.setVisibility(8);
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      // A configuration change triggers the same presenter call as a refresh click.
      presenter.onRefreshClick();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @OnClick
  public final void onDiscoveryClick() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      // playDiscover takes no arguments; the discovery tracks shown in the banner are not passed
      // from here.
      presenter.playDiscover();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @OnClick
  public final void onShowAllDailyMix() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      TrackAdapter adapter = this.dailyMixAdapter;
      if (adapter != null) {
        // Passes the tracks the daily mix adapter currently holds, which is the last non-empty
        // list from updateDailyMix, to presenter.showSongs.
        presenter.showSongs(adapter.getTracks());
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("dailyMixAdapter");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @OnClick
  public final void onShowAllRecentTrack() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      TrackAdapter adapter = this.recentlyPlayedAdapter;
      if (adapter != null) {
        // Passes the tracks the recently played adapter currently holds to presenter.showPodcasts.
        presenter.showPodcasts(adapter.getTracks());
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("recentlyPlayedAdapter");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void onTypeSelected(int index) {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      // The index is forwarded unchanged to the presenter's onTabSelected.
      presenter.onTabSelected(index);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @OnClick
  public final void showAllUserSongs() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      // The presenter decides whether this leads to showSongsLogin or to another LibraryView call.
      presenter.onSongsClick();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @OnClick
  public final void showAllUserPodcast() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onPodcastsClick();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @OnClick
  public final void showAllPlaylist() {
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onPlaylistsClick();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void onPlaylistClick(CoverPlaylist coverPlaylist) {
    Intrinsics.checkParameterIsNotNull(coverPlaylist, "coverPlaylist");
    LibraryPresenter presenter = this.presenter;
    if (presenter != null) {
      // Only forwards the tap; openPlaylist and openOwnPlaylist are separate LibraryView calls
      // that the presenter may make back.
      presenter.onPlaylistClick(coverPlaylist);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void showSongsLogin() {
    androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
    if (fragmentManager != null) {
      // Uses 2 here, the same value the song adapter was built with; showPodcastsLogin uses 1,
      // matching the podcast adapter.
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container,
          TrackCollectionFragmentFactory.factory.newFragment(2), true);
    }

  }

  @Override
  public void showPodcastsLogin() {
    androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
    if (fragmentManager != null) {
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container,
          TrackCollectionFragmentFactory.factory.newFragment(1), true);
    }

  }

  @Override
  public void showCoverPlaylists(List<? extends CoverPlaylist> playlists) {
    // A null list and an empty list are handled the same way: the label is hidden and the adapter
    // is reset.
    if (playlists != null && !playlists.isEmpty()) {
      TextView showAll = this.coverShowAll;
      if (showAll == null) {
        Intrinsics.throwUninitializedPropertyAccessException("coverShowAll");
        throw null;
      }

      // The label shows the playlist count. For example, 4 playlists give show_all_with_number
      // formatted with 4, and the label is then made VISIBLE.
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      String coverFormat = this.getString(R.string.show_all_with_number);
      Intrinsics.checkExpressionValueIsNotNull(coverFormat, "getString(R.string.show_all_with_number)");
      Object[] formatArgs = new Object[]{playlists.size()};
      String coverShowText = String.format(coverFormat, Arrays.copyOf(formatArgs, formatArgs.length));
      Intrinsics.checkExpressionValueIsNotNull(coverShowText, "java.lang.String.format(format, *args)");
      showAll.setText(coverShowText);
      LibraryPlaylistAdapter adapter = this.playlistAdapter;
      if (adapter != null) {
        // The new playlists are set on the adapter before the label is made visible.
        adapter.setPlaylists(playlists);
        TextView shownShowAll = this.coverShowAll;
        if (shownShowAll != null) {
          shownShowAll.setVisibility(0);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("coverShowAll");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
        throw null;
      }
    } else {
      TextView hiddenShowAll = this.coverShowAll;
      if (hiddenShowAll != null) {
        // GONE collapses the cover label's space, unlike the INVISIBLE used for the song and
        // podcast labels. resetToDefaults brings back the adapter's default content instead of
        // leaving an empty row.
        hiddenShowAll.setVisibility(8);
        LibraryPlaylistAdapter adapter = this.playlistAdapter;
        if (adapter != null) {
          adapter.resetToDefaults();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("coverShowAll");
        throw null;
      }
    }
  }
}
