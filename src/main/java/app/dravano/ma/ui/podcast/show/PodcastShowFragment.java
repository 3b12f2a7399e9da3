/*
 * Shows one podcast show as a RecyclerView list. When a show is set, the list has a cover row and
 * an info row, followed by audio and video track rows. The fragment is the view side of
 * PodcastShowPresenter: the presenter is attached in onStart and detached in onStop, its callbacks
 * feed the inner PodcastShowAdapter, and taps on rows call back into the presenter. Tracks arrive
 * in pages: the endless scroll listener asks the presenter for more, and updateTracks appends
 * them. The adapter maps each list position to its items list, shifted by two when a show is
 * present.
 */
package app.dravano.ma.ui.podcast.show;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;
import app.dravano.ma.ui.podcast.showInfo.ShowInfoActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.view.EndlessScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.parceler.Parcels;

import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;

public class PodcastShowFragment extends BaseFragment implements PodcastShowPresenter.PodcastShowView {
    /**
     * Request code used by openTrackInfo and shareTrack; onActivityResult acts only on results
     * that carry this code together with RESULT_OK.
     */
    private static final int RQ_TRACK_INFO = 11;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.upScroller)
    FloatingActionButton upScroller;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set from outside through PodcastShowFragmentBinder.bindPresenter rather than in this class;
     * onStart dereferences it, so it has to be set before the fragment starts.
     */
    PodcastShowPresenter presenter;

    /**
     * The layout manager and adapter are created in setupRecyclerView during onCreateView, so they
     * stay null until the view exists; hideLoading checks for that.
     */
    private LinearLayoutManager layoutManager;
    private PodcastShowAdapter adapter;

    public PodcastShowFragment() {
    }

    /**
     * Wraps the show with Parceler under "extra_show" and stores the ui source type and id next to
     * it.
     */
    public static PodcastShowFragment newShowInstance(RadioShow show, int uiSourceType, int uiSourceId) {
        PodcastShowFragment fragment = new PodcastShowFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("extra_show", Parcels.wrap(show));

        arguments.putInt("extra_ui_source_type", uiSourceType);
        arguments.putInt("extra_ui_source_id", uiSourceId);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Stores only the show id instead of a show object; the ui source keys match those of
     * newShowInstance.
     */
    public static PodcastShowFragment newShowIdInstance(int showId, int uiSourceType, int uiSourceId) {
        PodcastShowFragment fragment = new PodcastShowFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("extra_show_id", showId);

        arguments.putInt("extra_ui_source_type", uiSourceType);
        arguments.putInt("extra_ui_source_id", uiSourceId);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Has to run after ButterKnife.bind, because it uses the recyclerView and upScroller fields.
     */
    private void setupRecyclerView() {
        Context context = getContext();

        adapter = new PodcastShowAdapter();
        layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // When the scroll listener asks for more rows, it calls presenter.reloadTracks; the next
        // page comes back through updateTracks, which appends it.
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            protected void onLoadMore() {
                presenter.reloadTracks();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once the list comes to rest or is flinging toward rest, not while a
                // finger is dragging it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // canScrollVertically(1) tests the downward direction; false means the bottom
                    // edge of the list is already in view.
                    boolean isScrollDown = !recyclerView.canScrollVertically(1);
                    // At the very top, or when the list cannot scroll further down, upScroller.hide()
                    // is called; any other offset calls upScroller.show().
                    if (recyclerView.computeVerticalScrollOffset() == 0 || isScrollDown) {
                        upScroller.hide();
                    } else {
                        upScroller.show();
                    }
                }

            }
        });
        // Adds the overscroll bounce effect to the list.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached here and detached in onStop, so its callbacks target this view
        // only while the fragment is started.
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.podcast_show_frag, container, false);
        // Fields are bound before setupRecyclerView reads them.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result extra "extra_show_id" is read as a tab id, falling back to 0 when it is
        // absent, and is passed to presenter.selectTab.
        if (requestCode == RQ_TRACK_INFO && resultCode == Activity.RESULT_OK) {
            int tabId = data.getIntExtra("extra_show_id", 0);

            presenter.selectTab(tabId);
        }
    }

    @Override
    public void showError(String error) {
        showPromptText(error);
    }

    @Override
    public void displayLoading() {
        // displayLoading pops the fragment manager's back stack; it shows no loading indicator.
        getFragmentManager().popBackStack();
    }

    @Override
    public void openTrackInfo(Track track) {
        Activity activity = getActivity();
        // getActivity() is null once the fragment is detached, so nothing is launched then.
        if (activity == null)
            return;

        Intent intent = new Intent(activity, TrackInfoActivity.class);
        intent.putExtra("track", Parcels.wrap(track));
        // Started for a result so that TrackInfoActivity can report back to onActivityResult under
        // RQ_TRACK_INFO.
        startActivityForResult(intent, RQ_TRACK_INFO);
        // Enter animation slide_up; the exit animation 0 means none.
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void hideLoading() {
        // Both are null before onCreateView has run.
        if (recyclerView != null && layoutManager != null) {
            // Jump near the top first so the smooth scroll stays short
            if (layoutManager.findLastVisibleItemPosition() > 15) {
                // Example: with row 40 as the last visible row, the list jumps to row 14, then 100
                // ms later smooth-scrolls to 0, so the animation only covers 14 rows instead of
                // 40.
                recyclerView.scrollToPosition(14);
                new Handler().postDelayed(() -> recyclerView.smoothScrollToPosition(0), 100);
            } else
                recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showShow(RadioShow show) {
        // Setting a show adds the cover and info rows at positions 0 and 1.
        adapter.setShow(show);
    }

    @Override
    public void shareShow(RadioShow show) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        Intent intent = new Intent(activity, ShowInfoActivity.class);
        intent.putExtra("show", Parcels.wrap(show));
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void updateTracks(List<Track> tracks) {
        // New tracks are appended after the existing items; nothing is replaced.
        adapter.addItems(tracks);
    }

    @Override
    public void showTrackDetails(Track track) {
        // The selected track's title is drawn in the accent colour; the whole list is redrawn.
        adapter.setSelectedTrack(track);
    }

    @Override
    public void shareTrack(Track track) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        // This is the same launch as openTrackInfo, including the result code.
        Intent intent = new Intent(activity, TrackInfoActivity.class);
        intent.putExtra("track", Parcels.wrap(track));
        startActivityForResult(intent, RQ_TRACK_INFO);
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void showTrackMenu(Track track) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        // TrackDescriptionActivity is opened without a result code, so no result reaches
        // onActivityResult.
        Intent intent = new Intent(activity, TrackDescriptionActivity.class);
        intent.putExtra("track", Parcels.wrap(track));
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void showPagingLoading() {
        // This progress bar only marks page loading; it is separate from the list rows.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePagingLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.upScroller)
    void onUpScrollerClick() {
        // The click only notifies the presenter; the scroll to the top itself lives in this
        // class's hideLoading.
        presenter.hideLoading();
    }

    @Override
    public void showFavoriteTracks(List<Track> tracks) {
        // Only audio items already in the list get their track replaced; no rows are added.
        adapter.updateTracks(tracks);
    }

    @Override
    public void refreshTrack(Track track) {
        adapter.updateTrack(track);
    }

    @Override
    public void updateDownloadInfo(TrackDownloadInfo downloadInfo) {
        adapter.updateDownloadInfo(downloadInfo);
    }

    /**
     * The rows with a show are: 0 is the cover (type 1), 1 is the info block (type 2), and row n
     * is items[n - 2], either audio (type 3) or video (type 4). Without a show, row n is items[n].
     * Example: a show plus 3 items gives 5 rows, and row 4 is items[2].
     */
    class PodcastShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds TrackItem and VideoItem entries in arrival order; it is never replaced, only
         * appended to or edited in place.
         */
        private List<ListItem> items;
        private RadioShow show;

        /**
         * Compared with equals in bindTrack to pick the title colour.
         */
        private Track selectedTrack;

        PodcastShowAdapter() {
            items = new ArrayList<>();

            // Stable ids are turned on here, so getItemId(int) has to return a consistent id for every
            // row.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            // Without a show, positions map straight to items; with one, rows 0 and 1 are the
            // header rows and items start at row 2.
            if (show == null)
                return items.get(position).getId();
            else if (position == 0)
                return show.getId();
            else if (position == 1)
                return show.hashCode();
            else
                return items.get(position - 2).getId();
        }

        @Override
        public int getItemViewType(int position) {
            // With a show, position 0 is the cover and position 1 the info block
            if (show != null) {
                if (position == 0)
                    return 1;
                else if (position == 1)
                    return 2;
            }

            // Example: with a show, position 3 reads items[1].getViewType().
            return items.get(show != null ? position - 2 : position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types 1 to 4 match getItemViewType(int); any other value returns a null holder.
            if (viewType == 3) {
                View trackLayout = LayoutInflater.from(getActivity()).inflate(R.layout.podcast_track_item, parent, false);
                return new TrackViewHolder(trackLayout);
            } else if (viewType == 1) {
                View coverLayout = LayoutInflater.from(getActivity()).inflate(R.layout.show_cover_item, parent, false);
                return new CoverViewHolder(coverLayout);
            } else if (viewType == 2) {
                View infoLayout = LayoutInflater.from(getActivity()).inflate(R.layout.podcast_show_item_info, parent, false);
                return new InfoViewHolder(infoLayout);
            } else if (viewType == 4) {
                View videoLayout = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_video, parent, false);
                return new VideoViewHolder(videoLayout);
            } else
                return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The switch uses the holder's own view type, which matches the one onCreateViewHolder
            // was given.
            switch (holder.getItemViewType()) {
                case 1 -> bindCover((CoverViewHolder) holder);
                case 2 -> bindInfo((InfoViewHolder) holder);
                case 3 -> {
                    // Example: with a show, position 5 binds items[3]; without one, items[5].
                    int actualPosition = position;
                    if (show != null)
                        actualPosition = position - 2;
                    bindTrack((TrackViewHolder) holder, actualPosition);
                }
                case 4 -> {
                    int actualPosition = position;
                    if (show != null)
                        actualPosition = position - 2;
                    bindVideo((VideoViewHolder) holder, actualPosition);
                }
            }
        }

        /**
         * Only reached for type 1 rows, which exist only when show is non-null, so show can be
         * dereferenced here.
         */
        private void bindCover(CoverViewHolder holder) {
            Context context = holder.itemView.getContext();

            // The image is loaded as a Bitmap so that Palette can read its pixels; the cross-fade
            // lasts 300 ms.
            Glide.with(context)
                    .asBitmap()
                    .load(show.getImageUrl())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_podcast_default))
                    .transition(BitmapTransitionOptions.withCrossFade(300))
                    .into(new BitmapImageViewTarget(holder.cover) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Bright covers get tinted icons, dark ones keep white icons
                            int iconColor = Color.WHITE;
                            // When Palette finds no dominant colour it falls back to DKGRAY, whose
                            // luminance is well below 0.5, so the icons stay white.
                            int textSwatchColor = Palette.from(resource).generate().getDominantColor(Color.DKGRAY);
                            double whiteContrast = ColorUtils.calculateLuminance(textSwatchColor);
                            // Luminance runs from 0 to 1; for example, a near-white cover at 0.9
                            // switches both icons to colorPrimary.
                            if (whiteContrast >= 0.5)
                                iconColor = ContextCompat.getColor(context, R.color.colorPrimary);

                            holder.more.setColorFilter(iconColor);
                            holder.backArrow.setColorFilter(iconColor);

                            // The super call is what puts the bitmap into the cover view with the
                            // cross-fade; without it the image would not appear.
                            super.onResourceReady(resource, transition);
                        }
                    });

            // The back arrow calls presenter.showLoading, and the more icon calls
            // presenter.shareShow.
            holder.backArrow.setOnClickListener(v -> {
                presenter.showLoading();
            });

            holder.more.setOnClickListener(view -> {
                presenter.shareShow();
            });
        }

        @SuppressLint("SetTextI18n")
        private void bindTrack(TrackViewHolder holder, int adapterPosition) {
            View itemView = holder.itemView;
            Context context = itemView.getContext();

            TrackItem trackItem = (TrackItem) items.get(adapterPosition);
            Track track = trackItem.track;


            holder.itemView.setOnClickListener(view -> {
                // Playback gets the audio tracks from getTracks(), so video items are left out of
                // the play list.
                presenter.playFromShow(getTracks(), track);
            });

            holder.more.setOnClickListener(view -> {
                presenter.openTrackInfo(track);
            });

            holder.readMore.setOnClickListener(view -> {
                presenter.showTrackMenu(track);
            });

            holder.title.setText(track.getTitle());
            if (selectedTrack != null && selectedTrack.equals(track))
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            else
                holder.title.setTextColor(ContextCompat.getColor(context, android.R.color.white));

            holder.description.setText(track.getDescription());

            holder.subtitle.setText(track.getSubTitle());

            String imageUrl = track.getImageUrl();
            // Cover tracks use the song placeholder; every other track uses the podcast
            // placeholder.
            int defaultImg = track.isCoverTrack() ? R.drawable.ic_song_default : R.drawable.ic_podcast_default;
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions.placeholderOf(defaultImg).centerCrop())
                    .into(new BitmapImageViewTarget(holder.image) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            // Skips setting the image when isAdded() is false, so a load that finishes
                            // late does not touch the view.
                            if (PodcastShowFragment.this.isAdded()) {
                                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                                // The corner radius comes from the show_list_image_radius
                                // dimension and is read from the fragment's resources.
                                drawable.setCornerRadius(PodcastShowFragment.this.getResources().getDimension(R.dimen.show_list_image_radius));
                                view.setImageDrawable(drawable);
                            }
                        }
                    });

            TrackDownloadInfo trackDownloadInfo = track.getTrackDownloadInfo();
            // With no download info the whole download area is hidden. Otherwise the states are
            // tested in the order downloaded, downloading, failed, pending, and the first match
            // decides the icon.
            if (trackDownloadInfo != null) {

                holder.downloadContainer.setVisibility(View.VISIBLE);
                if (trackDownloadInfo.isDownloaded()) {
                    holder.downloadProgress.setVisibility(View.GONE);

                    holder.downloadImage.setVisibility(View.VISIBLE);
                    holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_circle_check));
                } else if (trackDownloadInfo.isDownloading()) {
                    // While downloading, the progress bar replaces the icon.
                    holder.downloadProgress.setVisibility(View.VISIBLE);

                    holder.downloadImage.setVisibility(View.GONE);

                } else if (trackDownloadInfo.isDownloadFailed()) {
                    holder.downloadProgress.setVisibility(View.GONE);

                    holder.downloadImage.setVisibility(View.VISIBLE);
                    holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh_black_24dp));
                } else if (trackDownloadInfo.isPending()) {
                    holder.downloadProgress.setVisibility(View.GONE);

                    holder.downloadImage.setVisibility(View.VISIBLE);
                    holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pending));
                }
            } else {
                holder.downloadContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Row clicks queue every video track in items order, starting from the tapped one; the
         * more icon goes to presenter.shareTrack.
         */
        private void bindVideo(VideoViewHolder holder, int adapterPosition) {
            View itemView = holder.itemView;
            Context context = itemView.getContext();

            VideoItem trackItem = (VideoItem) items.get(adapterPosition);
            Track track = trackItem.track;

            itemView.setOnClickListener(view -> {
                List<Track> tracks = new ArrayList<>();
                for (ListItem listItem : items)
                    if (listItem instanceof VideoItem)
                        tracks.add(((VideoItem) listItem).track);
                presenter.playTracksInQueue(tracks, track);
            });

            holder.more.setOnClickListener(view -> {
                presenter.shareTrack(track);
            });

            holder.title.setText(track.getTitle());
            // The image loads with no placeholder and no rounding, unlike the audio rows.
            Glide.with(context)
                    .load(track.getImageUrl())
                    .into(holder.image);
        }

        private void bindInfo(InfoViewHolder holder) {
            // Pull the info block up by the height of the name so it overlaps the cover
            holder.itemView.post(() -> {
                int nameHeight = holder.name.getHeight();

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(params.leftMargin, -nameHeight, params.rightMargin, params.bottomMargin);
                holder.itemView.setLayoutParams(params);
            });
            holder.name.setText(show.getName());
            holder.description.setText(show.getDescription());
        }

        /**
         * Tracks that are audio become TrackItem, video become VideoItem, and any other track is
         * skipped; isAudio is tested first.
         */
        void addItems(List<Track> tracks) {
            for (Track track : tracks) {
                if (track.isAudio())
                    items.add(new TrackItem(track));
                else if (track.isVideo())
                    items.add(new VideoItem(track));
            }

            notifyDataSetChanged();
        }


        /**
         * Passing null removes the two header rows again; the whole list is redrawn either way.
         */
        void setShow(RadioShow show) {
            this.show = show;
            notifyDataSetChanged();
        }

        public void setSelectedTrack(Track track) {
            this.selectedTrack = track;
            notifyDataSetChanged();
        }

        /**
         * Only audio items are searched, and the method stops at the first id match. A cancelled
         * download stores null, which hides the download area on rebind.
         */
        void updateDownloadInfo(TrackDownloadInfo trackDownloadInfo) {
            int trackId = trackDownloadInfo.trackId;
            for (ListItem item : items) {
                if (item.getViewType() == 3) {
                    TrackItem trackItem = (TrackItem) item;
                    Track track = trackItem.track;
                    if (trackId == track.id) {
                        // Example: a match at items index 3 with a show present refreshes row 5.
                        int index = items.indexOf(item);
                        track.setTrackDownloadInfo(trackDownloadInfo.isDownloadCancel() ? null : trackDownloadInfo);
                        // The +2 offset skips the cover and info rows, present with a show.
                        notifyItemChanged(index + (show != null ? 2 : 0));
                        return;
                    }
                }
            }
        }

        /**
         * Each updated track is checked against every item, so the cost is the number of tracks
         * times the number of items.
         */
        void updateTracks(List<Track> tracks) {
            for (Track updatedTrack : tracks) {
                // Replaces the track of each matching audio item, then the whole list is
                // refreshed.
                for (ListItem item : items) {
                    if (item.getViewType() == 3 && ((TrackItem) item).track.id == updatedTrack.id)
                        ((TrackItem) item).track = updatedTrack;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Unlike updateDownloadInfo, this keeps looping, so every audio item with that id is
         * replaced and refreshed.
         */
        void updateTrack(Track track) {
            for (ListItem listItem : items) {
                if (listItem.getViewType() != 3)
                    continue;

                TrackItem trackItem = (TrackItem) listItem;
                // Matches by track id, so a new instance of the same track replaces the old one.
                // The +2 offset skips the header rows, present with a show.
                if (trackItem.track.id != track.id)
                    continue;

                trackItem.track = track;
                // TrackItem does not override equals, so indexOf finds this exact object; set
                // writes the same object back into place.
                int listIndex = items.indexOf(listItem);
                items.set(listIndex, trackItem);
                notifyItemChanged(listIndex + (show != null ? 2 : 0));
            }
        }

        @Override
        public int getItemCount() {
            // Example: a show plus 4 items gives 2 + 4 = 6 rows.
            int resultCount = 0;
            if (show != null)
                resultCount += 2;
            if (items != null)
                resultCount += items.size();
            return resultCount;
        }

        /**
         * Returns audio tracks only, in list order; video items are excluded.
         */
        List<Track> getTracks() {
            List<Track> tracks = new ArrayList<>();
            for (ListItem item : items) {
                if (item.getViewType() == 3)
                    tracks.add(((TrackItem) item).track);
            }
            return tracks;
        }
    }

    /**
     * Audio row entry with view type 3; its track field is swapped in place by updateTracks and
     * updateTrack.
     */
    private class TrackItem implements ListItem {

        Track track;

        TrackItem(Track track) {
            this.track = track;
        }

        @Override
        public int getId() {
            return track.getId();
        }

        @Override
        public int getViewType() {
            return 3;
        }
    }

    /**
     * Video row entry with view type 4; no update method changes its track.
     */
    private class VideoItem implements ListItem {

        Track track;

        VideoItem(Track track) {
            this.track = track;
        }

        @Override
        public int getId() {
            return track.getId();
        }

        @Override
        public int getViewType() {
            return 4;
        }
    }

    /**
     * getViewType has to return a value that onCreateViewHolder handles, and getId feeds the
     * stable row ids.
     */
    interface ListItem {
        int getId();

        int getViewType();
    }

    static class CoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.backArrow)
        ImageView backArrow;
        @BindView(R.id.more)
        ImageView more;

        CoverViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the three fields through the matching _ViewBinding class and
            // fails if the row layout lacks an id.
            ButterKnife.bind(this, view);
        }
    }

    static class TrackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.read_more)
        TextView readMore;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.download_image)
        ImageView downloadImage;
        @BindView(R.id.download_container)
        View downloadContainer;
        @BindView(R.id.download_progress)
        ProgressBar downloadProgress;

        TrackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        ExpandableTextView description;

        InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // When the description collapses, its current text is set on it again.
            description.setOnExpandStateChangeListener((textView, isExpanded) -> {
                if (!isExpanded)
                    description.setText(description.getText());


            });
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.more)
        ImageView more;

        /**
         * In list_item_video the image field comes from the cover id, as the binding declares.
         */
        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
