/*
 * Drives one video session for a set of VideoPlayerControls listeners, fed either by an ExoPlayer
 * built in prepare or by page script calling the @JavascriptInterface methods. prepare drops any
 * earlier player, requests audio focus and only then builds and prepares a new player, attaching a
 * listener that turns playback states into listener events. Every listener event is posted to the
 * main looper as one Runnable per listener. The shared VideoPlaybackManager holds the playing flag
 * and the position values; pause, release and focus changes read and write it, while the prepared
 * flag records whether initialization was reported since the last teardown.
 */
package app.dravano.ma.ui.player.video;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashSet;

import app.util.AppUtils;

import kotlin.math.MathKt;

import timber.log.Timber;

import ma.dravano.player.PlayerEventAdapter;
import ma.dravano.player.VideoPlaybackManager;

public final class VideoPlaybackController implements AudioManager.OnAudioFocusChangeListener {
    private final VideoPlaybackManager videoPlayerManager;
    /**
     * Bound to the main looper, so notifier Runnables and the sendPaused update run on the main
     * thread even when the caller is the WebView's JavaScript bridge thread.
     */
    private final Handler handler;
    /**
     * A HashSet, so registering the same listener twice keeps one entry and it gets one event per
     * notification; the order listeners are notified in is unspecified.
     */
    private final HashSet<VideoPlayerControls> listeners;
    private final HttpDataSource.Factory httpFactory;
    private final AudioManager audioManager;
    private final Context context;

    /**
     * Null before prepare, after releasePlayer, and whenever prepare returns early or fails.
     */
    private SimpleExoPlayer player;
    /**
     * Set only by sendInitialized; cleared by release, releasePlayer, handleNetworkError and by
     * removing the last listener.
     */
    private boolean prepared;


    public VideoPlaybackController(Context context, VideoPlaybackManager videoPlayerManager,
                                    HttpDataSource.Factory httpFactory, AudioManager audioManager) {
        this.context = context;
        this.videoPlayerManager = videoPlayerManager;
        this.httpFactory = httpFactory;
        this.audioManager = audioManager;

        handler = new Handler(Looper.getMainLooper());
        listeners = new HashSet<>();
    }


    /**
     * Posts one BufferingNotifier per listener with the same flag; listeners run later on the main
     * thread, not inside this call.
     */
    private void notifyBufferingChanged(boolean buffering) {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new BufferingNotifier(listener, buffering));
        }
    }

    /**
     * Play is only allowed with an existing player whose getPlayWhenReady() is false and whose state is ready or
     * buffering, so resuming never restarts an idle or ended player.
     */
    private boolean canPlay() {
        if (player == null) {
            return false;
        }

        if (player.getPlayWhenReady()) {
            return false;
        }
        // playback states: 3 = ready, 2 = buffering
        return player.getPlaybackState() == 3 || player.getPlaybackState() == 2;
    }

    private boolean hasPlayer() {
        return player != null;
    }

    private void notifyProgress() {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new ProgressNotifier(listener));
        }
    }

    private void notifyEnded() {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new EndedNotifier(listener));
        }
    }

    private void notifyInitialized() {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new InitializedNotifier(listener));
        }
    }

    private void notifyReady() {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new ReadyNotifier(listener));
        }
    }

    private void notifyError() {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new ErrorNotifier(listener));
        }
    }

    private void notifyPlaying() {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new PlayingNotifier(listener));
        }
    }

    /**
     * Resumes only when canPlay allows it, and also marks the manager as playing so later pause
     * and focus handling treat the session as active.
     */
    private void resumePlayback() {
        if (canPlay() && player != null) {
            player.setPlayWhenReady(true);

            videoPlayerManager.setPlaying(true);
        }
    }

    /**
     * Full teardown: gives up audio focus, clears prepared, drops any player and marks the manager
     * not playing; used when focus is refused, prepare throws, pause runs while not playing, or a
     * raw video loses focus for good.
     */
    private void release() {
        abandonAudioFocus();

        prepared = false;

        if (hasPlayer()) {
            releasePlayer();
        }

        videoPlayerManager.setPlaying(false);
    }

    private void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }


    /**
     * Returns the new player, or null when url is null or empty, focus is not granted or building
     * throws; e.g. prepare("", true) releases any old player and returns null without asking for
     * focus.
     */
    public final SimpleExoPlayer prepare(String url, boolean autoPlay) {
        if (hasPlayer()) {
            releasePlayer();
        }

        if (url == null || url.length() <= 0) {
            return player;
        }

        int focusResult;
        // API 26 and later request focus through an AudioFocusRequest that accepts delayed gain;
        // older versions use the stream-based call, and both register this object for focus
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();

            focusResult = audioManager.requestAudioFocus(request);
        } else {
            focusResult = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        // Any result other than GRANTED, including a delayed grant, tears down here; the player
        // was already released above, so null is returned.
        if (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            release();
            return player;
        }

        try {
            player = new SimpleExoPlayer.Builder(context).build();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(httpFactory).createMediaSource(Uri.parse(url));
            if (player != null) {
                player.prepare(mediaSource);
            }

            if (player != null) {
                // The player starts paused; playback begins when play, resumePlayback or the
                // focus-gain path sets playWhenReady to true.
                player.setPlayWhenReady(false);
            }

            if (player != null) {
                player.addListener(new PlayerEventAdapter() {

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        super.onPlayerError(error);
                        notifyError();
                    }

                    // playback states: 2 = buffering, 3 = ready, 4 = ended
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        super.onPlayerStateChanged(playWhenReady, playbackState);

                        // Ready (state 3) is reported when autoPlay was asked for, the manager
                        // says playing, or the player wants to play; a paused, non-autoplay player
                        // reaching ready sends no ready event.
                        if (autoPlay || videoPlayerManager.isPlaying() || playWhenReady) {
                            if (playbackState == 3) {
                                notifyReady();
                            }
                        }

                        if (playbackState == 2) {
                            notifyBufferingChanged(true);
                        }

                        // With playWhenReady true and state 3, ready notifiers are posted first
                        // and playing notifiers after them.
                        if (playWhenReady && playbackState == 3) {
                            notifyPlaying();
                        }

                        if (playWhenReady && playbackState == 4) {
                            notifyEnded();
                        }
                    }
                });
            }
            // Reported right after the listener is attached, before the player reaches any ready
            // state; this is what sets prepared to true.
            sendInitialized();
        } catch (Exception e) {
            // A failure anywhere above is logged and leads to full release, so the method returns
            // null.
            Timber.e(e);
            release();
        }

        return player;
    }

    /**
     * Does nothing without a player; otherwise stores rounded playhead and buffered seconds in the
     * manager, then notifies listeners.
     */
    public final void updateProgress() {
        if (player != null) {
            // Positions come in milliseconds and are turned into whole seconds, e.g. 12500 ms
            // gives 12.5 s before roundToInt rounds it.
            double positionSeconds = player.getCurrentPosition() / 1000.0;
            // roundToInt rounds ties up, so 12500 ms becomes 13 and 12499 ms becomes 12.
            int currentPosition = MathKt.roundToInt(positionSeconds);

            double bufferedSeconds = player.getBufferedPosition() / 1000.0;
            int bufferedPosition = MathKt.roundToInt(bufferedSeconds);


            videoPlayerManager.setPlaybackPosition(currentPosition);
            // The buffered value, not the playhead, is what gets stored as current progress.
            videoPlayerManager.setCurrentProgress(bufferedPosition);

            notifyProgress();
        }
    }

    /**
     * Takes whole seconds, e.g. 90 becomes 90000 ms; progress is notified at once without writing
     * a new position into the manager.
     */
    public final void seekTo(int seconds) {
        if (player != null) {
            player.seekTo((long) (seconds * 1000));
            notifyProgress();
        }
    }

    /**
     * All three values are in seconds to match seekTo; the sum of position and offset goes through
     * AppUtils.clamp with 0 and duration as bounds.
     */
    public final void seekRelative(int offset, int playBackPosition, int duration) {
        int position = AppUtils.clamp(playBackPosition + offset, 0, duration);
        seekTo(position);
    }

    public final void addPlaybackListener(VideoPlayerControls playBackListener) {
        listeners.add(playBackListener);
    }

    /**
     * Removing the last listener clears prepared and gives up audio focus but leaves the player
     * alive; this also happens when removing from an already empty set.
     */
    public final void removePlaybackListener(VideoPlayerControls playBackListener) {
        listeners.remove(playBackListener);
        if (listeners.isEmpty()) {
            prepared = false;
            abandonAudioFocus();
        }
    }

    public final boolean isPrepared() {
        return prepared;
    }

    /**
     * While the manager says playing this only pauses the player; otherwise it tears everything
     * down, so a second pause in a row releases the player and focus.
     */
    public final void pause() {
        if (videoPlayerManager.isPlaying()) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } else {
            release();
        }

        videoPlayerManager.setPlaying(false);
    }

    /**
     * Unlike resumePlayback, this skips canPlay and does not update the manager's playing flag.
     */
    public final void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Leaves audio focus and the manager's playing flag unchanged; release wraps this with those
     * steps, and prepare calls it before building a new player.
     */
    public final void releasePlayer() {
        prepared = false;
        // stop() is only called while the manager reports playing; release() and nulling always happen.
        if (videoPlayerManager.isPlaying() && player != null) {
            player.stop();
        }
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /**
     * Asks the existing player to retry; no listener is notified here.
     */
    public final void reset() {
        if (player != null) {
            player.retry();
        }
    }

    /**
     * Clears prepared and posts error events but keeps the player and audio focus.
     */
    public final void handleNetworkError() {
        Timber.d("NetworkError");
        prepared = false;
        notifyError();
    }


    /**
     * Focus values not listed below are ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Regaining focus while not playing tries to resume, subject to canPlay; while
                // playing it restores full volume after a duck.
                if (!videoPlayerManager.isPlaying()) {
                    resumePlayback();
                } else if (player != null) {
                    player.setVolume(1f);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss tears down only for raw video; otherwise the player is left as it
                // is.
                if (videoPlayerManager.isRawVideo()) {
                    release();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Goes through pause, so if the manager was not playing this releases the player
                // and focus.
                pause();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking mutes rather than lowers volume, and only while playing; a later GAIN
                // sets volume back to 1.
                if (videoPlayerManager.isPlaying() && player != null) {
                    player.setVolume(0f);
                }
                break;
        }
    }

    @JavascriptInterface
    public final void onBuffer(boolean isBuffering) {
        Timber.d("onBuffering");
        notifyBufferingChanged(isBuffering);
    }

    @JavascriptInterface
    public final void sendBufferDuration(float bufferDuration) {
        // The float is truncated, so 12.9 is stored as 12, whereas updateProgress rounds.
        videoPlayerManager.setCurrentProgress((int) bufferDuration);

        notifyProgress();
    }

    @JavascriptInterface
    public final void sendCurrentDuration(float currentDuration) {
        // Truncated the same way as the buffer value before being stored as the playback position.
        videoPlayerManager.setPlaybackPosition((int) currentDuration);

        notifyProgress();
    }

    @JavascriptInterface
    public final void sendEnded() {
        Timber.d("Ended");
        notifyEnded();
    }

    @JavascriptInterface
    public final void sendError() {
        Timber.d("Error");
        notifyError();
    }

    @JavascriptInterface
    public final void sendInitialized() {
        Timber.d("Init");
        // prepared becomes true at once, before any posted onInitialized runs.
        prepared = true;

        notifyInitialized();
    }

    @JavascriptInterface
    public final void sendPaused() {
        Timber.d("Paused");
        // Posted to the main thread, so the manager's playing flag changes after this call
        // returns; no listener is notified.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                videoPlayerManager.setPlaying(false);
            }
        });
    }

    @JavascriptInterface
    public final void sendPlaying() {
        Timber.d("Playing");

        // Only notifies listeners; the manager's playing flag is not changed here.
        notifyPlaying();
    }

    @JavascriptInterface
    public final void sendReady() {
        Timber.d("Ready");

        // Listeners hear ready no matter what the autoPlay or playing checks in prepare would
        // decide.
        notifyReady();
    }
}
