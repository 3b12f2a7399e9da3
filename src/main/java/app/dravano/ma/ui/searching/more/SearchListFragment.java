/*
 * Shows one page of search results, either tracks or playlists, in a RecyclerView and sends user
 * actions to an injected SearchListPresenter, which answers through the SearchListView methods
 * here. The presenter must be injected before onStart, which attaches this view; onStop detaches
 * it. Companion builds instances whose argument bundle carries the list and the search type, and
 * SearchListArguments reads them back. The nested adapter holds both lists but shows only one,
 * chosen by its searchType field, where 3 means playlists. Picking a track or playlist, or a show
 * id, ends the host activity with a result code and an extra for the caller to read.
 */
package app.dravano.ma.ui.searching.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.main.ViewIds;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.view.EndlessScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public final class SearchListFragment extends BaseFragment implements SearchListView {
  /**
   * Static holder of the factory methods that build a fragment with its argument bundle.
   */
  public static final SearchListFragment.Companion Companion = new SearchListFragment.Companion((DefaultConstructorMarker)null);
  /**
   * Set by SearchListPresenterInjector; reading it through getPresenter before that throws
   * UninitializedPropertyAccessException.
   */
  public SearchListPresenter presenter;
  /**
   * Created in setupViews; dismissDialog does nothing while it is still null.
   */
  private LinearLayoutManager layoutManager;
  /**
   * Created in onCreate, so it outlives any single view; setupViews attaches the same instance to
   * each new RecyclerView, which keeps the loaded rows across view recreation.
   */
  private SearchListFragment.SearchListAdapter adapter;
  /**
   * Maps a view id to the View found under the current root, filled lazily by
   * _$_findCachedViewById.
   */
  private HashMap viewCache;


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Without clearing the cache, a view created later would be handed stale children from the
    // destroyed one.
    this.clearViewCache();
  }

  @Override
  public void onStart() {
    super.onStart();
    SearchListPresenter presenter = this.presenter;
    if(presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // Pairs with detachView in onStop, so presenter callbacks are routed here only between start
    // and stop.
    presenter.attachView(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    SearchListPresenter presenter = this.presenter;
    if(presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    presenter.detachView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_track_list, container, false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 14 is the request code showTrackMenu starts TrackInfoActivity with, and -1 is
    // Activity.RESULT_OK; any other request code or a cancelled result is ignored.
    if(requestCode == 14 && resultCode == -1) {
      // A successful result with no Intent throws a NullPointerException here.
      if(data == null) {
        Intrinsics.throwNpe();
      }

      // The show id is checked first: with showId 5 and a track both present, only
      // onPositionChanged(5) runs. With showId 0 and no track, nothing happens.
      int showId = data.getIntExtra("extra_show_id", 0);
      Track track = (Track)Parcels.unwrap(data.getParcelableExtra("extra_track_to_add"));
      if(showId != 0) {
        SearchListPresenter presenter = this.presenter;
        if(presenter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onPositionChanged(showId);
      } else if(track != null) {
        SearchListPresenter presenter = this.presenter;
        if(presenter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onTrackClick(track);
      }
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // setupViews looks up children through the view cache, which needs getView() to return this
    // inflated view, so it has to run here and not earlier.
    this.setupViews();
  }

  @Override
  public void appendPlaylists(List<? extends CoverPlaylist> playlist) {
    Intrinsics.checkParameterIsNotNull(playlist, "playlist");
    SearchListFragment.SearchListAdapter adapter = this.adapter;
    if(adapter != null) {
      adapter.addPlaylists(playlist);
    }

  }

  @Override
  public void appendTracks(List<? extends Track> tracks) {
    Intrinsics.checkParameterIsNotNull(tracks, "track");
    SearchListFragment.SearchListAdapter adapter = this.adapter;
    if(adapter != null) {
      adapter.addTracks(tracks);
    }

  }

  /**
   * Public so the base class or callers can reset lookups; a null cache means no lookup has
   * happened yet.
   */
  public void clearViewCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  public void dismissDialog() {
    // The layout manager exists only after setupViews, so before that the call does nothing.
    LinearLayoutManager layoutManager = this.layoutManager;
    if(layoutManager != null) {
      // For example, with row 200 first on screen, the list jumps to row 14 and, 100 ms later,
      // smooth-scrolls the remaining 14 rows. With row 10 first it smooth-scrolls straight to 0.
      if(layoutManager.findFirstVisibleItemPosition() > 15) {
        // Jump close to the top first so the smooth scroll stays short.
        ((RecyclerView)this._$_findCachedViewById(ViewIds.recyclerView)).scrollToPosition(14);
        (new Handler()).postDelayed(new Runnable() {
          @Override
          public final void run() {
            ((RecyclerView)SearchListFragment.this._$_findCachedViewById(ViewIds.recyclerView)).smoothScrollToPosition(0);
          }
        }, 100L);
      } else {
        ((RecyclerView)this._$_findCachedViewById(ViewIds.recyclerView)).smoothScrollToPosition(0);
      }
    }

  }

  /**
   * The throwing getter used by click listeners, so a missing injection fails loudly and is not
   * skipped.
   */
  public final SearchListPresenter getPresenter() {
    SearchListPresenter presenter = this.presenter;
    if(presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is built here and not in onCreateView, so that presenter callbacks arriving
    // before the view exists still have an adapter to update.
    this.adapter = new SearchListFragment.SearchListAdapter();
  }

  @Override
  public void openPlaylist(CoverPlaylist playlist) {
    Intrinsics.checkParameterIsNotNull(playlist, "playlist");
    // Each of the four finishing actions (openPlaylist, openTrack, showCount, updatePlaylist) uses
    // its own result code, 13, 12, 11 and 10, so the caller can tell which extra to read; a
    // detached fragment does nothing.
    Activity activity = this.getActivity();
    if(activity != null) {
      Intent data = new Intent();
      // Parcels.wrap makes the model parcelable; the caller must unwrap it with Parcels.unwrap, as
      // onActivityResult does for tracks.
      data.putExtra("extra_playlist", Parcels.wrap(playlist));
      activity.setResult(13, data);
      activity.finish();
    }

  }

  @Override
  public void openTrack(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    Activity activity = this.getActivity();
    if(activity != null) {
      Intent data = new Intent();
      data.putExtra("extra_track_to_add", Parcels.wrap(track));
      activity.setResult(12, data);
      activity.finish();
    }

  }

  @Override
  public void setLoading(boolean isLoading) {
    ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(ViewIds.searchListProgress);
    Intrinsics.checkExpressionValueIsNotNull(progressBar, "searchListProgress");
    int visibility;
    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
    if(isLoading) {
      visibility = 0;
    } else {
      visibility = 8;
    }

    progressBar.setVisibility(visibility);
  }

  @Override
  public void setPlayingTrack(Track track) {
    SearchListFragment.SearchListAdapter adapter = this.adapter;
    if(adapter != null) {
      // Goes through setHighlightedTrack, which redraws every row so the old and new highlighted
      // titles both change colour.
      adapter.setHighlightedTrack(track);
    }

  }

  @Override
  public void showCount(int showId) {
    Activity activity = this.getActivity();
    if(activity != null) {
      Intent data = new Intent();
      data.putExtra("extra_show_id", showId);
      activity.setResult(11, data);
      activity.finish();
    }

  }

  @Override
  public void showEmptyState() {
    // An empty result pops this fragment off the back stack and shows no message; with no fragment
    // manager, nothing happens.
    FragmentManager fragmentManager = this.getFragmentManager();
    if(fragmentManager != null) {
      fragmentManager.popBackStack();
    }

  }

  @Override
  public void showError(String message) {
    this.showPromptText(message);
  }

  @Override
  public void showPlaylists(List<? extends CoverPlaylist> playlist, int searchType) {
    Intrinsics.checkParameterIsNotNull(playlist, "playlist");
    SearchListFragment.SearchListAdapter adapter = this.adapter;
    if(adapter != null) {
      // Replaces the whole list and also switches the adapter into the mode given by searchType.
      adapter.setPlaylists(playlist, searchType);
    }

  }

  @Override
  public void showTrackMenu(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    Activity activity = this.getActivity();
    if(activity != null) {
      Intent infoIntent = new Intent(activity, TrackInfoActivity.class);
      infoIntent.putExtra("track", Parcels.wrap(track));
      // Started from the fragment, not the activity, so the result comes back to this fragment's
      // onActivityResult with request code 14.
      this.startActivityForResult(infoIntent, 14);
      // Replaces the default enter animation with a slide up and no exit animation for this
      // screen.
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }

  }

  @Override
  public void showTracks(List<? extends Track> tracks, int searchType) {
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    SearchListFragment.SearchListAdapter adapter = this.adapter;
    if(adapter != null) {
      adapter.setTracks(tracks, searchType);
    }

  }

  @Override
  public void updatePlaylist(CoverPlaylist playlist) {
    Intrinsics.checkParameterIsNotNull(playlist, "playlist");
    Activity activity = this.getActivity();
    if(activity != null) {
      Intent data = new Intent();
      data.putExtra("extra_playlist", Parcels.wrap(playlist));
      activity.setResult(10, data);
      activity.finish();
    }

  }

  @Override
  public void updateTrack(Track track) {
    SearchListFragment.SearchListAdapter adapter = this.adapter;
    if(adapter != null) {
      // Swaps in the updated track at the index found by equals; a track not in the list is
      // ignored.
      adapter.replaceTrack(track);
    }

  }

  /**
   * Must run after the view is inflated; it wires the floating button, the toolbar back icon and
   * the RecyclerView with its paging and scroll listeners.
   */
  public final void setupViews() {
    ((FloatingActionButton)this._$_findCachedViewById(ViewIds.upScroller)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The floating button's click goes to the presenter's onRetry; its visibility is handled
        // by the scroll listener below.
        SearchListFragment.this.getPresenter().onRetry();
      }
    });
    Context context = this.getContext();
    if(context == null) {
      // A fragment not attached to a context throws here, so setupViews is only called from
      // onViewCreated.
      Intrinsics.throwNpe();
    }

    Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
    if(upArrow != null) {
      // Wrapping makes the drawable tintable on older platform versions before it is set as the
      // navigation icon.
      Drawable wrappedArrow = DrawableCompat.wrap(upArrow);
      Context tintContext = this.getContext();
      if(tintContext == null) {
        Intrinsics.throwNpe();
      }

      DrawableCompat.setTint(upArrow, ContextCompat.getColor(tintContext, R.color.colorAccent));
      Toolbar toolbar = (Toolbar)this._$_findCachedViewById(ViewIds.toolbar);
      Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
      toolbar.setNavigationIcon(wrappedArrow);
    }

    ((Toolbar)this._$_findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The back arrow goes through the presenter rather than popping the stack directly.
        SearchListFragment.this.getPresenter().onHeaderClick();
      }
    });
    RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerView);
    this.layoutManager = new LinearLayoutManager(this.getActivity());
    recyclerView.setLayoutManager(this.layoutManager);
    recyclerView.setAdapter(this.adapter);
    // EndlessScrollListener decides when the end is near and calls onLoadMore, which asks the
    // presenter for the next page; the presenter answers through appendTracks or appendPlaylists.
    recyclerView.addOnScrollListener(new EndlessScrollListener() {
      @Override
      protected void onLoadMore() {
        SearchListFragment.this.getPresenter().loadNextPage();
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // 0 and 2 are RecyclerView's idle and settling states, so the button is updated only when
        // a drag ends and never while the finger still moves the list.
        if(newState == 0 || newState == 2) {
          boolean isEnd = !recyclerView.canScrollVertically(1);
          // The button is shown only in the middle of the list: offset 0 (top) hides it, and so
          // does being unable to scroll down (bottom, isEnd); offset 300 with more rows below
          // shows it.
          if(recyclerView.computeVerticalScrollOffset() != 0 && !isEnd) {
            FloatingActionButton upScroller = (FloatingActionButton)SearchListFragment.this._$_findCachedViewById(ViewIds.upScroller);
            if(upScroller != null) {
              upScroller.show();
            }
          } else {
            FloatingActionButton upScroller = (FloatingActionButton)SearchListFragment.this._$_findCachedViewById(ViewIds.upScroller);
            if(upScroller != null) {
              upScroller.hide();
            }
          }
        }

      }
    });
    // Adds an over-scroll bounce to the list edges.
    OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
  }

  /**
   * Returns null when there is no view yet. A lookup that finds nothing stores null, which reads
   * as missing, so the next call searches again.
   */
  public View _$_findCachedViewById(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(Integer.valueOf(id));
    if(view == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  public static final class Companion {
    /**
     * The bundle keys match those read by SearchListArguments.getTracks and getSearchType.
     */
    public final SearchListFragment newTrackInstance(int searchType, List<? extends Track> tracks) {
      Intrinsics.checkParameterIsNotNull(tracks, "tracks");
      SearchListFragment fragment = new SearchListFragment();
      Bundle arguments = new Bundle();
      arguments.putParcelable("extra_tracks", Parcels.wrap(tracks));
      arguments.putInt("extra_search_type", searchType);
      fragment.setArguments(arguments);
      return fragment;
    }

    /**
     * Playlist instances always get search type 3, which is the value that switches the adapter
     * into playlist mode.
     */
    public final SearchListFragment newPlaylistInstance(List<? extends CoverPlaylist> playlist) {
      Intrinsics.checkParameterIsNotNull(playlist, "playlist");
      SearchListFragment fragment = new SearchListFragment();
      Bundle arguments = new Bundle();
      arguments.putParcelable("extra_playlists", Parcels.wrap(playlist));
      arguments.putInt("extra_search_type", 3);
      fragment.setArguments(arguments);
      return fragment;
    }

    private Companion() {
    }

    /**
     * Public constructor taking an unused marker; it only delegates to the private one.
     */
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }

  /**
   * Keeps a track list and a playlist list, but searchType decides which one drives item count,
   * ids, layout and binding, so only one list is visible at a time. Both row layouts use the one
   * TrackViewHolder class.
   */
  public final class SearchListAdapter extends RecyclerView.Adapter<SearchListFragment.SearchListAdapter.TrackViewHolder> {
    private final ArrayList<Track> tracks;
    private final ArrayList<CoverPlaylist> playlists;
    private int searchType;
    private Track highlightedTrack;

    /**
     * Stable ids are turned on in the constructor, so these ids must stay the same for each item
     * while it stays in the list.
     */
    @Override
    public long getItemId(int position) {
      long itemId;
      if(this.searchType == 3) {
        CoverPlaylist playlist = (CoverPlaylist)this.playlists.get(position);
        Intrinsics.checkExpressionValueIsNotNull(playlist, "playlist[position]");
        itemId = (long)playlist.getId();
      } else {
        itemId = (long)((Track)this.tracks.get(position)).getId();
      }

      return itemId;
    }

    @Override
    public SearchListFragment.SearchListAdapter.TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      boolean layoutId = false;
      // The layout is picked from searchType, not from viewType, so a mode change only takes
      // effect for all rows because the set methods call notifyDataSetChanged.
      if(this.searchType == 3) {
        layoutId = true;
      }

      View view;
      if(layoutId) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_collection_item, parent, false);
      } else {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_track, parent, false);
      }

      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      return new SearchListFragment.SearchListAdapter.TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchListFragment.SearchListAdapter.TrackViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      if(this.searchType == 3) {
        this.bindPlaylist(holder, position);
      } else {
        this.bindTrack(holder, position);
      }

    }

    @Override
    public int getItemCount() {
      ArrayList<?> items;
      if(this.searchType == 3) {
        items = this.playlists;
      } else {
        items = this.tracks;
      }

      return items.size();
    }

    /**
     * Replaces the list and sets the mode in one step; the full refresh is needed because the
     * layout and the list size may both change.
     */
    public final void setTracks(List<? extends Track> tracks, int searchType) {
      Intrinsics.checkParameterIsNotNull(tracks, "tracks");
      this.searchType = searchType;
      this.tracks.clear();
      this.tracks.addAll(tracks);
      this.notifyDataSetChanged();
    }

    /**
     * An item already present by equals is skipped, and so is a repeat inside the incoming list,
     * since each add is visible to the next contains check. For example, 10 tracks plus 5 new ones
     * of which 2 are duplicates notifies an insert at 10 with a count of 3; all duplicates notify
     * a count of 0.
     */
    public final void addTracks(List<? extends Track> tracks) {
      Intrinsics.checkParameterIsNotNull(tracks, "tracks");
      int previousSize = this.tracks.size();
      Iterator<? extends Track> iterator = tracks.iterator();

      while(iterator.hasNext()) {
        Track track = (Track)iterator.next();
        // contains is a linear scan, so an append costs about the old size times the new size.
        if(!this.tracks.contains(track)) {
          this.tracks.add(track);
        }
      }

      this.notifyItemRangeInserted(previousSize, this.tracks.size() - previousSize);
    }

    public final void setPlaylists(List<? extends CoverPlaylist> playlist, int searchType) {
      Intrinsics.checkParameterIsNotNull(playlist, "playlist");
      this.searchType = searchType;
      this.playlists.clear();
      this.playlists.addAll(playlist);
      this.notifyDataSetChanged();
    }

    /**
     * Same duplicate rule and insert notification as addTracks, applied to the playlist list.
     */
    public final void addPlaylists(List<? extends CoverPlaylist> playlist) {
      Intrinsics.checkParameterIsNotNull(playlist, "playlists");
      int previousSize = this.playlists.size();
      Iterator<? extends CoverPlaylist> iterator = playlist.iterator();

      while(iterator.hasNext()) {
        CoverPlaylist it = (CoverPlaylist)iterator.next();
        if(!this.playlists.contains(it)) {
          this.playlists.add(it);
        }
      }

      this.notifyItemRangeInserted(previousSize, this.playlists.size() - previousSize);
    }

    public final void replaceTrack(Track track) {
      // Finds the row by equals, so the updated track must be equal to the stored one, for example
      // through a shared id, for the swap to happen.
      int trackPos = CollectionsKt.indexOf(this.tracks, track);
      if(trackPos != -1) {
        ArrayList<Track> tracks = this.tracks;
        if(track == null) {
          Intrinsics.throwNpe();
        }

        // set replaces the old object, so the row is rebound from the new data and only that one
        // position is redrawn.
        tracks.set(trackPos, track);
        this.notifyItemChanged(trackPos);
      }

    }

    public final void setHighlightedTrack(Track track) {
      this.highlightedTrack = track;
      // The positions of the old and new highlighted tracks are not tracked, so every row is
      // redrawn.
      this.notifyDataSetChanged();
    }

    private final void bindTrack(SearchListFragment.SearchListAdapter.TrackViewHolder holder, int position) {
      View itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      final Context context = itemView.getContext();
      Object item = this.tracks.get(position);
      Intrinsics.checkExpressionValueIsNotNull(item, "tracks[position]");
      final Track track = (Track)item;
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          // Passes the whole current list plus the clicked track, so playback can go on past the
          // clicked row.
          SearchListFragment.this.getPresenter().playTracks(SearchListFragment.SearchListAdapter.this.tracks, track);
        }
      });
      holder.getMore().setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          SearchListFragment.this.getPresenter().onTrackMenuClick(track);
        }
      });
      holder.getTitle().setText((CharSequence)track.getTitle());
      holder.getSubtitle().setText((CharSequence)track.getSubTitle());
      // Compared with equals, so a copy of the playing track also gets the accent colour; every
      // other row is set back to white, because the holders are recycled.
      if(this.highlightedTrack != null && Intrinsics.areEqual(this.highlightedTrack, track)) {
        holder.getTitle().setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      } else {
        holder.getTitle().setTextColor(ContextCompat.getColor(context, android.R.color.white));
      }

      int placeholderResId = 0;
      // Cover tracks and other tracks get different placeholders while the image loads or when
      // there is no URL.
      if(track.isCoverTrack()) {
        placeholderResId = R.drawable.ic_song_default;
      } else {
        placeholderResId = R.drawable.ic_podcast_default;
      }

      Glide.with(context).asBitmap().load(track.getImageUrl()).apply(RequestOptions.placeholderOf(placeholderResId).centerCrop()).into(new BitmapImageViewTarget(holder.getImage()) {
        @Override
        protected void setResource(Bitmap resource) {
          // Glide can deliver the bitmap after the fragment is detached, and Fragment.getResources
          // would then throw, so a late result is dropped.
          if(SearchListFragment.this.isAdded()) {
            Context imageContext = context;
            Intrinsics.checkExpressionValueIsNotNull(imageContext, "context");
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageContext.getResources(), resource);
            Intrinsics.checkExpressionValueIsNotNull(drawable, "RoundedBitmapDrawableFac\u2026text.resources, resource)");
            drawable.setCornerRadius(SearchListFragment.this.getResources().getDimension(R.dimen.show_list_image_radius));
            // view is the ImageView held by BitmapImageViewTarget, here the holder's image, now
            // with the rounded corners set from show_list_image_radius.
            view.setImageDrawable((Drawable)drawable);
          }

        }
      });
    }

    /**
     * Binds a playlist row: its click goes to onPlaylistClick, and the image gets the same
     * rounded-corner treatment as track rows, with a playlist placeholder.
     */
    private final void bindPlaylist(SearchListFragment.SearchListAdapter.TrackViewHolder holder, int position) {
      View itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      final Context context = itemView.getContext();
      Object item = this.playlists.get(position);
      Intrinsics.checkExpressionValueIsNotNull(item, "playlist[position]");
      final CoverPlaylist playlist = (CoverPlaylist)item;
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          SearchListFragment.this.getPresenter().onPlaylistClick(playlist);
        }
      });
      holder.getTitle().setText((CharSequence)playlist.getName());
      holder.getSubtitle().setText((CharSequence)playlist.getPlayListInfoSubTitle());
      Glide.with(context).asBitmap().load(playlist.getImageUrl()).apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default).centerCrop()).into(new BitmapImageViewTarget(holder.getImage()) {
        @Override
        protected void setResource(Bitmap resource) {
          if(SearchListFragment.this.isAdded()) {
            Context imageContext = context;
            Intrinsics.checkExpressionValueIsNotNull(imageContext, "context");
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageContext.getResources(), resource);
            Intrinsics.checkExpressionValueIsNotNull(drawable, "RoundedBitmapDrawableFac\u2026text.resources, resource)");
            drawable.setCornerRadius(SearchListFragment.this.getResources().getDimension(R.dimen.show_list_image_radius));
            view.setImageDrawable((Drawable)drawable);
          }

        }
      });
    }

    public SearchListAdapter() {
      this.tracks = new ArrayList<Track>();
      this.playlists = new ArrayList<CoverPlaylist>();
      // Must be set before the adapter is attached to a RecyclerView, which is why it is done in
      // the constructor.
      this.setHasStableIds(true);
    }

    /**
     * Used for both track and playlist rows; ButterKnife fills the four fields from the row view.
     */
    public final class TrackViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.image)
      public ImageView image;
      @BindView(R.id.more)
      public ImageView more;
      @BindView(R.id.subtitle)
      public TextView subtitle;
      @BindView(R.id.title)
      public TextView title;

      /**
       * Each getter throws UninitializedPropertyAccessException if binding left its field null.
       */
      public final ImageView getImage() {
        ImageView image = this.image;
        if(image == null) {
          Intrinsics.throwUninitializedPropertyAccessException("image");
        }

        return image;
      }

      public final ImageView getMore() {
        ImageView more = this.more;
        if(more == null) {
          Intrinsics.throwUninitializedPropertyAccessException("more");
        }

        return more;
      }

      public final TextView getSubtitle() {
        TextView subtitle = this.subtitle;
        if(subtitle == null) {
          Intrinsics.throwUninitializedPropertyAccessException("subtitle");
        }

        return subtitle;
      }

      public final TextView getTitle() {
        TextView title = this.title;
        if(title == null) {
          Intrinsics.throwUninitializedPropertyAccessException("title");
        }

        return title;
      }

      public TrackViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        // ButterKnife.bind runs the generated binding class, which throws if the row lacks any of
        // the four ids.
        ButterKnife.bind(this, view);
      }
    }
  }
}
