/*
 * Shows a cover playlist and its tracks in a RecyclerView and acts as the view for
 * CoverDetailPresenter, which is attached in onStart and detached in onStop. Most presenter
 * callbacks forward into the inner CoverDetailAdapter, which lays out a cover row and an info row
 * when a playlist is set, followed by one row per track. Because of those two header rows, every
 * track index is shifted by 2 while a playlist is present. Clicks on rows and header icons go back
 * to the presenter, and the track info screen reports its result through onActivityResult.
 */
package app.dravano.ma.ui.cover.coverdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.cover.playlistInfo.PlaylistInfoActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.view.EndlessScrollListener;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentFactory;
import app.dravano.ma.util.FragmentTransactions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.covers.Curator;

public class CoverTracksDetailFragment extends BaseFragment implements CoverDetailPresenter.CoverDetailView {

  /**
   * Must be set before onStart, which calls attachView on it; every click handler and adapter
   * listener calls into it.
   */
  CoverDetailPresenter presenter;
  /**
   * These four views are set by ButterKnife.bind in onCreateView and stay null until then.
   */
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.upScroller) FloatingActionButton upScroller;
  @BindView(R.id.emptyView) FrameLayout emptyView;
  @BindView(R.id.emptyView_image) ImageView emptyImage;
  /**
   * Assigned in onCreate and assigned again in setupRecyclerView. The second instance is the one
   * attached to recyclerView and updated by later presenter callbacks.
   */
  private CoverDetailAdapter adapter;
  private LinearLayoutManager layoutManager;

  /**
   * Stores only the playlist id, the auto-play flag and the UI source id and type, under the same
   * keys newInstance uses for the source fields.
   */
  public static Fragment newInstanceById(int id, boolean shouldAutoPlay, int uiSourceType, int uiSourceId) {
    Fragment fragment = new CoverTracksDetailFragment();
    Bundle args = new Bundle();
    args.putInt("extra_playlist_Id", id);
    args.putBoolean("extra_should_auto_play", shouldAutoPlay);
    args.putInt("extra_ui_source_id", uiSourceId);
    args.putInt("extra_ui_source_type", uiSourceType);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Wraps the whole playlist with Parceler instead of storing an id, and puts no auto-play entry
   * in the arguments.
   */
  public static CoverTracksDetailFragment newInstance(CoverPlaylist playlist, int uiType, int uiId) {
    CoverTracksDetailFragment fragment = new CoverTracksDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("extra_playlist", org.parceler.Parcels.wrap(playlist));
    args.putInt("extra_ui_source_id", uiId);
    args.putInt("extra_ui_source_type", uiType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onStart() {
    super.onStart();
    // Paired with detachView in onStop, so presenter callbacks arrive only between onStart and
    // onStop.
    presenter.attachView(this);
  }

  @Override public void onStop() {
    super.onStop();
    presenter.detachView();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.cover_detail_frag, container, false);
    // Binding must come before setupRecyclerView, which reads recyclerView and upScroller.
    ButterKnife.bind(this, view);
    setupRecyclerView();
    return view;
  }

  private void setupRecyclerView() {
    Context context = getContext();
    adapter = new CoverDetailAdapter();
    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new EndlessScrollListener() {
      @Override protected void onLoadMore() {

      }

      // Only idle and settling states are checked, so the up button does not flicker while the
      // user is still dragging.
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
          // canScrollVertically(1) is false at the end of the list. So the button is shown
          // mid-list and hidden both at offset 0 and at the bottom; for example, it is hidden when
          // the list is fully at the top.
          boolean isBottom = !recyclerView.canScrollVertically(1);
          if (recyclerView.computeVerticalScrollOffset() != 0 && !isBottom) {

            upScroller.show();
          } else {
            upScroller.hide();
          }
        }
      }
    });
    // Adds a vertical bounce effect when the list is pulled past either end.
    OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
  }

  /**
   * Wired to R.id.backArrow in the fragment's root view; the cover row's own backArrow also calls
   * presenter.onRetry.
   */
  @OnClick void onBackCLick() {
    presenter.onRetry();
  }

  @OnClick void onMoreClick() {
    presenter.showPlaylistInfo();
  }

  @OnClick void onUpScrollerClick() {
    presenter.refreshTracks();
  }

  @Override public void showError(String message) {
    showPromptText(message);
  }

  @Override public void showTracks(List<Track> tracks) {
    adapter.setTracks(tracks);
  }

  /**
   * getFragmentManager is null once the fragment is detached, so nothing happens then. Otherwise
   * the add-track fragment replaces whatever is in R.id.container.
   */
  @Override public void showTrack(Track track) {
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      Fragment fragment = AddPlaylistTrackFragmentFactory.newInstance(track);
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container, fragment, true);
    }
  }

  @Override public void showTrackDownloadInfo(TrackDownloadInfo downloadInfo) {
    adapter.updateDownloadInfo(downloadInfo);
  }

  /**
   * Popping the back stack closes this screen when it was added to the back stack.
   */
  @Override public void showEmptyState() {
    FragmentManager manager = getFragmentManager();
    if (manager != null) {
      manager.popBackStack();
    }
  }

  /**
   * Request code 11 is the one onActivityResult checks; the slide_up animation is applied after
   * startActivityForResult.
   */
  @Override public void updateTrack(Track track) {
    Activity activity = getActivity();
    if (activity != null) {
      Intent intent = new Intent(activity, TrackInfoActivity.class);
      intent.putExtra("track", org.parceler.Parcels.wrap(track));
      startActivityForResult(intent, 11);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  @Override public void showPlaylistDetails(CoverPlaylist playlist) {
    Activity activity = getActivity();
    if (activity != null) {
      Intent intent = new Intent(activity, PlaylistInfoActivity.class);
      intent.putExtra("playlist", org.parceler.Parcels.wrap(playlist));
      startActivity(intent);
      activity.overridePendingTransition(R.anim.slide_up, 0);
    }
  }

  @Override public void hideLoading() {
    if (recyclerView != null && layoutManager != null) {
      // With 40 rows it jumps to row 14 and smooth-scrolls to 0 after 100 ms. With 10 rows it
      // smooth-scrolls straight to 0. The Handler is bound to the calling thread's looper.
      int last = layoutManager.getItemCount();
      // Jump close to the top first so the smooth scroll stays short
      if (last > 15) {
        recyclerView.scrollToPosition(14);
        new Handler().postDelayed(() -> recyclerView.smoothScrollToPosition(0), 100);
      } else {
        recyclerView.smoothScrollToPosition(0);
      }
    }
  }

  /**
   * Runs before onCreateView, so the adapter exists even before the view is created.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = new CoverDetailAdapter();
  }

  @Override public void updateTracks(List<Track> tracks) {
    adapter.updateTracks(tracks);
  }

  @Override public void showFavoriteTrack(Track track) {
    adapter.setSelectedTrack(track);
  }

  @Override public void showSubscribed() {
    Intent intent = new Intent(getActivity(), LoginPromptActivity.class);
    startActivity(intent);
  }

  @Override public void showTrackRefreshed(Track track) {
    adapter.updateTrack(track);
  }

  @Override public void showNoTracks() {
    // Grows the empty image back to full size over 500 ms; showTracksLoaded shrinks it to half
    // over 2000 ms.
    emptyImage.animate()
        .scaleX(1.f)
        .scaleY(1.f)
        .setDuration(500)
        .start();
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override public void showTracksLoaded() {
    emptyImage.animate()
        .scaleX(0.5f)
        .scaleY(0.5f)
        .setDuration(2000)
        .start();
    // INVISIBLE rather than GONE keeps the empty view's space in the layout.
    emptyView.setVisibility(View.INVISIBLE);
  }

  @Override public void showPlaylist(CoverPlaylist playlist) {
    adapter.setPlaylist(playlist);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result of the TrackInfoActivity started in updateTrack (code 11) with RESULT_OK is
    // handled; other results are ignored.
    if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
      Parcelable parcelable = data.getParcelableExtra("extra_track_to_add");
      Track track = (Track) org.parceler.Parcels.unwrap(parcelable);
      // If unwrapping yields null, the presenter is not notified.
      if (track != null) {
        presenter.notifyTrackChanged(track);
      }
    }
  }

  /**
   * Header shown at adapter position 0 when a playlist is set; its icons are tinted in
   * bindCoverViewHolder.
   */
  static class CoverViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cover) ImageView cover;
    @BindView(R.id.backArrow) ImageView backArrow;
    @BindView(R.id.more) ImageView more;

    CoverViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Second header row, shown at position 1 when a playlist is set.
   */
  static class InfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.show_info_layout) RelativeLayout infoLayout;
    @BindView(R.id.cover_title) TextView title;
    @BindView(R.id.cover_subtitle) TextView subtitle;
    @BindView(R.id.description) ExpandableTextView description;
    @BindView(R.id.curator_image) ImageView curatorImage;
    @BindView(R.id.subscribe) Button subscribe;

    InfoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Only collapse is handled: the current text is set again, while expanding triggers nothing
      // here.
      description.setOnExpandStateChangeListener((layout, expanded) -> {
        if (!expanded) {
          description.setText(description.getText());
        }
      });
    }
  }

  /**
   * Row for a single track, including its download status widgets.
   */
  static class TrackViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.more) ImageView more;
    @BindView(R.id.download_image) ImageView downloadImage;
    @BindView(R.id.download_container) View downloadContainer;
    @BindView(R.id.download_progress) ProgressBar downloadProgress;

    TrackViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Inner, not static, because bindings use presenter, getActivity and getContext from the
   * fragment. A null playlist means no header rows, so track i sits at position i; otherwise track
   * i sits at position i + 2.
   */
  class CoverDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CoverPlaylist playlist;
    /**
     * setTracks replaces this with the caller's list itself, so the set calls in updateTrack,
     * updateTracks and updateDownloadInfo write into that list.
     */
    private List<Track> tracks = new ArrayList<>();
    private Track selectedTrack;

    CoverDetailAdapter() {
      // Called in the constructor because RecyclerView rejects setHasStableIds once the adapter
      // has observers, which happens after setAdapter.
      setHasStableIds(true);
    }

    void setPlaylist(CoverPlaylist playlist) {
      this.playlist = playlist;
      notifyDataSetChanged();
    }

    /**
     * Type 1 is the cover, 2 the info and 3 a track. With a playlist and 5 tracks, positions 0 and
     * 1 give 1 and 2, and positions 2 to 6 give 3; without a playlist, every position gives 3.
     */
    @Override public int getItemViewType(int position) {
      if (playlist != null) {
        if (position == 0) {
          return 1;
        } else if (position == 1) {
          return 2;
        }
      }
      return 3;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (viewType) {
        case 1:
          View coverView = LayoutInflater.from(getActivity()).inflate(R.layout.show_cover_item, parent, false);
          return new CoverViewHolder(coverView);
        case 2:
          View infoView = LayoutInflater.from(getActivity()).inflate(R.layout.cover_item_info, parent, false);
          return new InfoViewHolder(infoView);
        case 3:
          View trackView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_track, parent, false);
          return new TrackViewHolder(trackView);
      }
      // getItemViewType yields only 1, 2 or 3, so this return is not reached through it.
      return null;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch (holder.getItemViewType()) {
        case 1:
          bindCoverViewHolder((CoverViewHolder) holder);
          break;
        case 2:
          bindInfoViewHolder((InfoViewHolder) holder);
          break;
        case 3:
          if (playlist != null) {
            // Removes the two header rows; position 4 maps to tracks index 2.
            bindTrackViewHolder((TrackViewHolder) holder, position - 2);
          } else {
            bindTrackViewHolder((TrackViewHolder) holder, position);
          }
          break;
      }
    }

    @SuppressLint("SetTextI18n") private void bindTrackViewHolder(TrackViewHolder holder, int position) {
      View rootView = holder.itemView;
      Context context = rootView.getContext();
      Track track = tracks.get(position);
      // The listener captures the list and track at bind time, and the playlist may be null.
      rootView.setOnClickListener(v -> presenter.playTracks(tracks, track, playlist));
      holder.more.setOnClickListener(v -> presenter.notifyTrackUpdated(track));
      holder.title.setText(track.getTitle());
      // Both branches set a color because holders are recycled, and a highlighted title would
      // otherwise carry over to another track. Matching uses equals.
      if (selectedTrack != null && selectedTrack.equals(track)) {
        int color = androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent);
        holder.title.setTextColor(color);
      } else {
        int color = androidx.core.content.ContextCompat.getColor(context, android.R.color.white);
        holder.title.setTextColor(color);
      }
      holder.subtitle.setText(track.getSubTitle());
      // The placeholder icon depends on isCoverTrack; the image is loaded as a Bitmap so it can be
      // wrapped in a RoundedBitmapDrawable.
      int drawable = track.isCoverTrack() ? R.drawable.ic_song_default : R.drawable.ic_podcast_default;
      Glide.with(context)
          .asBitmap()
          .load(track.getImageUrl())
          .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(drawable).disallowHardwareConfig())
          .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.image) {
            @Override protected void setResource(Bitmap resource) {
              // The rounded drawable is built only while isAdded() holds, since the radius is read
              // through getResources().
              if (CoverTracksDetailFragment.this.isAdded()) {
                RoundedBitmapDrawable circularBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(
                    CoverTracksDetailFragment.this.getResources().getDimension(R.dimen.show_list_image_radius));
                view.setImageDrawable(circularBitmapDrawable);
              }
            }
          });
      TrackDownloadInfo downloadInfo = track.getTrackDownloadInfo();
      // A null download info hides the whole container. The flags are checked in order:
      // downloaded, failed, pending, downloading. If none is set, the container is shown and the
      // icon and progress keep their visibility from the previous bind.
      if (downloadInfo != null) {
        holder.downloadContainer.setVisibility(View.VISIBLE);
        if (downloadInfo.isDownloaded()) {
          holder.downloadProgress.setVisibility(View.GONE);
          holder.downloadImage.setVisibility(View.VISIBLE);
          holder.downloadImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icons_circle_check));
        } else if (downloadInfo.isDownloadFailed()) {
          holder.downloadProgress.setVisibility(View.GONE);
          holder.downloadImage.setVisibility(View.VISIBLE);
          holder.downloadImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_refresh_black_24dp));
        } else if (downloadInfo.isPending()) {
          holder.downloadProgress.setVisibility(View.GONE);
          holder.downloadImage.setVisibility(View.VISIBLE);
          holder.downloadImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_pending));
        } else if (downloadInfo.isDownloading()) {
          holder.downloadProgress.setVisibility(View.VISIBLE);
          holder.downloadImage.setVisibility(View.GONE);
        }
      } else {
        holder.downloadContainer.setVisibility(View.GONE);
      }
    }

    /**
     * Reached only for type 1, which exists only while playlist is non-null.
     */
    private void bindCoverViewHolder(CoverViewHolder holder) {
      View itemView = holder.itemView;
      Context context = itemView.getContext();
      Glide.with(context)
          .asBitmap()
          .load(playlist.getImageUrl())
          .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.ic_playlist_default))
          .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade(R.anim.fadein).crossFade(300))
          .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.cover) {
            @Override public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
              // Tint the overlay icons so they stay visible on light covers
              int color = Color.WHITE;
              // Palette's dominant color falls back to DKGRAY when none is found. A light cover
              // with luminance 0.9 gets colorPrimary icons; a dark one at 0.1 keeps white. This
              // runs on the main thread before super shows the bitmap.
              if (androidx.core.graphics.ColorUtils.calculateLuminance(androidx.palette.graphics.Palette.from(resource).generate().getDominantColor(Color.DKGRAY)) >= 0.5) {
                color = androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary);
              }
              holder.more.setColorFilter(color);
              holder.backArrow.setColorFilter(color);
              super.onResourceReady(resource, transition);
            }
          });
      holder.backArrow.setOnClickListener(v -> presenter.onRetry());
      holder.more.setOnClickListener(v -> presenter.showPlaylistInfo());
    }

    /**
     * Reached only for type 2, so playlist is non-null here.
     */
    private void bindInfoViewHolder(InfoViewHolder holder) {
      // Pull the item up by the info layout's height so it overlaps the cover
      holder.itemView.post(() -> {
        int height = holder.infoLayout.getHeight();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.setMargins(params.leftMargin, -height, params.rightMargin, params.bottomMargin);
        holder.itemView.setLayoutParams(params);
      });
      Curator curator = playlist.getCurator();
      // With no curator the title is set to null, which TextView shows as empty, and no curator
      // image is loaded.
      String curatorName = curator != null ? playlist.getCuratorName() : null;
      holder.title.setText(curatorName);
      holder.subtitle.setText(playlist.getSubTitle());
      holder.description.setText(playlist.getDescription());
      if (curator != null) {
        Glide.with(holder.itemView.getContext())
            .load(curator.getImage_url())
            .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_profile_image).disallowHardwareConfig())
            .into(holder.curatorImage);
      }
      // Text and background are set in both branches so a recycled holder never keeps the other
      // state.
      if (playlist.isSubscribed()) {
        holder.subscribe.setText(getContext().getString(R.string.cover_title_following));
        holder.subscribe.setBackgroundResource(R.drawable.follow_btn);
      } else {
        holder.subscribe.setText(getContext().getString(R.string.cover_title_follow));
        holder.subscribe.setBackgroundResource(R.drawable.unfollow_btn);
      }
      holder.subscribe.setOnClickListener(v -> presenter.toggleSubscription());
    }

    /**
     * Only entries already in the list, matched by equals, are replaced; unknown tracks are not
     * added. With duplicates, only the first equal entry changes, since indexOf returns the first
     * match.
     */
    void updateTracks(List<Track> tracks) {
      for (Track track : tracks) {
        if (this.tracks.contains(track)) {
          int position = this.tracks.indexOf(track);
          this.tracks.set(position, track);
        }
      }
      notifyDataSetChanged();
    }

    /**
     * Track index 3 becomes adapter position 5 when a playlist is shown; a track not in the list
     * is ignored.
     */
    void updateTrack(Track track) {
      int position = tracks.indexOf(track);
      if (position != -1) {
        tracks.set(position, track);
        notifyItemChanged(position + (playlist != null ? 2 : 0));
      }
    }

    /**
     * Matches on track id rather than equals and stops at the first hit. A cancel clears the info
     * to null, which hides the download container on rebind.
     */
    void updateDownloadInfo(TrackDownloadInfo downloadInfo) {
      int downloadTrackId = downloadInfo.trackId;
      for (Track track : tracks) {
        if (downloadTrackId == track.id) {
          int index = tracks.indexOf(track);
          TrackDownloadInfo info = downloadInfo.isDownloadCancel() ? null : downloadInfo;
          track.setTrackDownloadInfo(info);
          tracks.set(index, track);
          notifyItemChanged(index + (playlist != null ? 2 : 0));
          break;
        }
      }
    }

    /**
     * Holds the passed list itself, not a copy.
     */
    void setTracks(List<Track> tracks) {
      this.tracks = tracks;
      notifyDataSetChanged();
    }

    /**
     * Refreshes every row, because both the old and new selected tracks need their title color
     * reset.
     */
    void setSelectedTrack(Track track) {
      this.selectedTrack = track;
      notifyDataSetChanged();
    }

    @Override public int getItemCount() {
      int size = 0;
      if (playlist != null) {
        size += 2;
      }
      // tracks is null only after setTracks(null).
      if (tracks != null) {
        size += tracks.size();
      }
      return size;
    }

    @Override public long getItemId(int position) {
      if (playlist != null && position == 0) {
        // Row 0 uses the playlist id, row 1 the playlist's identity hash, and track rows use each
        // track's id.
        return playlist.getId();
      } else if (playlist != null && position == 1) {
        // A new playlist object gets a different identity hash, so the info row is seen as a new
        // item when the playlist is replaced.
        return System.identityHashCode(this.playlist);
      } else {
        // Track rows are shifted by 2 when a playlist is set, matching onBindViewHolder.
        return tracks.get(playlist != null ? position - 2 : position).getId();
      }
    }
  }
}
