/*
 * Shows artwork tiles for the player and can overlay a sliding ad on a tile. The tiles come either
 * from a track list or from a single radio show, and setTracks or setShow replaces them and
 * redraws. Binding loads each picture with Glide and reports the loaded bitmap through
 * GridItemListener; a tap on the artwork goes back to the same listener as a track or show click.
 * bindAd resets a holder's ad views, loads the ad picture and runs an enter, hold and exit
 * animation. Its animators and slide distance are stored on the adapter, so every holder shares
 * them.
 */
package app.dravano.ma.ui.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.ui.view.RoundedCornerConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.advertisement.Advertisement;

public class PlayerGridAdapter extends RecyclerView.Adapter<PlayerGridAdapter.PlayerViewHolder> {

    private final Context context;

    /**
     * Replaced wholesale by setTracks and setShow; the positions used by binding and by clicks
     * index into it.
     */
    private List<GridItem> items = new ArrayList<>();

    /**
     * Either listener may be null; each use checks for null before calling.
     */
    private GridItemListener callback;
    private AdClickListener adClickListener;

    /**
     * Held on the adapter rather than on a holder, so only the most recently started ad sequence
     * is tracked, and resetAdViews on any holder cancels it.
     */
    private AnimatorSet exitAnimator;
    private AnimatorSet enterAnimator;

    /**
     * Slide distance for the ad, taken once from the first non-zero imageLayout height seen in
     * bindAd; while it is 0 the ad only fades, without moving.
     */
    private int imageLayoutHeight;

    public interface GridItemListener {
        void onTrackClick(Track track);

        void onShowClick(RadioShow track);

        void onImageLoaded(Bitmap bitmap, int pos, boolean isShow);
    }

    public interface AdClickListener {
        void onAdClick(Advertisement track);
    }

    public PlayerGridAdapter(Context context) {
        this.context = context;
    }

    public void setAdClickListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    public void setCallback(GridItemListener callback) {
        this.callback = callback;
    }

    /**
     * Each track becomes one tile; an empty list leaves the grid empty.
     */
    public void setTracks(List<Track> tracks) {
        items.clear();
        for (Track track : tracks) {
            items.add(new GridItem(track));
        }
        notifyDataSetChanged();
    }

    /**
     * Show mode always holds exactly one tile.
     */
    public void setShow(RadioShow show) {
        items.clear();
        items.add(new GridItem(show));
        notifyDataSetChanged();
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.grid_item_player, parent, false);
        return new PlayerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GridItem item = items.get(position);
        String imageUrl;
        int defaultResource;
        // A show always gets the radio placeholder; a track gets the song placeholder when it is a
        // cover track and the podcast one otherwise.
        if (item.isShow()) {
            imageUrl = item.show.getImageUrl();
            defaultResource = R.drawable.ic_radio_default;
        } else {
            imageUrl = item.track.getImageUrl();
            defaultResource = item.track.isCoverTrack() ? R.drawable.ic_song_default : R.drawable.ic_podcast_default;
        }

        Glide
                .with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(defaultResource).centerCrop())
                .into(new BitmapImageViewTarget(holder.image) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The superclass call puts the bitmap into holder.image before the
                        // listener sees it.
                        super.onResourceReady(resource, transition);
                        if (callback != null) {
                            // position is the value passed to this bind and captured by the
                            // target, so the listener gets the index the item had when the load
                            // began; isShow tells it which kind of artwork arrived.
                            callback.onImageLoaded(resource, position, item.isShow());
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds either a show or a track, set by whichever constructor was used; isShow picks the
     * branch that binding and clicking take.
     */
    public class GridItem {
        RadioShow show;
        Track track;

        public GridItem(RadioShow show) {
            this.show = show;
        }

        public GridItem(Track track) {
            this.track = track;
        }

        public boolean isShow() {
            return show != null;
        }
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sponsored)
        public View sponsored;
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.ad_image)
        public ImageView adImage;
        @BindView(R.id.image_layout)
        public RoundedCornerConstraintLayout imageLayout;
        @BindView(R.id.ad_image_layout)
        public RoundedCornerConstraintLayout adImageLayout;
        @BindView(R.id.discover_text)
        TextView discoverText;
        @BindView(R.id.progress_bar)
        public ProgressBar progressBar;

        PlayerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.image)
        void onImageClick() {
            // NO_POSITION is returned while the holder is detached or its item is being changed,
            // so the click is dropped then rather than indexing items.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && callback != null) {
                GridItem item = items.get(pos);
                if (item.isShow()) {
                    callback.onShowClick(item.show);
                } else {
                    callback.onTrackClick(item.track);
                }
            }
        }

        private void loadAdImage(String url) {
            Glide
                    .with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
                    .into(adImage);
        }

        /**
         * Worked timeline for delay = 3000: the ad slides down and fades in over 500 ms, stays for
         * 3000 ms while the progress bar fills from 0 to 100, then slides up and fades out over
         * 500 ms and is set GONE, 4000 ms in all.
         */
        private void animateAdIn(int delay) {
            // Slide the ad in; once shown, slide it out after the delay while the progress bar fills
            ObjectAnimator inTransAnimator = ObjectAnimator.ofFloat(adImageLayout, "translationY", -imageLayoutHeight, 0);
            inTransAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The layout is positioned and shown only when the slide begins, one full
                    // image height above its resting place.
                    adImageLayout.setTranslationY(-imageLayoutHeight);
                    adImageLayout.setVisibility(View.VISIBLE);
                }
            });

            ObjectAnimator inAlphaAnimator = ObjectAnimator.ofFloat(adImageLayout, "alpha", 0f, 1f);
            enterAnimator = new AnimatorSet();
            // The duration set on the AnimatorSet applies to both the slide and the fade, so they
            // finish together.
            enterAnimator.setDuration(500);
            enterAnimator.playTogether(inTransAnimator, inAlphaAnimator);
            enterAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // The exit animators are built only once the enter has ended, so cancelling
                    // enterAnimator before that point means no exit is ever created.
                    ObjectAnimator outTransAnimator = ObjectAnimator.ofFloat(adImageLayout, "translationY", 0, -imageLayoutHeight);
                    ObjectAnimator outAlphaAnimator = ObjectAnimator.ofFloat(adImageLayout, "alpha", 1, 0);
                    AnimatorSet outAnimator = new AnimatorSet();
                    outAnimator.playTogether(outTransAnimator, outAlphaAnimator);
                    outAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            adImageLayout.setVisibility(View.GONE);
                        }
                    });
                    // delay is both the exit's start delay and the progress bar's duration, and
                    // the two play together, so the bar reaches 100 exactly when the ad starts to
                    // leave.
                    outAnimator.setStartDelay(delay);
                    outAnimator.setDuration(500);

                    ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
                    progressAnimator.setDuration(delay);
                    // Linear interpolation moves the bar at a steady rate, so it tracks the time
                    // left before the exit.
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            progressBar.setVisibility(View.GONE);
                            progressBar.refreshDrawableState();
                        }
                    });

                    // Stored so that resetAdViews can cancel the hold and exit if the holder is
                    // rebound meanwhile.
                    exitAnimator = new AnimatorSet();
                    exitAnimator.playTogether(outAnimator, progressAnimator);
                    exitAnimator.start();
                }
            });

            enterAnimator.start();
        }

        /**
         * Returns the ad views to their hidden, off-screen state and stops any running enter or
         * exit; bindAd relies on this before it starts a new sequence.
         */
        public void resetAdViews() {
            adImageLayout.setTranslationY(-imageLayoutHeight);
            adImageLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (exitAnimator != null) {
                // Listeners are removed before cancel, because cancel still fires onAnimationEnd,
                // which would start an exit sequence.
                exitAnimator.removeAllListeners();
                exitAnimator.cancel();
                exitAnimator = null;
            }
            if (enterAnimator != null) {
                // Same reason as for the exit set: cancelling the enter set would fire its end
                // callback, and that callback builds an exit.
                enterAnimator.removeAllListeners();
                enterAnimator.cancel();
                enterAnimator = null;
            }
        }

        public void bindAd(Advertisement ad, int showTime) {
            // getHeight is 0 until the tile has been laid out, so the measurement is retried on
            // later binds until it is non-zero.
            if (imageLayoutHeight == 0) {
                imageLayoutHeight = imageLayout.getHeight();
            }

            sponsored.setVisibility(ad.hasSponsoredTag() ? View.VISIBLE : View.GONE);
            // The text is set even when the view is hidden below.
            discoverText.setText(ad.getCtaButtomText());

            if (ad.hasCtaText()) {
                discoverText.setVisibility(View.VISIBLE);

                // Without a call to action the layout is disabled rather than losing its listener,
                // and a disabled view delivers no clicks, so a listener left from an earlier bind
                // can't fire.
                adImageLayout.setEnabled(true);
                adImageLayout.setOnClickListener(v -> {
                    if (adClickListener != null) {
                        adClickListener.onAdClick(ad);
                    }
                });

            } else {
                adImageLayout.setEnabled(false);
                discoverText.setVisibility(View.GONE);
            }

            // The reset must come before the new animation; otherwise the previous enter set could
            // still end and start its exit on views that now show this ad.
            resetAdViews();
            loadAdImage(ad.getImage_url());
            animateAdIn(showTime);
        }
    }
}
