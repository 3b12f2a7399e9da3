/*
 * Feeds a vertical list whose first row is a fixed create-playlist button and whose other rows
 * each show one playlist, offset by one from the backing list. Binding a playlist row fills its
 * title and subtitle, loads a rounded cover image through Glide, sets a download badge and wires
 * the row click. Taps on both kinds of row are reported through AdapterListener, which the owning
 * screen supplies with setListener.
 */
package app.dravano.ma.ui.cover.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

public class CoverPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Holds only the playlists, not the create row, so the list index is the adapter position minus
   * one.
   */
  private final List<CoverPlaylist> playlists = new ArrayList<>();
  private AdapterListener listener;

  public interface AdapterListener {
    void onCreatePlaylistRequested();

    void onPlaylistClicked(CoverPlaylist playlist);
  }

  CoverPlaylistAdapter() {
  }

  void setListener(AdapterListener listener) {
    this.listener = listener;
  }

  /**
   * Copies the items into the adapter's own list, so later changes to the caller's list don't show
   * until the next call. notifyDataSetChanged rebinds every row, including the create row.
   */
  public void updatePlaylists(List<CoverPlaylist> myPlaylists) {
    playlists.clear();
    playlists.addAll(myPlaylists);
    notifyDataSetChanged();
  }

  /**
   * Type 1 is the create row at position 0 and type 2 is every playlist row. Both
   * onCreateViewHolder and onBindViewHolder depend on these two values.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return 1;
    } else {
      return 2;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    if (viewType == 1) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_create_playlist_collection, parent, false);
      return new CreatePlaylistViewHolder(view);
    } else if (viewType == 2) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.playlist_collection_item, parent, false);
      return new CoverPlayCollectionViewHolder(view);
    }

    throw new AssertionError("Invalid view type");
  }

  @SuppressLint("SetTextI18n")
  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Create rows need no binding because their click is wired when the holder is built. Example:
    // position 3 reads playlists.get(2), the third playlist.
    if (viewHolder.getItemViewType() == 2) {
      CoverPlayCollectionViewHolder holder = (CoverPlayCollectionViewHolder) viewHolder;
      final CoverPlaylist playlist = playlists.get(position - 1);
      holder.title.setText(playlist.getName());
      holder.subtitle.setText(playlist.getPlayListInfoSubTitle());
      final Context context = viewHolder.itemView.getContext();

      Glide.with(context)
          .asBitmap()
          .load(playlist.getImageUrl())
          .apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default).disallowHardwareConfig())
          .into(new BitmapImageViewTarget(holder.image) {
            @Override
            protected void setResource(Bitmap resource) {
              RoundedBitmapDrawable drawable =
                  RoundedBitmapDrawableFactory.create(context.getResources(), resource);
              drawable.setCornerRadius(context.getResources().getDimension(R.dimen.show_list_image_radius));
              // view is the target's own ImageView field, holder.image, not a local. The loaded
              // bitmap is shown with its corners rounded to show_list_image_radius.
              view.setImageDrawable(drawable);
            }
          });

      // The lambda captures this row's playlist, so a recycled holder gets a fresh listener on
      // every bind.
      viewHolder.itemView.setOnClickListener(v -> listener.onPlaylistClicked(playlist));

      // Each path sets the badge views it uses, because a recycled holder keeps whatever the
      // previous row left. The container stays visible only when the playlist is downloaded (check
      // icon) or downloading (spinner in place of the icon). A status that is neither falls
      // through to the last line and hides it.
      if (playlist.hasDownloadStatus()) {
        holder.downloadContainer.setVisibility(View.VISIBLE);
        holder.downloadProgress.setVisibility(View.GONE);
        holder.downloadImage.setVisibility(View.VISIBLE);
        if (playlist.isDownloaded()) {
          holder.downloadImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icons_circle_check));
          return;
        }
        if (playlist.isDownloading()) {
          holder.downloadProgress.setVisibility(View.VISIBLE);
          holder.downloadImage.setVisibility(View.GONE);
          return;
        }
      }
      holder.downloadContainer.setVisibility(View.GONE);
    }
  }

  @Override public int getItemCount() {
    // Example: 3 playlists give 4 rows, and with no playlists the create row still shows.
    return playlists.size() + 1; // Add create playlist item
  }

  class CreatePlaylistViewHolder extends RecyclerView.ViewHolder {

    CreatePlaylistViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * As an inner class it reads the adapter's current listener at click time, so a tap before
     * setListener does nothing.
     */
    @OnClick(R.id.create_playlist) void onCreatePlaylistClick() {
      if (listener != null) listener.onCreatePlaylistRequested();
    }
  }

  class CoverPlayCollectionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.download_container) View downloadContainer;
    @BindView(R.id.download_image) ImageView downloadImage;
    @BindView(R.id.download_progress) ProgressBar downloadProgress;

    CoverPlayCollectionViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
