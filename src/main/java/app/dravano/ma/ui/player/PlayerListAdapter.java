/*
 * Lists the player's related content in one RecyclerView as shows, tracks or videos, one kind at a
 * time. setShows, setTracks and setVideos each clear the list, fill it with a single item kind and
 * redraw. Each item reports a view type (1 track, 2 show, 3 video) and an id. onCreateViewHolder
 * maps the type to a holder, with tracks and videos sharing one row layout, and onBindViewHolder
 * dispatches to the matching bind method. Taps, the overflow button and a load-more request at the
 * end of a short list go out through ListListener, and updateDownloadInfo refreshes the download
 * state of one track row.
 */
package app.dravano.ma.ui.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import app.util.DateFormatter;

import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;

public class PlayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListItem> items = new ArrayList<>();

    private ListListener listener;

    /**
     * Highlight references: playingTrack marks the active row in track mode and currentTrack marks
     * it in video mode, each compared with equals against the bound track.
     */
    private Track playingTrack;
    private Track currentTrack;

    public interface ListListener {
        void onTrackClick(Track track);

        void onShowClick(RadioShow showItem);

        void onLoadMore();

        void onMoreClick(Track track);
    }

    /**
     * An item's view type must be 1, 2 or 3 to match onCreateViewHolder, and its id becomes the
     * stable RecyclerView id.
     */
    public interface ListItem {

        int getViewType();

        int getId();
    }

    public class TrackItem implements ListItem {
        Track track;

        TrackItem(Track track) {
            this.track = track;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public int getId() {
            return track.id;
        }
    }

    public class VideoItem implements ListItem {
        Track track;

        VideoItem(Track track) {
            this.track = track;
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public int getId() {
            return track.getId();
        }
    }

    public class ShowItem implements ListItem {
        RadioShow show;

        ShowItem(RadioShow show) {
            this.show = show;
        }

        @Override
        public int getViewType() {
            return 2;
        }

        @Override
        public int getId() {
            return show.getId();
        }
    }

    public PlayerListAdapter() {
        // Stable ids come from getItemId, so ids must be unique within the current list; since
        // each setter holds one kind only, track and show ids are never mixed.
        setHasStableIds(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem li = items.get(position);

        // The casts hold because onCreateViewHolder built the holder from the same view type.
        if (li.getViewType() == 2) {
            bindShow((ShowViewHolder) holder, (ShowItem) li);
        } else if (li.getViewType() == 1) {
            bindTrack((TrackViewHolder) holder, (TrackItem) li);
        } else if (li.getViewType() == 3) {
            bindVideo((TrackViewHolder) holder, (VideoItem) li);
        }

        // Load-more fires only for short lists, when the last row is bound. With 4 items, binding
        // position 3 calls onLoadMore; with 6 or more items it never fires. It can fire again each
        // time that last row is rebound.
        int sz = items.size();
        if (sz < 6) {
            if (sz - 1 == position) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }
    }

    private void bindVideo(TrackViewHolder holder, VideoItem item) {
        Track track = item.track;
        Context context = holder.itemView.getContext();
        // Click listeners are reassigned on every bind, because a recycled holder would otherwise
        // keep the previous row's track.
        holder.more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(track);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTrackClick(track);
            }
        });

        // Video rows are highlighted against currentTrack, which only setVideos assigns.
        int textColor = currentTrack != null && currentTrack.equals(track) ? R.color.colorAccent : android.R.color.white;

        holder.title.setTextColor(ContextCompat.getColor(context, textColor));
        holder.title.setText(track.getTitle());
        holder.subtitle.setText(track.getSubTitle());

        Glide
                .with(context)
                .asBitmap()
                .load(track.getImageUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
                .into(new BitmapImageViewTarget(holder.image) {
                    // Only the loaded bitmap passes through setResource, so it gets rounded
                    // corners; the placeholder is shown without rounding.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.show_list_image_radius));
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    private void bindTrack(TrackViewHolder holder, TrackItem item) {
        Track track = item.track;
        Context context = holder.itemView.getContext();
        holder.more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(track);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTrackClick(track);
            }
        });

        // Track rows are highlighted against playingTrack from setTracks; setShows clears it.
        int textColor = playingTrack != null && playingTrack.equals(track) ? R.color.colorAccent : android.R.color.white;

        holder.title.setTextColor(ContextCompat.getColor(context, textColor));
        holder.title.setText(track.getTitle());
        holder.subtitle.setText(track.getSubTitle());

        // Cover tracks get the song placeholder, other tracks the podcast one.
        Glide
                .with(context)
                .asBitmap()
                .load(track.getImageUrl())
                .apply(RequestOptions.placeholderOf(track.isCoverTrack() ?
                        R.drawable.ic_song_default :
                        R.drawable.ic_podcast_default).centerCrop())
                .into(new BitmapImageViewTarget(holder.image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.show_list_image_radius));
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });

        TrackDownloadInfo downloadInfo = track.getTrackDownloadInfo();
        // Without download info the whole indicator is hidden. With it, the container is shown
        // with the image visible, until a state below either picks the image's icon or swaps the
        // image for the progress spinner.
        if (downloadInfo != null) {
            holder.downloadContainer.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
            holder.downloadImage.setVisibility(View.VISIBLE);

            // The states are checked in this order, so the first match alone decides the
            // indicator; while downloading, the spinner replaces the image.
            if (downloadInfo.isDownloaded()) {
                holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icons_circle_check));
            } else if (downloadInfo.isDownloading()) {
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadImage.setVisibility(View.GONE);
            } else if (downloadInfo.isDownloadFailed()) {
                holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh_black_24dp));
            } else if (downloadInfo.isPending()) {
                holder.downloadImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pending));
            }
        } else {
            holder.downloadContainer.setVisibility(View.GONE);
        }
    }

    private void bindShow(ShowViewHolder holder, ShowItem item) {
        RadioShow show = item.show;
        Context context = holder.itemView.getContext();
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowClick(show);
            }
        });
        holder.title.setText(show.getName());
        holder.subtitle.setText(show.getSubtitle());
        holder.time.setText(DateFormatter.formatTimeRange(show.getStartDate(), show.getEndDate(), true));

        // Shows get the podcast placeholder here, unlike the radio placeholder the player grid
        // uses for a show.
        Glide
                .with(context)
                .asBitmap()
                .load(show.getImageUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_podcast_default).centerCrop())
                .into(new BitmapImageViewTarget(holder.image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.show_list_image_radius));
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 3 share list_item_track and TrackViewHolder; any other type ends in an
        // AssertionError, so a new ListItem kind needs its own branch here.
        if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_radio_show_item, parent, false);
            return new ShowViewHolder(v);
        } else if (viewType == 1 || viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_track, parent, false);
            return new TrackViewHolder(v);
        } else {
            throw new AssertionError("Invalid view type");
        }

    }

    public void setListener(ListListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps at most 6 shows because the check runs after each add: a list of 10 yields 6 rows.
     * Since 6 is not below the load-more threshold, a full show list never asks for more.
     */
    public void setShows(List<RadioShow> list) {
        // Only the track highlight is cleared; the video highlight in currentTrack is left as it
        // was.
        playingTrack = null;
        items.clear();
        for (RadioShow s : list) {
            items.add(new ShowItem(s));

            if (items.size() >= 6) {
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Unlike setShows, the track list is not capped.
     */
    public void setTracks(List<Track> list, Track currentTrack) {
        items.clear();
        playingTrack = currentTrack;
        for (Track t : list) {
            items.add(new TrackItem(t));
        }
        notifyDataSetChanged();
    }

    public void setVideos(List<Track> list, Track currentTrack) {
        items.clear();
        this.currentTrack = currentTrack;
        for (Track t : list) {
            items.add(new VideoItem(t));
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class ShowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.time)
        TextView time;

        ShowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TrackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.download_image)
        ImageView downloadImage;
        @BindView(R.id.download_container)
        View downloadContainer;
        @BindView(R.id.download_progress)
        ProgressBar downloadProgress;

        TrackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Only type 1 rows are searched, so video rows are not touched. The first row whose track id
     * equals item.trackId gets the new info set on its Track and is redrawn; if no row matches,
     * nothing happens.
     */
    public void updateDownloadInfo(TrackDownloadInfo item) {
        for (ListItem listItem : items) {
            if (listItem.getViewType() == 1) {
                TrackItem trackItem = (TrackItem) listItem;
                Track track = trackItem.track;
                if (track.getId() == item.trackId) {
                    // indexOf looks up the same object just matched, so it gives that row's
                    // current position for notifyItemChanged.
                    int pos = items.indexOf(listItem);
                    track.setTrackDownloadInfo(item);
                    notifyItemChanged(pos);
                    break;
                }
            }
        }
    }
}
