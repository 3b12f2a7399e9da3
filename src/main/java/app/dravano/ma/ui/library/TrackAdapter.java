/*
 * Shows a list of tracks as rows with a title and artwork, and reports taps to an optional
 * listener. setTracks replaces the list contents and redraws every row; onBindViewHolder takes the
 * track at the row's position and bindTrack sets the title, starts a Glide bitmap load into a
 * TrackImageTarget and installs the click handler. The listener receives the tapped track, the
 * adapter's own live list and the position fixed at construction, not the row's position.
 */
package app.dravano.ma.ui.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.Track;

public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.DailyMixViewHolder> {
  private ArrayList<Track> tracks;
  private TrackClickListener trackItemOpener;
  /**
   * Index given at construction and passed unchanged to every click callback; it is not a row
   * index.
   */
  private final int position;

  public TrackAdapter(final int position) {
    this.position = position;
    this.tracks = new ArrayList<>();
  }

  private final void bindTrack(TrackAdapter.DailyMixViewHolder holder, final Track track) {
    View itemView = holder.itemView;
    Context context = itemView.getContext();
    // Cover tracks fall back to the song placeholder, others to the podcast placeholder; the same
    // drawable shows while loading and on load failure.
    int defaultRes = track.isCoverTrack() ? R.drawable.ic_song_default : R.drawable.ic_podcast_default;
    holder.getTitle().setText(track.name);
    com.bumptech.glide.Glide.with(context).asBitmap().load(track.getImageUrl()).apply(((RequestOptions) RequestOptions.placeholderOf(defaultRes).error(defaultRes)).centerCrop()).into(new TrackImageTarget(context, holder, holder.getShowImage()));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        // Read at tap time, not bind time, so a listener set or cleared after binding applies to
        // the next tap; with none set the tap is ignored.
        TrackClickListener listener = trackItemOpener;
        if (listener != null) {
          listener.onTrackClick(track, tracks, position);
        }
      }
    });
  }

  public final void setTracks(final List<? extends Track> tracks) {
    // Clears and refills the same list instead of replacing it, so references already returned by
    // getTracks or passed to listeners see the new contents.
    this.tracks.clear();
    this.tracks.addAll(tracks);
    notifyDataSetChanged();
  }

  @Override
  public TrackAdapter.DailyMixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.library_list_item, parent, false);
    return new DailyMixViewHolder(view);
  }

  @Override
  public void onBindViewHolder(TrackAdapter.DailyMixViewHolder holder, int position) {
    Track track = tracks.get(position);
    bindTrack(holder, track);
  }

  @Override
  public int getItemCount() {
    return tracks.size();
  }

  public final ArrayList<Track> getTracks() {
    return tracks;
  }

  public final void setTrackItemOpener(TrackAdapter.TrackClickListener trackItemOpener) {
    this.trackItemOpener = trackItemOpener;
  }

  public final class DailyMixViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.showImage)
    public ImageView showImage;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.titleLayout)
    public View titleLayout;

    public DailyMixViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public final ImageView getShowImage() {
      return this.showImage;
    }

    public final TextView getTitle() {
      return this.title;
    }

    public final View getTitleLayout() {
      return this.titleLayout;
    }
  }

  public interface TrackClickListener {
    void onTrackClick(Track track, List<? extends Track> trackList, int position);
  }
}
