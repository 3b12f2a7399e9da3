/*
 * Plays one advertisement through one of two backends picked in startAdvertisement: a
 * VimeoPlayerView page that reports back through a PlayerBridge, or a SimpleExoPlayer streaming
 * the ad over the supplied HTTP data source factory. The isVimeoAd flag set there routes every
 * later play, pause, replay, release, isPlaying and isPaused call to the matching backend, so
 * startAdvertisement must come first. Only the ExoPlayer path takes audio focus, registers a
 * becoming-noisy receiver and polls the position once a second on the handler, and release undoes
 * all three. Events from both backends reach the caller as AdvertisementListener callbacks.
 */
package ma.dravano.player.advertisement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.player.PlayerEventAdapter;

public final class AdvertisementPlayer implements AdvertisementPlaybackController {

    private final Context context;
    private final AudioManager audioManager;
    private final AdvertisementListener listener;
    private final HttpDataSource.Factory httpFactory;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the player must be
     * built on a thread that has one; the position polling runs on that thread.
     */
    private final Handler handler;
    /**
     * Registered with noisyReceiver only once an ExoPlayer ad has started successfully.
     */
    private final IntentFilter noisyFilter;

    public AdvertisementPlayer(Context context,
                               AudioManager audioManager,
                               AdvertisementListener listener,
                               HttpDataSource.Factory httpFactoryFactory) {

        // Each argument is checked here, so a null one throws before any field is set.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(audioManager, "audioManager");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(httpFactoryFactory, "httpFactoryFactory");

        this.context = context;
        this.audioManager = audioManager;
        this.listener = listener;
        this.httpFactory = httpFactoryFactory;

        handler = new Handler();

        noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    }

    /**
     * Set only for Vimeo ads and cleared by release.
     */
    private VimeoPlayerView webView;
    private boolean isVimeoAd;
    /**
     * Last state reported through the bridge; isPlaying and isPaused compare it with PlayerState
     * values, and it holds 0 until the first report.
     */
    private int playerState;

    /**
     * Non-null from a successful ExoPlayer start until release.
     */
    private SimpleExoPlayer exoPlayer;

    private void startDurationNotifier() {
        timber.log.Timber.d("Start ad duration notifier");
        // Removing pending callbacks first keeps a single polling chain alive; state changes can
        // call this repeatedly while playing, and without the removal each call would add a
        // parallel chain and the listener would get extra position updates.
        handler.removeCallbacks(durationNotifier);
        handler.post(durationNotifier);
    }

    private void stopDurationNotifier() {
        timber.log.Timber.d("Stop ad duration notifier");
        handler.removeCallbacks(durationNotifier);
    }

    /**
     * Reports the position in whole seconds and reposts itself every 1000 ms; once isPlaying turns
     * false the chain ends by itself without an explicit stop.
     */
    private final Runnable durationNotifier = new Runnable() {
        @Override
        public void run() {

            SimpleExoPlayer player = exoPlayer;
            if (player == null || !isPlaying()) {
                return;
            }

            // Rounds to the nearest second, so a position of 12600 ms is reported as 13 and 12400
            // ms as 12.
            int compatDuration = kotlin.math.MathKt.roundToInt((double) player.getCurrentPosition() / (double) 1000);
            listener.onDurationChanged(compatDuration);

            handler.postDelayed(this, 1000L);
        }
    };

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            SimpleExoPlayer player;
            switch (focusChange) {
                // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: instead of lowering the volume the ad is
                // muted, and only while it plays.
                case -3:
                    if (!AdvertisementPlayer.this.isPlaying()) {
                        return;
                    }
                    player = exoPlayer;
                    if (player == null) {
                        return;
                    }
                    player.setVolume(0.0f);
                    return;
                // Transient (-2) and permanent (-1) focus loss are passed on, leaving whether to
                // pause or stop to the listener.
                case -2:
                    listener.onTransientFocusLost();
                    return;
                case -1:
                    listener.onFocusLost();
                    return;
                // Focus regained (AUDIOFOCUS_GAIN): an ad that is not playing asks the listener to
                // resume, while a playing one gets full volume back, undoing the mute from a duck.
                case 1:
                    if (!AdvertisementPlayer.this.isPlaying()) {
                        listener.onResumeRequested();
                        return;
                    }
                    player = exoPlayer;
                    if (player == null) {
                        return;
                    }
                    player.setVolume(1.0f);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Audio becoming noisy, such as headphones being unplugged, is reported exactly like a
     * permanent focus loss.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(intent, "intent");
            listener.onFocusLost();
        }
    };

    /**
     * Cleanup for the ExoPlayer path; unregisterReceiver throws IllegalArgumentException when the
     * receiver was never registered, which happens when focus was refused or the start threw
     * before registration, so that case is swallowed.
     */
    private final void releaseFocusAndReceiver() {
        audioManager.abandonAudioFocus(focusListener);
        try {
            context.unregisterReceiver(noisyReceiver);
        } catch (IllegalArgumentException unused) {
            // receiver was not registered
        }
    }

    /**
     * Does nothing until startAdvertisement has created the backend picked by isVimeoAd.
     */
    @Override
    public void play() {
        if (isVimeoAd) {
            VimeoPlayerView vimeoPlayerView = webView;
            if (vimeoPlayerView != null) {
                vimeoPlayerView.play();
            }
        } else {
            SimpleExoPlayer player = exoPlayer;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void startAdvertisement(Advertisement advertisement) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(advertisement, "advertisement");

        // This flag decides the backend for every later call until the next start.
        isVimeoAd = advertisement.isVimeoVideoAd();
        if (isVimeoAd) {
            webView = new VimeoPlayerView(context);

            final PlayerBridge bridge = new PlayerBridge();
            bridge.setListener(new PlayerBridgeListener() {
                @Override
                public void onDurationChanged(int duration) {
                    listener.onDurationChanged(duration);
                }

                @Override
                public void onBufferingChanged(boolean buffering) {
                    listener.onBufferingChanged(buffering);
                }

                @Override
                public void onError() {
                    listener.onError();
                }

                // The state is stored before any reaction so isPlaying and isPaused already see
                // it; initialized and paused only update it.
                @Override
                public void onStateChanged(int state) {
                    playerState = state;

                    // Ready starts playback at once, so a Vimeo ad plays without any call to
                    // play().
                    if (state == PlayerState.ready()) {
                        VimeoPlayerView vimeoPlayerView = webView;
                        if (vimeoPlayerView != null) {
                            vimeoPlayerView.play();
                        }
                    } else if (state == PlayerState.ended()) {
                        listener.onPlaybackEnded();
                    } else if (state == PlayerState.playing()) {
                        listener.onPlaybackStarted();
                    }
                }
            });

            VimeoPlayerView vimeoPlayerView = webView;
            if (vimeoPlayerView != null) {
                String str = "advertisement.campaign_video_url";
                String campaign_video_url = advertisement.getCampaign_video_url();
                // A null video URL throws here, before the page is loaded.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) campaign_video_url, str);
                vimeoPlayerView.loadVideo(bridge, campaign_video_url);
            }

            // The view is handed over right away, before the page has finished loading.
            listener.onPlayerReady(webView);

        } else {
            int focusRequest;
            // API 26 and later request focus with an AudioFocusRequest; older versions use the
            // stream-based call on STREAM_MUSIC.
            if (Build.VERSION.SDK_INT >= 26) {
                // With setWillPauseWhenDucked(true) the system does not duck on its own but sends
                // the duck callback, which focusListener answers by muting.
                AudioFocusRequest audioFocusRequest = new AudioFocusRequest
                        .Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(focusListener)
                        .build();
                focusRequest = audioManager.requestAudioFocus(audioFocusRequest);
            } else {
                focusRequest = audioManager.requestAudioFocus(focusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            // Only an immediate grant continues; a delayed grant, possible because delayed gain is
            // accepted, also ends here with onFocusLost and no player built.
            if (focusRequest != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                listener.onFocusLost();
                return;
            }

            // Any exception while building, preparing or wiring the player is logged and reported
            // to the listener as a focus loss.
            try {
                exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();
                // Audio ads stream the audio URL, all others the video URL.
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(httpFactory)
                        .createMediaSource(Uri.parse(advertisement.isAudioAd() ? advertisement.getCampaign_audio_url() : advertisement.getCampaign_video_url()));

                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) mediaSource, "ProgressiveMediaSource.F\u2026ment.campaign_video_url))");

                SimpleExoPlayer playerToPrepare = exoPlayer;
                if (playerToPrepare != null) {
                    playerToPrepare.prepare(mediaSource);
                }

                SimpleExoPlayer playerToStart = exoPlayer;
                if (playerToStart != null) {
                    playerToStart.setPlayWhenReady(true);
                }

                SimpleExoPlayer playerToListen = exoPlayer;
                if (playerToListen != null) {
                    // ExoPlayer playback states used below: 2 is buffering, 3 is ready, 4 is
                    // ended.
                    playerToListen.addListener(new PlayerEventAdapter() {
                        @Override
                        public void onPlayerError(ExoPlaybackException error) {
                            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "error");
                            super.onPlayerError(error);
                            listener.onError();
                        }

                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            // Fires on every transition into ready while playWhenReady is set, so
                            // after each rebuffer as well as at first start.
                            if (playWhenReady && playbackState == 3) {
                                listener.onPlaybackStarted();
                            }

                            if (playbackState == 4) {
                                listener.onPlaybackEnded();
                            }

                            // Polling starts or stops only on buffering and ready; after ended it
                            // stops itself because isPlaying is false.
                            if (playbackState == 2 || playbackState == 3) {
                                if (playWhenReady) {
                                    startDurationNotifier();
                                } else {
                                    stopDurationNotifier();
                                }
                            }
                        }
                    });
                }

                // Only video ads hand the player to the listener; audio ads play without it.
                if (!advertisement.isAudioAd()) {
                    listener.onPlayerReady(exoPlayer);
                }

                // Registered last, so it happens only when every earlier step succeeded.
                context.registerReceiver(noisyReceiver, noisyFilter);

            } catch (Throwable t) {
                timber.log.Timber.e(t, "Advertisement start error");
                listener.onFocusLost();
            }
        }
    }

    /**
     * Tears down the active backend and always ends by reporting a null player, even if nothing
     * was started; the ExoPlayer path stops if playing, releases, drops the reference, then stops
     * polling and gives up focus and the receiver.
     */
    @Override
    public void release() {

        if (isVimeoAd) {
            VimeoPlayerView vimeoPlayerView = webView;
            if (vimeoPlayerView != null) {
                vimeoPlayerView.release();
            }
            webView = null;
        } else {
            Player player = exoPlayer;
            if (isPlaying() && player != null) {
                player.stop();
            }

            SimpleExoPlayer playerToRelease = exoPlayer;
            if (playerToRelease != null) {
                playerToRelease.release();
            }

            exoPlayer = null;

            stopDurationNotifier();
            releaseFocusAndReceiver();
        }

        listener.onPlayerReady(null);
    }

    /**
     * Polling is stopped on both paths; for Vimeo ads playerState changes only once the page
     * reports paused.
     */
    @Override
    public void pause() {
        if (isVimeoAd) {
            VimeoPlayerView vimeoPlayerView = webView;
            if (vimeoPlayerView != null) {
                vimeoPlayerView.pause();
            }

        } else {
            SimpleExoPlayer player = exoPlayer;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        stopDurationNotifier();
    }

    /**
     * Buffering with playWhenReady set counts as playing on the ExoPlayer path; the Vimeo path
     * trusts the last bridge state.
     */
    @Override
    public boolean isPlaying() {
        if (isVimeoAd) {
            if (webView == null) {
                return false;
            }

            return playerState == PlayerState.playing();
        } else {
            SimpleExoPlayer player = exoPlayer;
            if (player == null) {
                return false;
            }

            return player.getPlayWhenReady()
                    && (player.getPlaybackState() == 3
                    || player.getPlaybackState() == 2);
        }
    }

    /**
     * Vimeo ads are not seeked from here, so the listener is asked to resume; ExoPlayer seeks to
     * the default start position and keeps its playWhenReady.
     */
    @Override
    public void replay() {
        if (isVimeoAd) {
            listener.onResumeRequested();
        } else {
            SimpleExoPlayer player = exoPlayer;
            if (player != null) {
                player.seekToDefaultPosition();
            }
        }
    }

    /**
     * Idle and ended count as neither paused nor playing, so isPaused and isPlaying can both be
     * false.
     */
    @Override
    public boolean isPaused() {
        if (isVimeoAd) {
            if (webView == null) {
                return false;
            }

            return playerState == PlayerState.paused();
        } else {
            SimpleExoPlayer player = exoPlayer;
            if (player == null) {
                return false;
            }

            return !player.getPlayWhenReady()
                    && (player.getPlaybackState() == 3
                    || player.getPlaybackState() == 2);
        }
    }
}
