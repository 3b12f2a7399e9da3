/*
 * Drives the full-screen track player: a vertical queue list, a snapping cover carousel, a seek
 * bar, transport buttons, a sleep timer and the audio or video ad surfaces. The fragment acts only
 * as a view; taps, drags and carousel scrolls go to a TrackPlayerPresenter, and the presenter
 * pushes state back through the TrackPlayerView callbacks such as showQueue, updatePlayer,
 * updateProgress and updateAdPlayback. The adapters are created in onCreate, views are bound and
 * wired in onCreateView, and the presenter is attached in onResume and detached in onPause.
 * Listeners and callbacks share the tracks, currentTrack and isSeeking fields, so the carousel and
 * seek bar act on whatever the last presenter push stored.
 */
package app.dravano.ma.ui.player.track;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.home.DashboardActivity;
import app.dravano.ma.ui.player.BigPlayerLayout;
import app.dravano.ma.ui.player.PlayerGridAdapter;
import app.dravano.ma.ui.player.PlayerListAdapter;
import app.dravano.ma.ui.sharing.SharingActivity;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.user.LoginPromptActivity;
import app.dravano.ma.ui.view.EndlessScrollListener;
import app.dravano.ma.ui.view.PlayerScrollListener;
import app.dravano.ma.ui.view.ProgressCircleDrawable;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentFactory;
import app.dravano.ma.util.FragmentTransactions;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.advertisement.VimeoPlayerView;

import org.parceler.Parcels;

public class TrackPlayerFragment extends BaseFragment implements TrackPlayerPresenter.TrackPlayerView
        , PlayerGridAdapter.AdClickListener, PlayerListAdapter.ListListener {

    /**
     * Receives every user action from this view; the view only reflects state the presenter sends
     * back.
     */
    TrackPlayerPresenter presenter;

    @BindView(R.id.trackPlayerContainer)
    BigPlayerLayout bigPlayerLayout;
    @BindView(R.id.seekBar)
    SeekBar playerSeekbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.playQueueHeader)
    TextView sectionTitle;
    @BindView(R.id.playQueue)
    RecyclerView tracksView;
    @BindView(R.id.currentDuration)
    TextView currentDuration;
    @BindView(R.id.totalDuration)
    TextView totalDuration;
    @BindView(R.id.repeatIcon)
    ImageView repeatButton;
    @BindView(R.id.favoriteIconPlayer)
    ImageView favoriteIcon;
    @BindView(R.id.shuffleIcon)
    ImageView shuffleButton;
    @BindView(R.id.upScroller)
    FloatingActionButton upScroller;
    @BindView(R.id.titleTracks)
    TextView titleTrack;
    @BindView(R.id.subtitleTrack)
    TextView subtitleTrack;
    @BindView(R.id.discreteScrollView)
    DiscreteScrollView discreteScrollView;
    @BindView(R.id.playerTracks)
    ImageView playButton;
    @BindView(R.id.lastTrack)
    ImageView lastTrackButton;
    @BindView(R.id.nextTrack)
    ImageView nextTrackButton;

    @BindView(R.id.forwardButtonLayout)
    LinearLayout forwardLayout;
    @BindView(R.id.rewindButtonLayout)
    LinearLayout replayLayout;
    @BindView(R.id.sleepTimerImage)
    ImageView sleepTimeImage;
    @BindView(R.id.sleepTimerProgress)
    ImageView sleepTimerProgress;
    @BindView(R.id.dividerShadow)
    View dividerShadow;
    @BindView(R.id.shuffleLayout)
    LinearLayout shuffleLayout;
    @BindView(R.id.repeatLayout)
    LinearLayout repeatLayout;
    @BindView(R.id.adPlayButton)
    ImageView adPlayButton;
    @BindView(R.id.videoLoadingProgressBar)
    ProgressBar videoLoadingProgressBar;
    @BindView(R.id.playerVideoAd)
    PlayerView playerView;
    @BindView(R.id.vimeoPlayerView)
    FrameLayout vimeoPlayerView;
    @BindView(R.id.blurBG)
    ImageView blurBG;


    /**
     * Both adapters are built in onCreate, so they exist before initializeViewsAndData hands them
     * to the RecyclerViews and outlive any single view hierarchy.
     */
    private PlayerListAdapter playerListAdapter;
    private PlayerGridAdapter playerGridAdapter;
    private ProgressCircleDrawable sleepTimerDrawable;


    /**
     * The queue last passed to showQueue, held by reference rather than copied; carousel positions
     * and image-load indexes are mapped to tracks through this list.
     */
    private List<Track> tracks = new ArrayList<>();
    /**
     * Stays null until the first showQueue with a current track, and while it is null, carousel
     * clicks and scroll ends select nothing.
     */
    private Track currentTrack;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Start colour of the next background animation; it starts at 0 (transparent) and is
     * overwritten after each recolour, so every fade continues from the colour last shown.
     */
    private int currentBlurColor;

    /**
     * True between the start and end of a seek bar drag, so presenter progress pushes don't move
     * the thumb out from under the finger.
     */
    private boolean isSeeking;

    /**
     * Needs the ButterKnife-bound views and the adapters from onCreate, which is why it runs in
     * onCreateView after bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initializeViewsAndData() {
        Context context = this.getContext();
        sleepTimerDrawable = new ProgressCircleDrawable(context);
        sleepTimerProgress.setImageDrawable(sleepTimerDrawable);
        linearLayoutManager = new LinearLayoutManager(context);
        tracksView.setLayoutManager(linearLayoutManager);
        tracksView.setAdapter(playerListAdapter);
        // Besides paging through onLoadMore, the scroll callback shows the up-scroller and divider
        // shadow only when the list is scrolled away from the top.
        tracksView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            protected void onLoadMore() {
                presenter.loadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An offset of 0 means the first row is flush with the top, so neither the
                // up-scroller nor the shadow is useful.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    upScroller.hide();
                    dividerShadow.setVisibility(View.GONE);
                } else {
                    upScroller.show();
                    dividerShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the end of the expand/collapse animation matters to the presenter; expansion
        // changes themselves are ignored.
        bigPlayerLayout.setLayoutListener(new BigPlayerLayout.LayoutListener() {
            @Override
            public void onExpansionChanged(boolean expanded) {
            }

            @Override
            public void onAnimationFinished() {
                presenter.onBigPlayerAnimationFinished();
            }
        });

        // Selecting the text views lets a marquee ellipsize, if the layout sets one, scroll long
        // titles on its own.
        title.setSelected(true);
        titleTrack.setSelected(true);
        subtitleTrack.setSelected(true);
        discreteScrollView.setAdapter(playerGridAdapter);
        discreteScrollView.setItemTransitionTimeMillis(150);

        // Tapping a cover selects it only when it differs from the playing track (by
        // Track.equals), so tapping the centred cover doesn't restart it.
        playerGridAdapter.setCallback(new PlayerGridAdapter.GridItemListener() {
            @Override
            public void onTrackClick(Track track) {
                if(currentTrack!= null && !currentTrack.equals(track)){
                    presenter.selectTrack(track);
                }
            }

            @Override
            public void onShowClick(RadioShow show) {
                // click on radio show
            }

            @Override
            public void onImageLoaded(Bitmap bitmap, int index, boolean fromRotating) {
                // Recolours only for the bitmap at the current track's index in tracks, or when
                // fromRotating is set; covers for neighbouring items loading later don't change
                // the background.
                if ((TrackPlayerFragment.this.currentTrack != null
                        && TrackPlayerFragment.this.tracks != null
                        && index == TrackPlayerFragment.this.tracks.indexOf(currentTrack)) || fromRotating) {
                    // Palette returns the fixed fallback argument when no dominant swatch is found
                    // in the bitmap.
                    int color = Palette.from(bitmap).generate().getDominantColor(-12303292);

                    // ObjectAnimator.ofArgb exists from Lollipop on; older devices get an instant
                    // colour change, and both paths store the colour as the next animation's
                    // start.
                    if (AppUtils.isLollipopOrLater()) {
                        ObjectAnimator.ofArgb(blurBG, "backgroundColor", currentBlurColor, color).start();
                    } else {
                        blurBG.setBackgroundColor(color);
                    }
                    currentBlurColor = color;
                }
            }
        });
        // The centred item is drawn at full size and items further off shrink toward 88%, e.g. a
        // 200 px cover becomes 176 px.
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(1f)
                .setMinScale(.88f)
                .build());

        discreteScrollView.addScrollStateChangeListener(new PlayerScrollListener() {
            @Override
            public void onScrollEnd(PlayerGridAdapter.PlayerViewHolder viewHolder, int position) {
                super.onScrollEnd(viewHolder, position);
                // Bounds are checked because the scroll can settle on a position the current
                // tracks list doesn't hold, e.g. after the queue shrank; like the click path,
                // settling on the current track selects nothing.
                if (position >= 0 && tracks != null && position < tracks.size()) {
                    Track track = tracks.get(position);
                    if(currentTrack!= null && !currentTrack.equals(track)){
                        presenter.selectTrack(track);
                    }
                }
            }
        });

        playerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; progress is in milliseconds, so 95500
                // shows as 95 seconds when formatted.
                if (fromUser) {
                    currentDuration.setText(AppUtils.formatElapsed(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before seeking so the next presenter progress update is
                // drawn again.
                isSeeking = false;
                // called after it was touched.
                presenter.seekTo(seekBar.getProgress());
            }
        });

        // Assumes the seek bar's progress drawable is a LayerDrawable; each layer is wrapped, put
        // back into the layer list, and tinted, so the tint applies to the drawable actually
        // drawn.
        LayerDrawable seekBarDrawable = (LayerDrawable) playerSeekbar.getProgressDrawable();
        Drawable bg = DrawableCompat.wrap(seekBarDrawable.findDrawableByLayerId(android.R.id.background));
        seekBarDrawable.setDrawableByLayerId(android.R.id.background, bg);
        DrawableCompat.setTint(
                bg, ContextCompat.getColor(context, R.color.lightGrey_25));
        Drawable progress = DrawableCompat.wrap(seekBarDrawable.findDrawableByLayerId(android.R.id.progress));
        seekBarDrawable.setDrawableByLayerId(android.R.id.progress, progress);
        DrawableCompat.setTint(
                progress, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    public void showRepeatOneIcon() {
        repeatButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_repeat_one_black_24dp));
        repeatButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapters live as long as the fragment, so they are detached here to let the old
        // RecyclerViews and their item views be released when the view is destroyed.
        tracksView.setAdapter(null);
        discreteScrollView.setAdapter(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_frag_layout
                , container, false);

        // Binding must happen before initializeViewsAndData, which touches every bound field.
        ButterKnife.bind(this, view);
        initializeViewsAndData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Attaching on resume and detaching on pause ties presenter pushes to the fragment's
        // visible lifetime.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void collapseBigPlayer() {
        // collapse
        bigPlayerLayout.setExpanded(false);
    }

    /**
     * A progress of exactly 0 means the timer is off: the ring is hidden and the icon switches to
     * the off image; any other value shows the ring filled to that progress.
     */
    @Override
    public void setSleepTimerProgress(float progress) {
        Context context = getContext();
        if (context == null) return;
        if (progress == 0) {
            sleepTimerProgress.setVisibility(View.GONE);
            sleepTimeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.timer_off));
            sleepTimeImage.setColorFilter(ContextCompat.getColor(context, R.color.lightGrey));
        } else {
            sleepTimerProgress.setVisibility(View.VISIBLE);
            sleepTimerDrawable.setProgress(progress);
            sleepTimeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.timer_on));
            sleepTimeImage.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    @Override
    public void updateProgress(int position, int duration) {
        // Skipped during a drag so the thumb stays where the user holds it; the label converts
        // milliseconds to whole seconds.
        if (!isSeeking) {
            currentDuration.setText(AppUtils.formatElapsed(position / 1000));
            playerSeekbar.setSecondaryProgress(duration);
            playerSeekbar.setProgress(position);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void updatePlayer(boolean isPlaying, int currentTimeMs, int totalTimeMs, boolean isLiked) {
        Context context = getContext();
        if (context == null) return;
        // A touch listener returning false leaves the seek bar's own touch handling in place;
        // mutate keeps the alpha change from reaching other seek bars that share the thumb
        // drawable.
        playerSeekbar.setOnTouchListener((v, event) -> false);
        playerSeekbar.getThumb().mutate().setAlpha(255);
        if (AppUtils.isLollipopOrLater()) {
            // setSplitTrack is only available from Lollipop on, hence the guard.
            playerSeekbar.setSplitTrack(true);
        }

        sectionTitle.setText(getString(R.string.player_track_category_upcoming_tracks));
        playButton.setImageResource(isPlaying ? R.drawable.pause1 : R.drawable.play1);
        totalDuration.setText(AppUtils.formatElapsed(totalTimeMs / 1000));
        // Max is set in milliseconds, which is the unit that setProgress, updateProgress and
        // presenter.seekTo all use.
        playerSeekbar.setMax(totalTimeMs);
        favoriteIcon.setColorFilter(ContextCompat.getColor(context, isLiked ? R.color.colorPrimary : R.color.lightGrey));
        favoriteIcon.setImageResource(isLiked ? R.drawable.love2 : R.drawable.favorite_border);
        // As in updateProgress, the elapsed label and thumb are left alone while the user drags.
        if (!isSeeking) {
            currentDuration.setText(AppUtils.formatElapsed(currentTimeMs / 1000));
            playerSeekbar.setProgress(currentTimeMs);
        }
    }

    @OnClick(R.id.playerVideoAd)
    void onClickVideoAd() {
        presenter.onAdViewClicked();
    }

    @Override
    public void setPlayerSource(Object playerSource) {
        // Chooses the ad surface by runtime type: an ExoPlayer instance goes to the PlayerView, a
        // Vimeo view is added to its container, and anything else, null included, clears both.
        if (playerSource instanceof SimpleExoPlayer) {
            playerView.setPlayer((SimpleExoPlayer) playerSource);
        } else if (playerSource instanceof VimeoPlayerView) {
            vimeoPlayerView.addView(((VimeoPlayerView)playerSource));
        } else {
            playerView.setPlayer(null);
            vimeoPlayerView.removeAllViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one openTrackInfo starts with; an OK result carrying a track adds
        // it to a playlist, and an OK result without one is treated like a title click.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Track track = (Track) Parcels.unwrap(data.getParcelableExtra("extra_track_to_add"));
            if (track != null) {
                presenter.addTrackToPlaylist(track);
            } else {
                presenter.onTitleClicked();
            }
        }
    }

    @Override
    public void setAdProgress(int adPosition, int adDuration, Advertisement currentAd) {
        bigPlayerLayout.showAdAtPosition(adPosition, adDuration, currentAd);
    }

    @Override
    public void showSleepTimerDialog(SleepTimerOption currentSleepTimerOption) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        // The order here must match the entries of R.array.sleep_time, because the tapped index is
        // looked up in this list; if the current option isn't listed, indexOf gives -1 and no row
        // starts checked.
        List<SleepTimerOption> options = Arrays.asList(SleepTimerOption.OFF, SleepTimerOption.TEN_MIN, SleepTimerOption.TWENTY_MIN, SleepTimerOption.THIRTY_MIN
                , SleepTimerOption.FORTY_FIVE_MIN, SleepTimerOption.ONE_HOUR, SleepTimerOption.TWO_HOUR);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setSingleChoiceItems(R.array.sleep_time, options.indexOf(currentSleepTimerOption), (dialog, which) -> {
            SleepTimerOption sleepTimerOption = options.get(which);
            presenter.setSleepTimer(sleepTimerOption);
            dialog.dismiss();
        });
        // A null listener means Cancel just dismisses the dialog and leaves the timer unchanged.
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.show();

    }

    @Override
    public void showMessage(String message) {
        showPromptText(message);
    }

    @Override
    public void showQueue(QueueInfo queueInfo, List<Track> queue, List<TrackDownloadInfo> downloadInfoList, Track currentTrack, boolean animateScroll, boolean isShuffled) {
        // Stores the queue by reference, then gives each track the first download info whose
        // trackId equals its id; this is a nested scan, so a 100-track queue with 100 infos costs
        // up to 10,000 comparisons.
        this.tracks = queue;
        this.currentTrack = currentTrack;
        for (int i = 0; i < queue.size(); i++) {
            Track t = queue.get(i);
            for (int j = 0; j < downloadInfoList.size(); j++) {
                TrackDownloadInfo info = downloadInfoList.get(j);
                if (info.trackId == t.id) {
                    t.setTrackDownloadInfo(info);
                    break;
                }
            }
        }
        playerListAdapter.setTracks(queue, currentTrack);
        playerGridAdapter.setTracks(queue);
        // When there is no current track or no queue info, only the adapters are refreshed; header
        // texts, carousel position and button visibility keep their earlier values.
        if (currentTrack != null && queueInfo != null) {
            // Queue types 16 and 17 get fixed headers; other queues show the album title, or for
            // cover tracks the cover playlist name with a generic covers label as fallback.
            if (queueInfo.getType() == 16) {
                title.setText(getString(R.string.text_podcasts));
            } else if (queueInfo.getType() == 17) {
                title.setText(getString(R.string.text_songs));
            } else {
                if (!currentTrack.isCoverTrack()) {
                    title.setText(currentTrack.getAlbumTitle());
                } else {
                    CoverPlaylist coverPlaylist = queueInfo.getPlaylist();
                    if (coverPlaylist != null) {
                        title.setText(coverPlaylist.getName());
                    } else {
                        title.setText(getString(R.string.text_covers));
                    }
                }
            }
            titleTrack.setText(currentTrack.getTitle());
            subtitleTrack.setText(currentTrack.getAuthorName());
            // Is -1 when the current track is not in the queue, and that value is passed on to the
            // carousel scroll below.
            final int index = queue.indexOf(currentTrack);
            FragmentActivity activity = getActivity();
            boolean isExpanded = false;
            if (activity instanceof DashboardActivity) {
                isExpanded = ((DashboardActivity) activity).getBigPlayerSwipe().isOpened();
            }
            // Animates only when the caller asks, this layout is not expanded and the dashboard's
            // player swipe reports it is open; the scroll is posted so it runs after the adapter
            // change lays out, and otherwise the carousel jumps straight to the track.
            if (animateScroll && !bigPlayerLayout.isExpanded() && isExpanded) {
                discreteScrollView.post(() -> {
                    discreteScrollView.smoothScrollToPosition(index);
                });
            } else {
                discreteScrollView.scrollToPosition(index);
            }
            shuffleButton.setColorFilter(ContextCompat.getColor(getContext(), isShuffled ? R.color.colorPrimary : R.color.lightGrey));
            // Shuffle and repeat are offered only for cover tracks, and rewind and forward only
            // for podcast tracks.
            shuffleLayout.setVisibility(currentTrack.isCoverTrack() ? View.VISIBLE : View.GONE);
            repeatLayout.setVisibility(currentTrack.isCoverTrack() ? View.VISIBLE : View.GONE);
            replayLayout.setVisibility(currentTrack.isPodcastTrack() ? View.VISIBLE : View.GONE);
            forwardLayout.setVisibility(currentTrack.isPodcastTrack() ? View.VISIBLE : View.GONE);


        }
    }

    @Override
    public void openAddToPlaylist(Track track) {
        // Without a fragment manager (fragment detached) the add-to-playlist screen is silently
        // not opened.
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        FragmentTransactions.replaceFragmentAnimated(manager, R.id.container
                , AddPlaylistTrackFragmentFactory.newInstance(track), true);
    }

    @Override
    public void updateDownloadInfo(TrackDownloadInfo downloadInfo) {
        playerListAdapter.updateDownloadInfo(downloadInfo);
    }

    @Override
    public void onAdClick(Advertisement advertisement) {
        presenter.handleAdClick(advertisement);
    }

    @Override
    public void updateAdPlayback(Advertisement advertisement, int currentMs, int totalMs
            , boolean isPlaying, boolean shouldHideViews, boolean isBuffering) {
        // The screen stays on only while a non-audio ad is actually playing.
        if (isPlaying && advertisement != null && !advertisement.isAudioAd()) {
            playerView.setKeepScreenOn(true);
        } else {
            playerView.setKeepScreenOn(false);
        }
        // Hiding the ad (or having none) restores the track title, subtitle and play button, and
        // hides the ad play button without removing its space.
        if (shouldHideViews || advertisement == null) {
            bigPlayerLayout.resetAdViews();
            subtitleTrack.setVisibility(View.VISIBLE);
            titleTrack.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            adPlayButton.setVisibility(View.INVISIBLE);
        } else {
            // Vimeo ads show in the Vimeo container and every other video ad in the ExoPlayer
            // view; only one of the two is visible at a time.
            if(advertisement.isVimeoVideoAd()) {
                playerView.setVisibility(View.GONE);
                vimeoPlayerView.setVisibility(View.VISIBLE);
            }else {
                playerView.setVisibility(View.VISIBLE);
                vimeoPlayerView.setVisibility(View.GONE);
            }
            bigPlayerLayout.showAd(advertisement, currentMs, totalMs);
            adPlayButton.setVisibility(View.VISIBLE);
            subtitleTrack.setVisibility(View.INVISIBLE);
            titleTrack.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
        }
        // The buffering spinner and ad play/pause icon are updated whether or not the ad views are
        // shown.
        videoLoadingProgressBar.setVisibility(isBuffering ? View.VISIBLE : View.GONE);
        adPlayButton.setImageResource(isPlaying ? R.drawable.pause1 : R.drawable.play1);
    }

    @Override
    public void scrollToTop() {
        if (tracksView != null && linearLayoutManager != null) {
            // From far down the list it first jumps to row 14 and smooth-scrolls to 0 after 100
            // ms, so the animation covers about 14 rows instead of, say, 200.
            if (linearLayoutManager.findFirstVisibleItemPosition() > 15) {
                tracksView.scrollToPosition(14);
                new Handler().postDelayed(() -> tracksView.smoothScrollToPosition(0), 100);
            } else {
                tracksView.smoothScrollToPosition(0);
            }
        }

    }


    /**
     * The transport and toolbar click handlers forward straight to the presenter; the arrow-down
     * tap triggers the same onAdViewClicked as the video ad surface.
     */
    @OnClick(R.id.lastTrack)
    void onLastTrackButtonClick() {
        presenter.previousTrack();
    }

    @OnClick(R.id.replayTrack)
    void onReplayButtonClick() {
        presenter.replay();

    }

    @OnClick(R.id.nextTrack)
    void onNextTrackButtonClick() {
        presenter.nextTrack();
    }

    @OnClick(R.id.repeat)
    void onRepeatClick() {
        presenter.toggleRepeat();
    }

    @OnClick(R.id.shuffle)
    void onShuffleClick() {
        presenter.toggleShuffle();
    }

    @OnClick(R.id.playerTracks)
    void onPlayClick() {
        presenter.togglePlay();
    }

    @OnClick(R.id.share)
    void onShareClick() {
        presenter.shareCurrentTrack();
    }

    @OnClick(R.id.favoriteIconPlayer)
    void onLikeClick() {
        presenter.toggleLike();
    }

    @OnClick(R.id.sleepTimer)
    void onClickSleepTimer() {
        presenter.openSleepTimer();
    }

    @OnClick(R.id.upScroller)
    void onUpScrollerClick() {
        presenter.onUpScrollerClicked();
    }


    @OnClick(R.id.titleTracks)
    void onTitleClick() {
        presenter.onTitleClicked();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        presenter.goBack();
    }

    @OnClick(R.id.arrowDown)
    void onClickAudioAd() {
        presenter.onAdViewClicked();
    }

    @OnClick(R.id.moreIconPlayer)
    void onMoreButtonClick() {
        presenter.openMoreOptions();
    }

    @OnClick(R.id.forwardButton)
    void onForwardButtonClick() {
        presenter.forward();
    }

    @Override
    public void openTrackInfo(Track track) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent detailIntent = new Intent(activity, TrackInfoActivity.class);
        // The track is wrapped with Parcels.wrap for the intent. onActivityResult unwraps the result the
        // same way.
        detailIntent.putExtra("track", Parcels.wrap(track));
        // Request code 11 links this launch to the result handling in onActivityResult.
        startActivityForResult(detailIntent, 11);
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void shareTrack(String link, Track track) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SharingActivity.class);
        intent.putExtra("title", track.getTitle());
        // The subtitle joins author and album with a bullet, e.g. "Artist • Album".
        intent.putExtra("subtitle", track.getAuthorName() + " • " + track.getAlbumTitle());
        intent.putExtra("imageUrl", track.getImageUrl());
        intent.putExtra("shareLink", link);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance so they survive view recreation; the fragment
        // registers itself for list clicks and ad clicks.
        playerListAdapter = new PlayerListAdapter();
        playerListAdapter.setListener(this);
        playerGridAdapter = new PlayerGridAdapter(getActivity());
        playerGridAdapter.setAdClickListener(this);
    }

    /**
     * Unlike the carousel, a list tap selects the track even if it is already current.
     */
    @Override
    public void onTrackClick(Track track) {
        presenter.selectTrack(track);
    }

    @Override
    public void onMoreClick(Track track) {
        presenter.showTrackOptions(track);
    }

    /**
     * Repeat off shows the plain repeat icon in grey; showRepeatAll reuses the same icon in the
     * primary colour, and repeat-one swaps in its own icon.
     */
    @Override
    public void showRepeatOff() {
        repeatButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_repeat_black_24dp));
        repeatButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.lightGrey));
    }

    @Override
    public void showLoginPrompt() {
        startActivity(new Intent(getActivity(), LoginPromptActivity.class));
    }

    @Override
    public void updatePlayerShouldJump(boolean shouldJump) {
        bigPlayerLayout.setPlayerShouldJump(shouldJump);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onShowClick(RadioShow radioShow) {
        // click on Radio show
    }

    @Override
    public void showRepeatAll() {
        repeatButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_repeat_black_24dp));
        repeatButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    /**
     * Expanding is delegated to the big player layout by releasing its active holder.
     */
    @Override
    public void expandPlayer() {
        bigPlayerLayout.releaseActiveHolder();
    }
}
