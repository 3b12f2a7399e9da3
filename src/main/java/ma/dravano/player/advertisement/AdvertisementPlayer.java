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

import f.b.a.b.k1.t;
import f.b.a.b.n1.w;
import f.b.a.b.p_2;
import f.b.a.b.x;
import f.b.a.b.x0;
import f.b.a.b.z;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.player.PlayerEventAdapter;

/**
 * Plays one advertisement either through an embedded Vimeo web player or through ExoPlayer for
 * audio and direct video.
 */
public final class AdvertisementPlayer implements AdvertisementPlaybackController {

    private final Context context;
    private final AudioManager audioManager;
    private final AdvertisementListener listener;
    private final w.b httpFactory;
    private final Handler handler;
    private final IntentFilter noisyFilter;

    public AdvertisementPlayer(Context context,
                               AudioManager audioManager,
                               AdvertisementListener listener,
                               w.b httpFactoryFactory) {

        k.t.c.i_2.b(context, "context");
        k.t.c.i_2.b(audioManager, "audioManager");
        k.t.c.i_2.b(listener, "listener");
        k.t.c.i_2.b(httpFactoryFactory, "httpFactoryFactory");

        this.context = context;
        this.audioManager = audioManager;
        this.listener = listener;
        this.httpFactory = httpFactoryFactory;

        handler = new Handler();

        noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    }

    private VimeoPlayerView webView;
    private boolean isVimeoAd;
    private int playerState;

    private x0 exoPlayer;

    /**
     * Removing before posting keeps at most one notifier loop running on the handler.
     */
    private void startDurationNotifier() {
        r.a.a.a("Start ad duration notifier");
        handler.removeCallbacks(durationNotifier);
        handler.post(durationNotifier);
    }

    private void stopDurationNotifier() {
        r.a.a.a("Stop ad duration notifier");
        handler.removeCallbacks(durationNotifier);
    }

    /**
     * Reports the player's value once a second, rounded from milliseconds to whole seconds, e.g.
     * 14600 ms gives 15; stops itself once playback is no longer active.
     */
    private final Runnable durationNotifier = new Runnable() {
        @Override
        public void run() {

            x0 player = exoPlayer;
            if (player == null || !isPlaying()) {
                return;
            }

            int compatDuration = k.u.a.a((double) player.A() / (double) 1000);
            listener.onDurationChanged(compatDuration);

            handler.postDelayed(this, 1000L);
        }
    };

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            x0 player;
            switch (focusChange) {
                // -3 is transient loss with ducking; the ad is muted rather than paused.
                case -3:
                    if (!AdvertisementPlayer.this.isPlaying()) {
                        return;
                    }
                    player = exoPlayer;
                    if (player == null) {
                        return;
                    }
                    player.a(0.0f);
                    return;
                // -2 is transient loss and -1 permanent loss; both are left to the listener to act
                // on.
                case -2:
                    listener.onTransientFocusLost();
                    return;
                case -1:
                    listener.onFocusLost();
                    return;
                // On regaining focus, a stopped ad asks the listener to resume, while a playing
                // one is restored to full volume.
                case 1:
                    if (!AdvertisementPlayer.this.isPlaying()) {
                        listener.onResumeRequested();
                        return;
                    }
                    player = exoPlayer;
                    if (player == null) {
                        return;
                    }
                    player.a(1.0f);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Headphones unplugging is treated like losing focus so the ad does not continue on the
     * speaker.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            k.t.c.i_2.b(context, "context");
            k.t.c.i_2.b(intent, "intent");
            listener.onFocusLost();
        }
    };

    /**
     * Safe to call when the receiver was never registered, e.g. after a failed start.
     */
    private final void releaseFocusAndReceiver() {
        audioManager.abandonAudioFocus(focusListener);
        try {
            context.unregisterReceiver(noisyReceiver);
        } catch (IllegalArgumentException unused) {
            // receiver was not registered
        }
    }

    @Override
    public void play() {
        if (isVimeoAd) {
            VimeoPlayerView vimeoPlayerView = webView;
            if (vimeoPlayerView != null) {
                vimeoPlayerView.play();
            }
        } else {
            x0 player = exoPlayer;
            if (player != null) {
                player.c(true);
            }
        }
    }

    @Override
    public void startAdvertisement(Advertisement advertisement) {
        k.t.c.i_2.b(advertisement, "advertisement");

        // Vimeo ads skip audio focus and the noisy receiver entirely; only the ExoPlayer path
        // requests them.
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

                @Override
                public void onStateChanged(int state) {
                    playerState = state;

                    // Playback starts automatically as soon as the web player reports ready.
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
                k.t.c.i_2.a((Object) campaign_video_url, str);
                vimeoPlayerView.loadVideo(bridge, campaign_video_url);
            }

            // Hands the web view to the listener so it can be placed on screen.
            listener.onPlayerReady(webView);

        } else {
            int focusRequest;
            // API 26 and later need an AudioFocusRequest; older versions use the deprecated
            // stream-based call.
            if (Build.VERSION.SDK_INT >= 26) {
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

            // Without focus the ad is not started and the listener is told focus was lost.
            if (focusRequest != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                listener.onFocusLost();
                return;
            }

            try {
                exoPlayer = z.a(context, new f.b.a.b.m1.d_2());
                // Audio ads play the audio URL, all others the video URL.
                t mediaSource = new t.a(httpFactory)
                        .a(Uri.parse(advertisement.isAudioAd() ? advertisement.getCampaign_audio_url() : advertisement.getCampaign_video_url()));

                k.t.c.i_2.a((Object) mediaSource, "ProgressiveMediaSource.F\u2026ment.campaign_video_url))");

                x0 playerToPrepare = exoPlayer;
                if (playerToPrepare != null) {
                    playerToPrepare.a(mediaSource);
                }

                x0 playerToStart = exoPlayer;
                if (playerToStart != null) {
                    playerToStart.c(true);
                }

                x0 playerToListen = exoPlayer;
                if (playerToListen != null) {
                    playerToListen.a(new PlayerEventAdapter() {
                        @Override
                        public void a(x error) {
                            k.t.c.i_2.b(error, "error");
                            super.a(error);
                            listener.onError();
                        }

                        @Override
                        public void a(boolean playWhenReady, int playbackState) {
                            // State 3 is ready, 4 ended and 2 buffering; the duration loop runs
                            // only while buffering or ready with play requested.
                            if (playWhenReady && playbackState == 3) {
                                listener.onPlaybackStarted();
                            }

                            if (playbackState == 4) {
                                listener.onPlaybackEnded();
                            }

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

                // Audio ads have no surface, so only video ads pass the player to the listener.
                if (!advertisement.isAudioAd()) {
                    listener.onPlayerReady(exoPlayer);
                }

                // Registered last, so it is only registered when every earlier step succeeded.
                context.registerReceiver(noisyReceiver, noisyFilter);

            } catch (Throwable t) {
                r.a.a.b(t, "Advertisement start error");
                listener.onFocusLost();
            }
        }
    }

    @Override
    public void release() {

        if (isVimeoAd) {
            VimeoPlayerView vimeoPlayerView = webView;
            if (vimeoPlayerView != null) {
                vimeoPlayerView.release();
            }
            webView = null;
        } else {
            p_2 player = exoPlayer;
            // Stops first when still playing, then releases; the field is cleared so later calls
            // see no player.
            if (isPlaying() && player != null) {
                player.b();
            }

            x0 playerToRelease = exoPlayer;
            if (playerToRelease != null) {
                playerToRelease.D();
            }

            exoPlayer = null;

            stopDurationNotifier();
            releaseFocusAndReceiver();
        }

        // Tells the listener there is no longer a player to display.
        listener.onPlayerReady(null);
    }

    @Override
    public void pause() {
        if (isVimeoAd) {
            VimeoPlayerView vimeoPlayerView = webView;
            if (vimeoPlayerView != null) {
                vimeoPlayerView.pause();
            }

        } else {
            x0 player = exoPlayer;
            if (player != null) {
                player.c(false);
            }
        }

        stopDurationNotifier();
    }

    @Override
    public boolean isPlaying() {
        if (isVimeoAd) {
            if (webView == null) {
                return false;
            }

            return playerState == PlayerState.playing();
        } else {
            x0 player = exoPlayer;
            if (player == null) {
                return false;
            }

            // Playing means play requested while buffering or ready; paused is the same states
            // without play requested.
            return player.g()
                    && (player.h() == 3
                    || player.h() == 2);
        }
    }

    /**
     * Vimeo ads cannot seek here, so replay is delegated to the listener.
     */
    @Override
    public void replay() {
        if (isVimeoAd) {
            listener.onResumeRequested();
        } else {
            x0 player = exoPlayer;
            if (player != null) {
                player.E();
            }
        }
    }

    @Override
    public boolean isPaused() {
        if (isVimeoAd) {
            if (webView == null) {
                return false;
            }

            return playerState == PlayerState.paused();
        } else {
            x0 player = exoPlayer;
            if (player == null) {
                return false;
            }

            return !player.g()
                    && (player.h() == 3
                    || player.h() == 2);
        }
    }
}
