/*
 * Shows one feed video either in a native ExoPlayer view or in a web page hosted by a WebView,
 * with a thumbnail, a buffering loader and a timed play button over them. setMedia picks the path
 * from useNativePlayer. The native path builds a looping player whose listener drives the loader,
 * the thumbnail and a once-a-second position callback. The web path fills an HTML template with
 * the URL, then drives the page through javascript: URLs and hands it a JsBridge holding this view
 * as its PlayerControl. Views are bound in onFinishInflate, so the null checks skip view updates
 * before then, and release resets both paths and the flags they share.
 */
package app.dravano.ma.ui.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dravano.main.R;
import app.dravano.ma.ui.view.VideoViewLoader;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import ma.dravano.player.PlayerEventAdapter;

@SuppressLint("SetJavaScriptEnabled")
public final class FeedVideoPlayer extends FrameLayout implements PlayerControl, View.OnTouchListener {
    /**
     * Single taps on the web view become clicks on this whole view, because onTouch sends every
     * web view event here first.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            FeedVideoPlayer.this.performClick();
            return true;
        }
    });
    private final Handler handler = new Handler();
    /**
     * Decides between volume 1.0 and 0.0 in applyVolume for whichever player is active.
     */
    private boolean hasVolume;
    /**
     * Hides the play button only if playback is still running when it fires, so a paused video
     * keeps its button on screen.
     */
    private final Runnable hideButtonRunnable = new Runnable() {
        @Override
        public void run() {
            if (FeedVideoPlayer.this.isPlaying) {
                FeedVideoPlayer.this.setPlayButtonContainerVisible(false);
            }
        }
    };
    /**
     * True from the start of an HTML load until the page reports ready, so repeated setMedia calls
     * don't start a second load.
     */
    private boolean htmlLoading;
    private boolean isPlaying;
    private FeedVideoPlayerCallback feedVideoPlayerCallBack;
    private JsBridge jsBridge;
    private VideoViewLoader loader;
    private FrameLayout playButtonContainer;
    private ImageView playButton;
    private SimpleExoPlayer player;
    /**
     * Set once the web page reports ready. After that, setMedia and togglePlayPause send play and
     * pause to the page instead of loading it again.
     */
    private boolean playbackEnded;
    // Reports the playback position in seconds once a second while the native player runs.
    private final Runnable durationNotifier = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again only while the player is ready or buffering with
            // playWhenReady set, so pausing or releasing ends the loop. For example, 12600 ms
            // becomes 12.6 and rounds to 13 seconds.
            if (FeedVideoPlayer.this.isPlayerReadyState()) {
                SimpleExoPlayer currentPlayer = FeedVideoPlayer.this.player;
                double position = currentPlayer.getCurrentPosition();
                double millisPerSecond = 1000;
                int seconds = kotlin.math.MathKt.roundToInt(position / millisPerSecond);
                FeedVideoPlayerCallback feedVideoPlayerCallback = FeedVideoPlayer.this.getFeedVideoPlayerCallBack();
                if (feedVideoPlayerCallback != null) {
                    feedVideoPlayerCallback.onPositionChanged(seconds);
                }
                FeedVideoPlayer.this.handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Holds the play state the caller asked for in setMedia, which onVideoStarted and syncPlayback
     * apply to the web page.
     */
    private boolean autoPlay;
    private ImageView thumbnail;
    private PlayerView rawPlayer;
    /**
     * Set by the first accepted togglePlayPause; setMedia then leaves playback alone while
     * autoPlay is set.
     */
    private boolean userInteracted;
    private boolean useNativePlayer;
    /**
     * A start offset in seconds, applied by seekTo on the native player or the web page; zero or
     * negative values mean no seek.
     */
    private int startPositionSeconds;
    private WebView vimeoWebView;

    public FeedVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private final boolean isPlayerReadyState() {
        SimpleExoPlayer currentPlayer = this.player;
        // The playback states checked are ExoPlayer's numeric states: 3 is READY and 2 is
        // BUFFERING, and both count only while playWhenReady is true.
        if (currentPlayer == null || !currentPlayer.getPlayWhenReady()) {
            return false;
        }
        SimpleExoPlayer currentPlayer2 = this.player;
        if (currentPlayer2.getPlaybackState() != 3) {
            SimpleExoPlayer currentPlayer3 = this.player;
            if (currentPlayer3.getPlaybackState() != 2) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private final void setPlayButtonContainerVisible(boolean visible) {
        FrameLayout frameLayout = this.playButtonContainer;
        if (frameLayout != null) {
            frameLayout.setVisibility(visible ? 0 : 8);
        }
    }

    /**
     * The argument controls only the thumbnail: true hides it and false shows it. The web view and
     * the player view are switched by useNativePlayer alone, using Android's visibility values 0
     * (VISIBLE) and 8 (GONE).
     */
    private final void setViewsVisible(boolean visible) {
        WebView webView = this.vimeoWebView;
        if (webView != null) {
            webView.setVisibility(this.useNativePlayer ? 8 : 0);
        }
        PlayerView playerView = this.rawPlayer;
        if (playerView != null) {
            playerView.setVisibility(this.useNativePlayer ? 0 : 8);
        }
        ImageView imageView = this.thumbnail;
        if (imageView != null) {
            imageView.setVisibility((visible || !(!visible)) ? 8 : 0);
        }
    }

    private final void startDurationUpdates() {
        timber.log.Timber.d("Start duration notifier", new Object[0]);
        // Removing before posting keeps at most one notifier loop pending, so calling this on
        // every READY or BUFFERING change doesn't multiply the callback rate.
        this.handler.removeCallbacks(this.durationNotifier);
        this.handler.post(this.durationNotifier);
    }

    private final void stopDurationUpdates() {
        timber.log.Timber.d("Stop duration notifier", new Object[0]);
        this.handler.removeCallbacks(this.durationNotifier);
    }

    private final void releasePlayer() {
        // The notifier is stopped first because it reads this.player, which is cleared just after.
        stopDurationUpdates();
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        this.player = null;
    }

    @SuppressLint("AddJavascriptInterface")
    private final void loadVimeoPlayer(String str) {
        // The bridge must be registered before the page loads, since a JavaScript interface added
        // to a WebView becomes visible to scripts only on the next load. The HTML is then loaded
        // with a null base URL.
        JsBridge jsBridge2 = new JsBridge();
        this.jsBridge = jsBridge2;
        if (jsBridge2 != null) {
            jsBridge2.setPlayerControl(this);
        }
        WebView webView = this.vimeoWebView;
        if (webView != null) {
            webView.addJavascriptInterface(this.jsBridge, "FeedPlayerBridge");
        }
        // Every "<VIDEO_URL>" placeholder in the template is replaced by the given URL,
        // case-sensitively.
        String html = kotlin.text.StringsKt.replace(readPlayerHtml(), "<VIDEO_URL>", str, false);
        WebView webView2 = this.vimeoWebView;
        if (webView2 != null) {
            webView2.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    private final String readPlayerHtml() {
        try {
            InputStream openRawResource = getResources().openRawResource(R.raw.feed_vimeo_player);
            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, "utf-8"));
            Throwable th = null;
            try {
                // Each line gets a trailing newline, so the result always ends with one.
                // closeFinally closes the reader and keeps any read failure as the primary
                // exception.
                for (Iterator<String> iterator = kotlin.io.TextStreamsKt.lineSequence(bufferedReader).iterator(); iterator.hasNext();) {
                    String str = iterator.next();
                    sb.append(str);
                    sb.append("\n");
                }
            } catch (Throwable e) {
                th = e;
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
            }
            openRawResource.close();
            String sb2 = sb.toString();
            return sb2;
        } catch (Throwable unused) {
            // Every failure in opening, reading or closing the resource ends up as this one
            // unchecked exception.
            throw new RuntimeException("Can't parse HTML file containing the player.");
        }
    }

    private final void startNativePlayer(boolean autoPlay, String str) {
        Context context = getContext();
        // The player is stored before applyVolume runs, so the volume reaches it before
        // preparation.
        this.player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();
        PlayerView playerView = this.rawPlayer;
        if (playerView != null) {
            playerView.setPlayer(this.player);
        }
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getString(R.string.app_name)))).createMediaSource(Uri.parse(str));
        applyVolume();
        this.player.prepare(mediaSource);
        // Repeat mode 1 is ExoPlayer's REPEAT_MODE_ONE, so the single video loops.
        this.player.setRepeatMode(1);
        this.player.setPlayWhenReady(autoPlay);
        this.isPlaying = autoPlay;
        int startPosition = this.startPositionSeconds;
        if (startPosition > 0) {
            Player seekablePlayer = this.player;
            // Seconds are converted to milliseconds, so a start of 90 seeks to 90000 ms.
            seekablePlayer.seekTo((long) (startPosition * 1000));
        }
        this.player.addListener(new PlayerEventAdapter() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                // On a playback error the thumbnail is shown again over the player view.
                FeedVideoPlayer.this.setViewsVisible(false);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The thumbnail is hidden only once the player is both READY and set to play, so a
                // paused native video keeps showing it.
                if (playWhenReady && playbackState == 3) {
                    FeedVideoPlayer.this.setViewsVisible(true);
                }
                if (playbackState == 2) {
                    FeedVideoPlayer.this.onBufferingChanged(true);
                }
                if (playbackState == 3) {
                    FeedVideoPlayer.this.onBufferingChanged(false);
                }
                if (playbackState == 2 || playbackState == 3) {
                    if (playWhenReady) {
                        FeedVideoPlayer.this.startDurationUpdates();
                    } else {
                        FeedVideoPlayer.this.stopDurationUpdates();
                    }
                }
            }
        });
    }

    /**
     * While sound is on, every call reports onSoundEnabled, including the calls from setMedia and
     * syncPlayback, not only changes of the setting.
     */
    private final void applyVolume() {
        if (this.hasVolume) {
            FeedVideoPlayerCallback feedVideoPlayerCallback = this.feedVideoPlayerCallBack;
            if (feedVideoPlayerCallback != null) {
                feedVideoPlayerCallback.onSoundEnabled();
            }
        }
        float volume = this.hasVolume ? 1.0f : 0.0f;
        if (this.useNativePlayer) {
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.setVolume(volume);
                return;
            }
            return;
        }
        WebView webView = this.vimeoWebView;
        if (webView != null) {
            // A float prints as "1.0" or "0.0", so the page receives setVolume(1.0) or
            // setVolume(0.0).
            webView.loadUrl("javascript:setVolume(" + volume + ")");
        }
    }

    private final void pauseNativePlayer() {
        this.isPlaying = false;
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
    }

    private final void playNativePlayer() {
        this.isPlaying = true;
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(true);
        }
    }

    private final void pauseWebPlayer() {
        this.isPlaying = false;
        WebView webView = this.vimeoWebView;
        if (webView != null) {
            webView.loadUrl("javascript:pauseVideo()");
        }
    }

    private final void playWebPlayer() {
        this.isPlaying = true;
        WebView webView = this.vimeoWebView;
        if (webView != null) {
            webView.loadUrl("javascript:playVideo()");
        }
    }

    /**
     * Seeks only the web page. The native player gets its start position from startNativePlayer
     * instead.
     */
    public final void seekTo(int seconds) {
        WebView webView = this.vimeoWebView;
        if (webView != null) {
            webView.loadUrl("javascript:seekTo(" + seconds + ")");
        }
    }

    /**
     * Clearing the interface, the page and the bridge's link back to this view, and resetting the
     * flags, makes the next web setMedia load the HTML again from scratch.
     */
    private final void resetWebView() {
        WebView webView = this.vimeoWebView;
        if (webView != null) {
            webView.removeJavascriptInterface("FeedPlayerBridge");
        }
        WebView webView2 = this.vimeoWebView;
        if (webView2 != null) {
            webView2.loadUrl("about:blank");
        }
        JsBridge jsBridge2 = this.jsBridge;
        if (jsBridge2 != null) {
            jsBridge2.setPlayerControl((PlayerControl) null);
        }
        this.jsBridge = null;
        this.playbackEnded = false;
        this.autoPlay = false;
        this.htmlLoading = false;
    }

    private final boolean shouldPrepareNative() {
        if (this.player != null || !this.useNativePlayer) {
            return false;
        }
        return true;
    }

    private final boolean shouldLoadWebPlayer() {
        return !this.playbackEnded && !this.useNativePlayer;
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void bindViews() {
        this.thumbnail = (ImageView) findViewById(R.id.feed_video_image);
        this.loader = (VideoViewLoader) findViewById(R.id.feed_loader);
        this.rawPlayer = (PlayerView) findViewById(R.id.feed_raw_player);
        this.vimeoWebView = (WebView) findViewById(R.id.feed_vimeo_player);
        this.playButtonContainer = (FrameLayout) findViewById(R.id.play_button_container);
        this.playButton = (ImageView) findViewById(R.id.playButton);
        WebView webView = this.vimeoWebView;
        WebSettings settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        if (settings != null) {
            settings.setCacheMode(2);
        }
        if (Build.VERSION.SDK_INT >= 17 && settings != null) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        WebView webView2 = this.vimeoWebView;
        if (webView2 != null) {
            // onTouch always returns true, so the web page itself never receives touches and only
            // single taps get through, as clicks.
            webView2.setOnTouchListener(this);
        }
        WebView webView3 = this.vimeoWebView;
        if (webView3 != null) {
            Context context = getContext();
            webView3.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_50));
        }
        WebView webView4 = this.vimeoWebView;
        if (webView4 != null) {
            webView4.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // A main-frame load error is sent to whichever bridge is current, and is ignored
                    // when the bridge is absent.
                    JsBridge currentBridge = FeedVideoPlayer.this.getJsBridge();
                    if (currentBridge != null && request.isForMainFrame()) {
                        currentBridge.onLoadError();
                    }
                }
            });
        }
    }

    private final void notifyHasVolume() {
        FeedVideoPlayerCallback feedVideoPlayerCallback = this.feedVideoPlayerCallBack;
        if (feedVideoPlayerCallback != null) {
            feedVideoPlayerCallback.onVolumeChanged(this.hasVolume);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    public final FeedVideoPlayerCallback getFeedVideoPlayerCallBack() {
        return this.feedVideoPlayerCallBack;
    }

    public final JsBridge getJsBridge() {
        return this.jsBridge;
    }

    /**
     * Unlike setHasVolume, mute and toggleVolume also report the new state through
     * onVolumeChanged.
     */
    public final void mute() {
        this.hasVolume = false;
        notifyHasVolume();
        applyVolume();
    }

    private final void updatePlayButton() {
        // Cancelling before scheduling restarts the two-second hide timer on each update, so an
        // earlier timer can't hide the button early.
        cancelHideButton();
        scheduleHideButton();
        setPlayButtonContainerVisible(true);
        ImageView imageView = this.playButton;
        if (imageView != null) {
            imageView.setImageResource(this.isPlaying ? R.drawable.pause1 : R.drawable.play1);
        }
    }

    private final void cancelHideButton() {
        this.handler.removeCallbacks(this.hideButtonRunnable);
    }

    private final void scheduleHideButton() {
        this.handler.postDelayed(this.hideButtonRunnable, 2000);
    }

    @Override
    public void onVideoStarted() {
        // A page that starts on its own is paused at once unless autoPlay was asked for. The
        // thumbnail stays over a paused video and is hidden for a playing one.
        if (!this.autoPlay) {
            pauseWebPlayer();
        }
        setViewsVisible(this.autoPlay);
    }

    @Override
    public void onDurationChange(int seconds) {
        FeedVideoPlayerCallback feedVideoPlayerCallback = this.feedVideoPlayerCallBack;
        if (feedVideoPlayerCallback != null) {
            feedVideoPlayerCallback.onPositionChanged(seconds);
        }
        timber.log.Timber.d("onDurationChange %s", Integer.valueOf(seconds));
    }

    @Override
    public void onBufferingChanged(boolean buffering) {
        if (buffering) {
            VideoViewLoader videoViewLoader = this.loader;
            if (videoViewLoader != null) {
                videoViewLoader.show();
                return;
            }
            return;
        }
        VideoViewLoader videoViewLoader2 = this.loader;
        if (videoViewLoader2 != null) {
            videoViewLoader2.hide();
        }
    }

    @Override
    public void showThumbnail() {
        setViewsVisible(false);
    }

    @Override
    public void syncPlayback() {
        applyVolume();
        if (this.autoPlay) {
            playWebPlayer();
        } else {
            pauseWebPlayer();
        }
    }

    @Override
    public void onWebPlayerReady() {
        this.htmlLoading = false;
        // This flag marks the page as ready, which lets setMedia and togglePlayPause control it
        // directly.
        this.playbackEnded = true;
        int startPosition = this.startPositionSeconds;
        if (startPosition > 0) {
            seekTo(startPosition);
        }
    }

    /**
     * Resets the view for reuse. The native player is released, the web page is blanked, the
     * thumbnail is shown, the loader is hidden and all user and volume state is cleared.
     */
    public final void release() {
        this.isPlaying = false;
        this.userInteracted = false;
        this.hasVolume = false;
        cancelHideButton();
        setPlayButtonContainerVisible(false);
        releasePlayer();
        resetWebView();
        setViewsVisible(false);
        VideoViewLoader videoViewLoader = this.loader;
        if (videoViewLoader != null) {
            videoViewLoader.hide();
        }
        this.startPositionSeconds = 0;
    }

    public final void setMedia(boolean autoPlay, boolean useNativePlayer, String playerUrl, int startPositionSeconds, boolean hasVolume) {
        this.startPositionSeconds = startPositionSeconds;
        this.useNativePlayer = useNativePlayer;
        this.autoPlay = autoPlay;
        this.hasVolume = hasVolume;
        // After a user tap, a paused video shows its play button again when the media is set.
        if (this.userInteracted && !this.isPlaying) {
            updatePlayButton();
        }
        // The two checks need opposite useNativePlayer values, so at least one is false and the
        // bracket is always true. The method therefore returns whenever the user has interacted
        // and autoPlay is set, leaving playback as the user set it.
        if (this.userInteracted && this.autoPlay && (!shouldPrepareNative() || !shouldLoadWebPlayer())) {
            return;
        }
        applyVolume();
        // Traced branches: a native player that exists is played or paused and the thumbnail
        // hidden; a missing native player is built and the thumbnail shown until READY; a ready
        // web page is played or paused; an idle web page starts loading with the thumbnail shown;
        // a page already loading is left as is.
        if (useNativePlayer) {
            if (this.player != null) {
                if (autoPlay) {
                    playNativePlayer();
                } else {
                    pauseNativePlayer();
                }
                setViewsVisible(true);
                return;
            }
            startNativePlayer(autoPlay, playerUrl);
        } else if (this.playbackEnded) {
            if (autoPlay) {
                playWebPlayer();
            } else {
                pauseWebPlayer();
            }
            return;
        } else if (!this.htmlLoading) {
            this.htmlLoading = true;
            loadVimeoPlayer(playerUrl);
        } else {
            return;
        }
        setViewsVisible(false);
    }

    public final void setFeedVideoPlayerCallBack(FeedVideoPlayerCallback feedVideoPlayerCallback) {
        this.feedVideoPlayerCallBack = feedVideoPlayerCallback;
    }

    public final void setHasVolume(boolean hasVolume) {
        this.hasVolume = hasVolume;
        applyVolume();
    }

    public final void setJsBridge(JsBridge jsBridge2) {
        this.jsBridge = jsBridge2;
    }

    public final void toggleVolume() {
        this.hasVolume = !this.hasVolume;
        notifyHasVolume();
        applyVolume();
    }

    public final void togglePlayPause() {
        if (this.autoPlay) {
            // Acts only when autoPlay is set and the chosen player is already usable: a native
            // player that exists, or a web page that has reported ready.
            if (!shouldPrepareNative() && !shouldLoadWebPlayer()) {
                this.userInteracted = true;
                // isPlaying is flipped here, and the play or pause call below sets it again to the
                // same value before the button icon is refreshed.
                boolean playing = !this.isPlaying;
                this.isPlaying = playing;
                if (playing) {
                    if (this.useNativePlayer) {
                        playNativePlayer();
                    } else {
                        playWebPlayer();
                    }
                } else if (this.useNativePlayer) {
                    pauseNativePlayer();
                } else {
                    pauseWebPlayer();
                }
                updatePlayButton();
            }
        }
    }
}
