package app.dravano.ma.ui.player.video;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import f.b.a.b.k1.t;
import f.b.a.b.n1.w;
import f.b.a.b.x;
import f.b.a.b.x0;

import java.util.HashSet;

import app.util.f_2;

import ma.dravano.player.PlayerEventAdapter;
import ma.dravano.player.VideoPlaybackManager;

/**
 * Owns one player at a time and the audio focus tied to it, and relays player and JavaScript
 * bridge events to every registered listener on the main thread.
 */
public final class VideoPlaybackController implements AudioManager.OnAudioFocusChangeListener {
    private final VideoPlaybackManager videoPlayerManager;
    private final Handler handler;
    private final HashSet<VideoPlayerControls> listeners;
    private final w.b httpFactory;
    private final AudioManager audioManager;
    private final Context context;

    private x0 player;
    private boolean prepared;


    public VideoPlaybackController(Context context, VideoPlaybackManager videoPlayerManager,
                                    w.b httpFactory, AudioManager audioManager) {
        this.context = context;
        this.videoPlayerManager = videoPlayerManager;
        this.httpFactory = httpFactory;
        this.audioManager = audioManager;

        // All listener callbacks are posted here, so they run on the main looper even when the
        // JavaScript bridge calls in on another thread.
        handler = new Handler(Looper.getMainLooper());
        listeners = new HashSet<>();
    }


    private void notifyBufferingChanged(boolean buffering) {
        for (VideoPlayerControls listener : listeners) {
            handler.post(new BufferingNotifier(listener, buffering));
        }
    }

    /**
     * Play is only allowed with an existing player whose g() is false and whose state is ready or
     * buffering, so resuming never restarts an idle or ended player.
     */
    private boolean canPlay() {
        if (player == null) {
            return false;
        }

        if (player.g()) {
            return false;
        }
        // playback states: 3 = ready, 2 = buffering
        return player.h() == 3 || player.h() == 2;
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
     * Only marks the manager as playing when the player actually resumed, so the flag never claims
     * playback that did not start.
     */
    private void resumePlayback() {
        if (canPlay() && player != null) {
            player.c(true);

            videoPlayerManager.setPlaying(true);
        }
    }

    /**
     * Order matters: focus is given up and prepared cleared before the player goes, and the
     * manager is marked not playing even when no player existed.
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
     * Any previous player is always released first, so an empty URL or denied focus returns null
     * rather than the old player.
     */
    public final x0 prepare(String url, boolean autoPlay) {
        if (hasPlayer()) {
            releasePlayer();
        }

        if (url == null || url.length() <= 0) {
            return player;
        }

        int focusResult;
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

        // Without granted focus nothing is built; a delayed grant on API 26+ also lands here and
        // is treated as a refusal.
        if (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            release();
            return player;
        }

        try {
            player = f.b.a.b.z.b(context);
            t mediaSource = new t.a(httpFactory).a(Uri.parse(url));
            if (player != null) {
                player.a(mediaSource);
            }

            if (player != null) {
                // Starts paused; playback begins only through play(), resumePlayback() or a focus
                // gain.
                player.c(false);
            }

            if (player != null) {
                player.a(new PlayerEventAdapter() {

                    @Override
                    public void a(x error) {
                        super.a(error);
                        notifyError();
                    }

                    // playback states: 2 = buffering, 3 = ready, 4 = ended
                    @Override
                    public void a(boolean playWhenReady, int playbackState) {
                        super.a(playWhenReady, playbackState);

                        // Ready is reported while paused too if autoPlay was asked for or the
                        // manager already thinks it is playing.
                        if (autoPlay || videoPlayerManager.isPlaying() || playWhenReady) {
                            if (playbackState == 3) {
                                notifyReady();
                            }
                        }

                        // Buffering is only ever reported as true from this listener; the false
                        // edge comes only through onBuffer.
                        if (playbackState == 2) {
                            notifyBufferingChanged(true);
                        }

                        if (playWhenReady && playbackState == 3) {
                            notifyPlaying();
                        }

                        if (playWhenReady && playbackState == 4) {
                            notifyEnded();
                        }
                    }
                });
            }
            // Marks prepared as soon as the player is built, before the source reaches the ready
            // state.
            sendInitialized();
        } catch (Exception e) {
            r.a.a.b(e);
            // Any failure while building drops the player and focus, so the caller gets null back.
            release();
        }

        return player;
    }

    public final void updateProgress() {
        if (player != null) {
            // Positions come in milliseconds and are turned into whole seconds, e.g. 12500 ms
            // gives 12.5 s before k.u.a.a rounds it.
            double positionSeconds = player.A() / 1000.0;
            int currentPosition = k.u.a.a(positionSeconds);

            double bufferedSeconds = player.C() / 1000.0;
            int bufferedPosition = k.u.a.a(bufferedSeconds);


            videoPlayerManager.setPlaybackPosition(currentPosition);
            videoPlayerManager.setCurrentProgress(bufferedPosition);

            notifyProgress();
        }
    }

    public final void seekTo(int seconds) {
        if (player != null) {
            // Seconds are multiplied as int before widening, so 90 seconds becomes 90000 ms.
            player.a((long) (seconds * 1000));
            notifyProgress();
        }
    }

    public final void seekRelative(int offset, int playBackPosition, int duration) {
        // The target is clamped to 0..duration, e.g. position 5 with offset -10 seeks to 0.
        int position = f_2.a(playBackPosition + offset, 0, duration);
        seekTo(position);
    }

    public final void addPlaybackListener(VideoPlayerControls playBackListener) {
        listeners.add(playBackListener);
    }

    /**
     * When the last listener leaves, focus is abandoned and prepared cleared, but the player
     * itself is kept.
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
     * A pause while not playing is taken as a stop and frees the player and focus.
     */
    public final void pause() {
        if (videoPlayerManager.isPlaying()) {
            if (player != null) {
                player.c(false);
            }
        } else {
            release();
        }

        videoPlayerManager.setPlaying(false);
    }

    public final void play() {
        if (player != null) {
            player.c(true);
        }
    }

    public final void releasePlayer() {
        prepared = false;
        // b() is only called while the manager reports playing; D() and nulling always happen.
        if (videoPlayerManager.isPlaying() && player != null) {
            player.b();
        }
        if (player != null) {
            player.D();
        }
        player = null;
    }

    public final void reset() {
        if (player != null) {
            player.E();
        }
    }

    public final void handleNetworkError() {
        r.a.a.a("NetworkError");
        prepared = false;
        notifyError();
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // On regaining focus a paused player is resumed, while a playing one only has its
                // volume restored after ducking.
                if (!videoPlayerManager.isPlaying()) {
                    resumePlayback();
                } else if (player != null) {
                    player.a(1f);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss only releases for raw video; other content keeps its player.
                if (videoPlayerManager.isRawVideo()) {
                    release();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pause();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (videoPlayerManager.isPlaying() && player != null) {
                    // Ducking mutes to zero volume instead of lowering it; the focus gain restores
                    // 1.
                    player.a(0f);
                }
                break;
        }
    }

    @JavascriptInterface
    public final void onBuffer(boolean isBuffering) {
        r.a.a.a("onBuffering");
        notifyBufferingChanged(isBuffering);
    }

    @JavascriptInterface
    public final void sendBufferDuration(float bufferDuration) {
        // Values from the page are already seconds and are truncated, e.g. 7.9 becomes 7.
        videoPlayerManager.setCurrentProgress((int) bufferDuration);

        notifyProgress();
    }

    @JavascriptInterface
    public final void sendCurrentDuration(float currentDuration) {
        videoPlayerManager.setPlaybackPosition((int) currentDuration);

        notifyProgress();
    }

    @JavascriptInterface
    public final void sendEnded() {
        r.a.a.a("Ended");
        notifyEnded();
    }

    @JavascriptInterface
    public final void sendError() {
        r.a.a.a("Error");
        notifyError();
    }

    @JavascriptInterface
    public final void sendInitialized() {
        r.a.a.a("Init");
        prepared = true;

        notifyInitialized();
    }

    @JavascriptInterface
    public final void sendPaused() {
        r.a.a.a("Paused");
        // The playing flag is changed on the main thread, since bridge calls may come from another
        // thread.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                videoPlayerManager.setPlaying(false);
            }
        });
    }

    @JavascriptInterface
    public final void sendPlaying() {
        r.a.a.a("Playing");

        notifyPlaying();
    }

    @JavascriptInterface
    public final void sendReady() {
        r.a.a.a("Ready");

        notifyReady();
    }
}
