package app.dravano.ma.tracklist;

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
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentFactory;
import app.dravano.ma.ui.view.EndlessScrollListener;
import app.dravano.ma.util.FragmentTransactions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import ma.dravano.model.Track;

import org.parceler.Parcels;

/**
 * The initial list and its type reach this fragment only through its arguments; see
 * Companion.newInstance.
 */
public final class TrackListFragment extends BaseFragment implements TrackListView {

  public static final Companion Companion = new Companion(null);

  /**
   * Created in onCreate, so it survives view recreation. The null checks in the view methods skip
   * any calls made before onCreate.
   */
  private TrackAdapter adapter;

  /**
   * Must be set through PresenterInjector before onStart. Every read of it while it is null throws
   * UninitializedPropertyAccessException naming "presenter".
   */
  public TrackListPresenter presenter;

  /**
   * Maps view ids to views found under getView(). findCachedView creates it lazily, and
   * onDestroyView empties it so a new layout never gets views from a destroyed one.
   */
  private HashMap viewCache;

  /**
   * Assigned in setupViews; until then scrollToTop does nothing.
   */
  private LinearLayoutManager layoutManager;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onStart() {
    super.onStart();
    TrackListPresenter trackListPresenter = this.presenter;
    if (trackListPresenter != null) {
      // Attaching registers the presenter for events and playback and makes it push its initial
      // list. Because onStop detaches, each restart redraws that list.
      trackListPresenter.attach(this);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    TrackListPresenter trackListPresenter = this.presenter;
    if (trackListPresenter != null) {
      // Detaching also cancels a page request the presenter still has in flight, so no callback
      // reaches a stopped fragment.
      trackListPresenter.detach();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return layoutInflater.inflate(R.layout.fragment_track_list, viewGroup, false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // 15 is the request code used in openTrackInfo and -1 is Activity.RESULT_OK. A result with any
    // other code, a cancelled result or one without data is ignored.
    if (requestCode == 15 && resultCode == -1 && intent != null) {
      // The track info screen returns the chosen track Parceler-wrapped under
      // "extra_track_to_add". A null unwrap result is skipped.
      Track track = (Track) Parcels.unwrap(intent.getParcelableExtra("extra_track_to_add"));
      if (track != null) {
        TrackListPresenter trackListPresenter = this.presenter;
        if (trackListPresenter != null) {
          trackListPresenter.openAddTrack(track);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("presenter");
          throw null;
        }
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, bundle);
    // setupViews runs here because findCachedView depends on getView(), which is only set once
    // onCreateView has returned.
    setupViews();
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void showError(String message) {
    showPromptText(message);
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void showAddTrack(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      // Does nothing when the fragment is no longer attached to a fragment manager.
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container, AddPlaylistTrackFragmentFactory.newInstance(track), true);
    }
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void closeScreen() {
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      // The pop runs asynchronously on the fragment manager, not before this call returns.
      fragmentManager.popBackStack();
    }
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void openTrackInfo(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    Activity activity = getActivity();
    if (activity != null) {
      Intent intent = new Intent(activity, TrackInfoActivity.class);
      intent.putExtra("track", Parcels.wrap(track));
      // Request code 15 is what onActivityResult checks to recognise the returned track.
      startActivityForResult(intent, 15);
      // The new screen slides up while this one gets no exit animation (0).
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void scrollToTop() {
    LinearLayoutManager linearLayoutManager = this.layoutManager;
    if (linearLayoutManager != null) {
      // Example: with 40 items the list jumps to position 14 and then smooth-scrolls from there to
      // 0. With 15 or fewer items it smooth-scrolls straight from its current position.
      if (linearLayoutManager.getItemCount() > 15) {
        // Jump close to the top first so the smooth scroll stays short
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).scrollToPosition(14);
        // Posting the smooth scroll 100 ms later on this thread's Handler starts it after the jump
        // has been applied.
        new Handler().postDelayed(new Runnable() {
          @Override
          public final void run() {
            ((RecyclerView) TrackListFragment.this.findCachedView(ViewIds.recyclerView)).smoothScrollToPosition(0);
          }
        }, 100L);
      } else {
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).smoothScrollToPosition(0);
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // One adapter per fragment instance; setupViews attaches it to each new RecyclerView.
    this.adapter = new TrackAdapter();
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void showTracks(List<? extends Track> tracks, int type) {
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    TextView textView = (TextView) findCachedView(ViewIds.toolbar_title);
    Intrinsics.checkExpressionValueIsNotNull(textView, "toolbar_title");
    // Type 1 shows the daily mix title. Every other type, including 0 from missing arguments,
    // shows the recently played title.
    textView.setText(getString(type == 1 ? R.string.title_daily_mix : R.string.title_recently_played));
    TrackAdapter trackAdapter = this.adapter;
    if (trackAdapter != null) {
      // Replaces all rows, dropping any pages appended earlier.
      trackAdapter.replaceTracks(tracks);
    }
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void setNowPlaying(Track track) {
    TrackAdapter trackAdapter = this.adapter;
    if (trackAdapter != null) {
      // A null track removes the highlight; the adapter then rebinds every row to recolor its
      // title.
      trackAdapter.setNowPlaying(track);
    }
  }

  /**
   * Used by listeners created in setupViews and in the adapter; it throws if the presenter was
   * never injected.
   */
  public final TrackListPresenter getPresenter() {
    TrackListPresenter trackListPresenter = this.presenter;
    if (trackListPresenter != null) {
      return trackListPresenter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    throw null;
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void updateTrack(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    TrackAdapter trackAdapter = this.adapter;
    if (trackAdapter != null) {
      // The adapter locates the row by Track equality, so the passed track must equal one already
      // shown.
      trackAdapter.updateTrack(track);
    }
  }

  /**
   * Needs the inflated layout and the adapter from onCreate. If getContext() is null, it throws
   * after the scroll button listener is already set and before the RecyclerView is configured.
   */
  public final void setupViews() {
    ((FloatingActionButton) findCachedView(ViewIds.upScroller)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The click goes through the presenter, which calls this fragment's scrollToTop back.
        TrackListFragment.this.getPresenter().scrollToTop();
      }
    });
    Context context = getContext();
    if (context != null) {
      Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
      if (drawable != null) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        Context tintContext = getContext();
        if (tintContext != null) {
          // The chevron is colored with colorAccent before becoming the navigation icon. If the
          // drawable cannot be loaded, the toolbar keeps its icon but still gets the back listener
          // below.
          DrawableCompat.setTint(drawable, ContextCompat.getColor(tintContext, R.color.colorAccent));
          Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
          Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
          toolbar.setNavigationIcon(wrappedDrawable);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }
      ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // The presenter calls closeScreen, which pops the back stack.
          TrackListFragment.this.getPresenter().goBack();
        }
      });
      RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
      // Stored so scrollToTop can read the item count.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      this.layoutManager = linearLayoutManager;
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.setAdapter(this.adapter);
      recyclerView.addOnScrollListener(new EndlessScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
          super.onScrollStateChanged(recyclerView, newState);
          // 0 and 2 are RecyclerView.SCROLL_STATE_IDLE and SCROLL_STATE_SETTLING, so the button's
          // visibility is left alone while the user drags.
          if (newState == 0 || newState == 2) {
            // canScrollVertically(1) is false once no content lies below, which marks the end of
            // the list.
            boolean reachedBottom = true ^ recyclerView.canScrollVertically(1);
            // The button shows only while the list is away from both ends. At scroll offset 0 or
            // at the bottom it is hidden.
            if (recyclerView.computeVerticalScrollOffset() != 0 && !reachedBottom) {
              FloatingActionButton floatingActionButton = (FloatingActionButton) TrackListFragment.this.findCachedView(ViewIds.upScroller);
              if (floatingActionButton != null) {
                floatingActionButton.show();
              }
            } else {
              FloatingActionButton floatingActionButton2 = (FloatingActionButton) TrackListFragment.this.findCachedView(ViewIds.upScroller);
              if (floatingActionButton2 != null) {
                floatingActionButton2.hide();
              }
            }
          }
        }

        @Override
        protected void onLoadMore() {
          // The presenter ignores this unless the list type pages and no request is pending.
          TrackListFragment.this.getPresenter().loadMore();
        }
      });
      // Adds a vertical overscroll effect to the list.
      OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  @Override // app.dravano.ma.tracklist.TrackListView
  public void appendTracks(List<? extends Track> tracks) {
    Intrinsics.checkParameterIsNotNull(tracks, "tracks");
    TrackAdapter trackAdapter = this.adapter;
    if (trackAdapter != null) {
      // Appends after the existing rows and keeps their order.
      trackAdapter.addTracks(tracks);
    }
  }

  /**
   * Returns null when the fragment has no view. On a miss it searches the current root and stores
   * the result under the id, even when that result is null. A stored null counts as a miss and is
   * searched again on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(id));
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The keys must match the ones TrackListArgumentsKt reads. The list is Parceler-wrapped so
     * Track objects can go into the Bundle.
     */
    public final TrackListFragment newInstance(List<? extends Track> tracks, int type) {
      Intrinsics.checkParameterIsNotNull(tracks, "tracks");
      TrackListFragment trackListFragment = new TrackListFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("extra_tracks", Parcels.wrap(tracks));
      bundle.putInt("extra_track_list_type", type);
      trackListFragment.setArguments(bundle);
      return trackListFragment;
    }
  }

  /**
   * An inner class so its click handlers can reach the fragment's presenter. tracks holds the rows
   * in display order, and nowPlaying decides which row title is highlighted.
   */
  public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {
    private Track nowPlaying;
    private final ArrayList<Track> tracks = new ArrayList<>();

    public final class TrackViewHolder extends RecyclerView.ViewHolder {
      public TrackViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
      }
    }

    public TrackAdapter() {
      // Item ids come from Track.getId in getItemId, so the tracks in the list need distinct ids
      // for stable ids to hold.
      setHasStableIds(true);
    }

    /**
     * Returns the adapter's own list, not a copy, so playTracks receives every displayed row,
     * including appended pages.
     */
    public final ArrayList getTracks() {
      return this.tracks;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
      return ((Track) this.tracks.get(position)).getId();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final TrackViewHolder trackViewHolder, int position) {
      Intrinsics.checkParameterIsNotNull(trackViewHolder, "holder");
      final View itemView = trackViewHolder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      final Context context = itemView.getContext();
      final Object obj = this.tracks.get(position);
      Intrinsics.checkExpressionValueIsNotNull(obj, "tracks[position]");
      final Track track = (Track) obj;
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // Tapping a row plays the whole displayed list, starting at that row's track.
          TrackListFragment.this.getPresenter().playTracks(TrackAdapter.this.getTracks(), track);
        }
      });
      ((ImageView) itemView.findViewById(ViewIds.more)).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // The more icon opens the track info screen through the presenter.
          TrackListFragment.this.getPresenter().showTrackInfo(track);
        }
      });
      TextView textView = (TextView) itemView.findViewById(ViewIds.title);
      Intrinsics.checkExpressionValueIsNotNull(textView, "title");
      textView.setText(track.getTitle());
      TextView textView2 = (TextView) itemView.findViewById(ViewIds.subtitle);
      Intrinsics.checkExpressionValueIsNotNull(textView2, "subtitle");
      textView2.setText(track.getSubTitle());
      Track currentTrack = this.nowPlaying;
      // Compared with equals. Both branches set a color because a recycled row would otherwise
      // keep the previous one: the playing track gets colorAccent and every other track gets
      // white.
      if (currentTrack == null || !Intrinsics.areEqual(currentTrack, track)) {
        ((TextView) itemView.findViewById(ViewIds.title)).setTextColor(ContextCompat.getColor(context, android.R.color.white));
      } else {
        ((TextView) itemView.findViewById(ViewIds.title)).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      }
      // Cover tracks get the song placeholder and all other tracks get the podcast placeholder
      // while the image loads as a bitmap.
      Glide.with(context).asBitmap().load(track.getImageUrl()).apply(RequestOptions.placeholderOf(track.isCoverTrack() ? R.drawable.ic_song_default : R.drawable.ic_podcast_default).disallowHardwareConfig()).into(new BitmapImageViewTarget((ImageView) itemView.findViewById(ViewIds.image)) {
        @Override
        protected void setResource(Bitmap bitmap) {
          // Once the fragment is no longer added the loaded bitmap is dropped, so no rounding work
          // happens after the fragment leaves its activity.
          if (TrackListFragment.this.isAdded()) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            Intrinsics.checkExpressionValueIsNotNull(roundedDrawable, "RoundedBitmapDrawableFac\u2026text.resources, resource)");
            // The corner radius comes from the show_list_image_radius dimension.
            roundedDrawable.setCornerRadius(itemView.getResources().getDimension(R.dimen.show_list_image_radius));
            this.view.setImageDrawable(roundedDrawable);
          }
        }
      });
    }

    public final void addTracks(List<? extends Track> list) {
      Intrinsics.checkParameterIsNotNull(list, "tracks");
      this.tracks.addAll(list);
      notifyDataSetChanged();
    }

    public final void setNowPlaying(Track track) {
      this.nowPlaying = track;
      // Every row is rebound because both the previously playing row and the new one need
      // recoloring.
      notifyDataSetChanged();
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_track, viewGroup, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      return new TrackViewHolder(view);
    }

    public final void replaceTracks(List<? extends Track> list) {
      Intrinsics.checkParameterIsNotNull(list, "tracks");
      this.tracks.clear();
      this.tracks.addAll(list);
      notifyDataSetChanged();
    }

    /**
     * Replaces the first track equal to the given one so its row shows the refreshed fields, and
     * rebinds only that row. A track not in the list is ignored.
     */
    public final void updateTrack(Track track) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      int index = this.tracks.indexOf(track);
      if (index != -1) {
        this.tracks.set(index, track);
        notifyItemChanged(index);
      }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
      return this.tracks.size();
    }
  }
}
