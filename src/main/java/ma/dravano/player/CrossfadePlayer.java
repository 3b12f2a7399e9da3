/*
 * Plays tracks through ExoPlayer with optional crossfade, keeping up to three players: a previous
 * one fading out, the audible current one, and a paused, prepared next one supplied by preload.
 * play releases everything and starts a new current player. The player listener sits on the
 * current player only; it forwards state to the PlaybackListener and starts a once-a-second poll
 * on progressHandler while the player is ready or buffering. When the poll finds the position
 * inside the track's crossfade window and a next player exists, swapPlayers rotates the slots and
 * two 250 ms volume ramps run on fadeHandler. Both handlers use the looper of the constructing
 * thread, so the runnables run there.
 */
package ma.dravano.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class CrossfadePlayer {
    /**
     * Player of the track being faded out after a swap; it is released at the next swap, by pause
     * during a fade, or by releaseAll.
     */
    private TrackPlayer previousPlayer;
    private TrackPlayer currentPlayer;
    /**
     * Prepared but paused player from preload; no listeners are attached until swapPlayers makes
     * it current.
     */
    private TrackPlayer nextPlayer;
    private PlaybackListener listener;
    /**
     * True from the start of a crossfade until resetFade; pause, play and seekTo use it to decide
     * whether to snap volumes back.
     */
    private boolean fading;
    /**
     * Next volume the fade-in ramp writes; resetFade sets it to 0 and the ramp ends once it climbs
     * past 1.
     */
    private float fadeInVolume;
    /**
     * Set by play, and by preload when it loads a different track; the poll crossfades only while
     * this is true.
     */
    private boolean crossfadeEnabled;
    private final Context context;
    private final DataSource.Factory cacheDataSourceFactory;
    private final Handler fadeHandler;
    private final Handler progressHandler;
    /**
     * Next volume the fade-out ramp writes; it counts down from 1 and the ramp ends once it drops
     * below 0.
     */
    private float fadeOutVolume = 1.0F;
    private PlayerEventAdapter playerListener;
    private AudioListener audioListener;
    private final Runnable crossfadeCheck;
    private final Runnable fadeOutTask;
    private final Runnable fadeInTask;

    public CrossfadePlayer(Context context, DataSource.Factory cacheDataSourceFactory) {
        this.context = context;
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        // The no-argument Handler binds to the constructing thread's Looper, so the object must be
        // built on a thread that has one.
        this.fadeHandler = new Handler();
        this.progressHandler = new Handler();
        this.playerListener = new PlayerEventAdapter() {
            @Override
            public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
                super.onPlayerError(error);
                // An error is reported as (false, 0), so listeners see a state that is neither
                // playing nor buffering.
                PlaybackListener playbackListener = CrossfadePlayer.this.getListener();
                if (playbackListener != null) {
                    playbackListener.onStateChanged(false, 0);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                PlaybackListener playbackListener = CrossfadePlayer.this.getListener();
                if (playbackListener != null) {
                    playbackListener.onStateChanged(playWhenReady, playbackState);
                }
                // 2 and 3 are ExoPlayer's buffering and ready states; the poll is started only
                // when playWhenReady is also set.
                if (playbackState == 3 || playbackState == 2) {
                    if (playWhenReady) {
                        CrossfadePlayer.this.startCrossfadeCheck();
                    } else if (CrossfadePlayer.this.isPlayingNow()) {
                        CrossfadePlayer.this.stopCrossfadeCheck();
                    }
                }
            }
        };
        this.audioListener = new AudioListener() {
            @Override
            public void onVolumeChanged(float volume) {
                AudioListener.super.onVolumeChanged(volume);
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
                // swapPlayers and play also call this method directly with the new player's
                // session id.
                PlaybackListener playbackListener = CrossfadePlayer.this.getListener();
                if (playbackListener != null) {
                    playbackListener.onAudioSessionId(audioSessionId);
                }
            }
        };
        // Polls once a second and starts the crossfade when the current track nears its end
        this.crossfadeCheck = new Runnable() {
            @Override
            public void run() {
                // If playback is not running, the runnable does not repost, which ends the poll
                // chain until startCrossfadeCheck runs again.
                if (CrossfadePlayer.this.isPlayingNow()) {
                    // getDuration() gives the playback position (rounded to seconds here) and
                    // getCurrentPosition() the track length, as TrackPlayerService reads them too.
                    int durationSeconds = kotlin.math.MathKt.roundToInt(CrossfadePlayer.this.getDuration() / 1000.0);
                    // Rounding differs between the two values. A 200700 ms length truncates to
                    // 200, and a 195400 ms position rounds to 195. With a 5 s crossfade, 195 >=
                    // 200 - 5 holds, so the swap starts.
                    int currentSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(CrossfadePlayer.this.getCurrentPosition());
                    TrackPlayer trackPlayer = currentPlayer;
                    Track track;
                    int crossfadeDuration;
                    if (trackPlayer != null && (track = trackPlayer.getTrack()) != null) {
                        crossfadeDuration = track.getCrossfadeDuration();
                    } else {
                        // Without a current track the crossfade window is 0 seconds.
                        crossfadeDuration = 0;
                    }
                    // With crossfade enabled and a preloaded player, the crossfade starts once the
                    // position reaches the last crossfadeDuration seconds of the track.
                    if (crossfadeEnabled && nextPlayer != null && durationSeconds >= currentSeconds - crossfadeDuration) {
                        // resetFade runs before the swap so the outgoing player is silenced and
                        // any running ramps are cancelled. It also clears fading, so the flag is
                        // set afterwards.
                        resetFade();
                        fading = true;
                        // After the swap nextPlayer is null, so later polls skip this branch until
                        // preload supplies another player.
                        swapPlayers();
                        // Both ramps are posted together and then advance side by side every 250
                        // ms.
                        fadeHandler.post(fadeOutTask);
                        fadeHandler.post(fadeInTask);
                    }
                    progressHandler.postDelayed(this, 1000L);
                }
            }
        };
        // Lowers the previous player's volume in 250 ms steps
        this.fadeOutTask = new Runnable() {
            @Override
            public void run() {
                TrackPlayer trackPlayer = previousPlayer;
                if (trackPlayer != null) {
                    // The step count comes from integer division: a 5 s crossfade gives 5000 / 250
                    // = 20 steps, so the volume drops by 0.05 per tick over about 5 s. The volume
                    // is written before the decrement, so the first tick sets 1.0.
                    float step = (float) 1 / (trackPlayer.getTrack().getCrossfadeDuration() * 1000 / 250L);
                    // The ramp halts if the current player stops playing. The previous player is
                    // not stopped here and keeps its last volume until it is released.
                    if (CrossfadePlayer.this.isPlayingNow() && fadeOutVolume >= 0) {
                        trackPlayer.getPlayer().setVolume(fadeOutVolume);
                        fadeOutVolume = fadeOutVolume - step;
                        fadeHandler.postDelayed(this, 250L);
                    }
                }
            }
        };
        // Raises the current player's volume in 250 ms steps
        this.fadeInTask = new Runnable() {
            @Override
            public void run() {
                TrackPlayer trackPlayer = currentPlayer;
                if (trackPlayer != null) {
                    // Uses the same 20-step arithmetic as the fade-out. This ramp does not check
                    // whether playback is running; it stops once the volume passes 1.
                    long steps = trackPlayer.getTrack().getCrossfadeDuration() * 1000 / 250L;
                    float maxVolume = 1;
                    float step = maxVolume / steps;
                    if (fadeInVolume <= maxVolume) {
                        trackPlayer.getPlayer().setVolume(fadeInVolume);
                        fadeInVolume = fadeInVolume + step;
                        fadeHandler.postDelayed(this, 250L);
                    }
                }
            }
        };
    }

    /**
     * Puts the previous player at 0 and the current player at 1, clears fading and cancels both
     * ramps; the caller sets fading again if a new fade begins.
     */
    private final void resetFade() {
        this.fadeInVolume = 0.0F;
        this.fadeOutVolume = 1.0F;
        this.fading = false;
        TrackPlayer trackPlayer = this.previousPlayer;
        if (trackPlayer != null) {
            trackPlayer.getPlayer().setVolume(0.0F);
        }
        TrackPlayer trackPlayer2 = this.currentPlayer;
        if (trackPlayer2 != null) {
            trackPlayer2.getPlayer().setVolume(1.0F);
        }
        this.fadeHandler.removeCallbacks(this.fadeInTask);
        this.fadeHandler.removeCallbacks(this.fadeOutTask);
    }

    /**
     * Rotates next to current and current to previous, releasing the old previous player, then
     * moves both listeners to the new current player and starts it.
     */
    private final void swapPlayers() {
        TrackPlayer trackPlayer = this.previousPlayer;
        if (trackPlayer != null) {
            trackPlayer.getPlayer().release();
        }
        this.previousPlayer = this.currentPlayer;
        this.currentPlayer = this.nextPlayer;
        this.nextPlayer = null;
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            TrackPlayer trackPlayer2 = this.currentPlayer;
            Track track = trackPlayer2 != null ? trackPlayer2.getTrack() : null;
            // If a listener is set and the new current slot is empty, this throws a
            // NullPointerException; the poll swaps only when nextPlayer was non-null.
            if (track != null) {
                playbackListener.onTrackChanged(track);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        TrackPlayer trackPlayer3 = this.previousPlayer;
        if (trackPlayer3 != null) {
            // Detaching the listeners keeps state, error and session events from the fading player
            // away from the PlaybackListener and the poll.
            trackPlayer3.getPlayer().removeListener(this.playerListener);
        }
        TrackPlayer trackPlayer4 = this.previousPlayer;
        if (trackPlayer4 != null) {
            trackPlayer4.getPlayer().removeAudioListener(this.audioListener);
        }
        TrackPlayer trackPlayer5 = this.currentPlayer;
        if (trackPlayer5 != null) {
            trackPlayer5.getPlayer().addListener(this.playerListener);
            trackPlayer5.getPlayer().addAudioListener(this.audioListener);
            // Called directly so the listener learns the new player's session id even without a
            // change event.
            this.audioListener.onAudioSessionIdChanged(trackPlayer5.getPlayer().getAudioSessionId());
            // The preloaded player was prepared with playWhenReady false; this starts it, and the
            // fade-in ramp then sets its volume upward from 0.
            trackPlayer5.getPlayer().setPlayWhenReady(true);
        }
    }

    /**
     * Builds and prepares a player for the track; the caller owns it and must release it. When the
     * track has a volume set, the audio sink gets a VolumeAudioProcessor built from that volume;
     * otherwise the default renderers are used.
     */
    public final SimpleExoPlayer createPlayer(Track track) {
        DefaultRenderersFactory factory;
        if (track.isVolumeSet()) {
            final ma.dravano.player.audio.VolumeAudioProcessor videoExtractor = new ma.dravano.player.audio.VolumeAudioProcessor(track.getVolume());
            factory = new DefaultRenderersFactory(this.context) {
                @Override
                protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
                    return new DefaultAudioSink(AudioCapabilities.getCapabilities(context), new AudioProcessor[]{videoExtractor});
                }
            };
        } else {
            factory = new DefaultRenderersFactory(this.context);
        }
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this.context, factory).setTrackSelector(new DefaultTrackSelector(this.context)).build();
        // Media is read through the data source factory passed to the constructor.
        player.prepare(new ProgressiveMediaSource.Factory(this.cacheDataSourceFactory).createMediaSource(Uri.parse(track.getUrl())));
        Intrinsics.checkExpressionValueIsNotNull((Object) player, "player");
        return player;
    }

    /**
     * Returns 0 without a current player; ExoPlayer's getDuration reports an unset-time constant
     * while the length is still unknown.
     */
    public final long getCurrentPosition() {
        SimpleExoPlayer player;
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer == null || (player = trackPlayer.getPlayer()) == null) {
            return 0;
        }
        return player.getDuration();
    }

    public final PlaybackListener getListener() {
        return this.listener;
    }

    public final boolean hasCurrentTrack() {
        return this.currentPlayer != null;
    }

    /**
     * isPlaying and isPlayingNow apply the same test: the current player has playWhenReady set and
     * is buffering or ready.
     */
    public final boolean isPlaying() {
        TrackPlayer trackPlayer = this.currentPlayer;
        return trackPlayer != null && trackPlayer.getPlayer().getPlayWhenReady() && (trackPlayer.getPlayer().getPlaybackState() == 3 || trackPlayer.getPlayer().getPlaybackState() == 2);
    }

    public final boolean isPlayingNow() {
        TrackPlayer trackPlayer = this.currentPlayer;
        return trackPlayer != null && trackPlayer.getPlayer().getPlayWhenReady() && (trackPlayer.getPlayer().getPlaybackState() == 3 || trackPlayer.getPlayer().getPlaybackState() == 2);
    }

    public final void pause() {
        SimpleExoPlayer player;
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer != null && (player = trackPlayer.getPlayer()) != null) {
            player.setPlayWhenReady(false);
        }
        // A fade is snapped to its end volumes, then the outgoing player is stopped and released,
        // because it still has playWhenReady set and would keep sounding.
        if (this.fading) {
            resetFade();
            TrackPlayer trackPlayer2 = this.previousPlayer;
            if (trackPlayer2 != null) {
                trackPlayer2.getPlayer().stop();
                trackPlayer2.getPlayer().release();
            }
        }
    }

    /**
     * Starts a track from scratch. Every existing player, including a preloaded one, is released
     * first, so preload must be called again after play for a crossfade to follow.
     */
    public final void play(Track track, boolean crossfadeEnabled) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        this.crossfadeEnabled = crossfadeEnabled;
        if (this.fading) {
            resetFade();
        }
        releaseAll();
        SimpleExoPlayer newPlayer = createPlayer(track);
        newPlayer.setPlayWhenReady(true);
        newPlayer.addListener(this.playerListener);
        newPlayer.addAudioListener(this.audioListener);
        // ExoPlayer 2.14 sets the session id when the player is built and reports later changes only.
        this.audioListener.onAudioSessionIdChanged(newPlayer.getAudioSessionId());
        // The poll is not started here; the player listener starts it once this player reports
        // buffering or ready.
        this.currentPlayer = new TrackPlayer(track, newPlayer);
    }

    /**
     * Prepares the next track, paused, so a later crossfade can start it. Track equality ignores
     * volume, so preloading a track that differs only in volume keeps the existing player and
     * leaves crossfadeEnabled unchanged.
     */
    public final void preload(Track track, boolean crossfadeEnabled) {
        SimpleExoPlayer player;
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackPlayer trackPlayer = this.nextPlayer;
        if (!Intrinsics.areEqual(trackPlayer != null ? trackPlayer.getTrack() : null, track)) {
            this.crossfadeEnabled = crossfadeEnabled;
            TrackPlayer trackPlayer2 = this.nextPlayer;
            if (!(trackPlayer2 == null || (player = trackPlayer2.getPlayer()) == null)) {
                player.release();
            }
            SimpleExoPlayer newPlayer = createPlayer(track);
            newPlayer.setPlayWhenReady(false);
            this.nextPlayer = new TrackPlayer(track, newPlayer);
        }
    }

    /**
     * The poll and the ramps are cancelled first so no queued runnable touches a released player;
     * only the current player is stopped before release.
     */
    public final void releaseAll() {
        SimpleExoPlayer player;
        stopCrossfadeCheck();
        cancelFades();
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer != null) {
            trackPlayer.getPlayer().stop();
            trackPlayer.getPlayer().release();
        }
        this.currentPlayer = null;
        TrackPlayer trackPlayer2 = this.previousPlayer;
        if (!(trackPlayer2 == null || (player = trackPlayer2.getPlayer()) == null)) {
            player.release();
        }
        this.previousPlayer = null;
        TrackPlayer trackPlayer3 = this.nextPlayer;
        if (!(trackPlayer3 == null || (player = trackPlayer3.getPlayer()) == null)) {
            player.release();
        }
        this.nextPlayer = null;
    }

    /**
     * Only sets playWhenReady; the poll restarts when the player listener receives a ready or
     * buffering report.
     */
    public final void resume() {
        SimpleExoPlayer player;
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer != null && (player = trackPlayer.getPlayer()) != null) {
            player.setPlayWhenReady(true);
        }
    }

    public final long getDuration() {
        SimpleExoPlayer player;
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer == null || (player = trackPlayer.getPlayer()) == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * Returns the current player's buffered position in ms, or 0 without a current player.
     */
    public final long getPosition() {
        SimpleExoPlayer player;
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer == null || (player = trackPlayer.getPlayer()) == null) {
            return 0;
        }
        return player.getBufferedPosition();
    }

    /**
     * position is in milliseconds. The poll is stopped and a running fade is snapped to its end
     * volumes; the player listener restarts the poll on a later buffering or ready report with
     * playWhenReady set.
     */
    public final void seekTo(int position) {
        stopCrossfadeCheck();
        if (this.fading) {
            resetFade();
        }
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer != null) {
            trackPlayer.getPlayer().seekTo((long) position);
        }
    }

    public final void setListener(PlaybackListener playbackListener) {
        this.listener = playbackListener;
    }

    /**
     * Affects only the current player; a running fade-in overwrites this value on its next tick.
     */
    public final void setVolume(float volume) {
        SimpleExoPlayer player;
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer != null && (player = trackPlayer.getPlayer()) != null) {
            player.setVolume(volume);
        }
    }

    public final void startCrossfadeCheck() {
        // Removing before posting keeps at most one poll chain queued, even when state reports
        // arrive many times.
        this.progressHandler.removeCallbacks(this.crossfadeCheck);
        this.progressHandler.post(this.crossfadeCheck);
    }

    public final void stop() {
        SimpleExoPlayer player;
        TrackPlayer trackPlayer = this.currentPlayer;
        if (trackPlayer != null && (player = trackPlayer.getPlayer()) != null) {
            // Prepares the failed player again: this is TrackPlayerService's retry.
            player.prepare();
        }
    }

    public final void stopCrossfadeCheck() {
        this.progressHandler.removeCallbacks(this.crossfadeCheck);
    }

    /**
     * Unlike resetFade, this leaves the volumes and the fading flag as they are.
     */
    public final void cancelFades() {
        this.fadeHandler.removeCallbacks(this.fadeInTask);
        this.fadeHandler.removeCallbacks(this.fadeOutTask);
    }

    /**
     * onStateChanged receives ExoPlayer's playWhenReady flag and playback-state int, or (false, 0)
     * after a player error.
     */
    public interface PlaybackListener {
        void onTrackChanged(Track track);

        void onStateChanged(boolean playWhenReady, int playbackState);

        void onAudioSessionId(int audioSessionId);
    }

    /**
     * Pairs a track with the player built for it; equals and hashCode cover both fields.
     */
    private static final class TrackPlayer {
        private final SimpleExoPlayer player;
        private final Track track;

        public TrackPlayer(Track track, SimpleExoPlayer player) {
            Intrinsics.checkParameterIsNotNull(track, "track");
            Intrinsics.checkParameterIsNotNull(player, "player");
            this.track = track;
            this.player = player;
        }

        public final SimpleExoPlayer getPlayer() {
            return this.player;
        }

        public final Track getTrack() {
            return this.track;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TrackPlayer) {
                    TrackPlayer trackPlayer = (TrackPlayer) other;
                    if (Intrinsics.areEqual(this.track, trackPlayer.track) && Intrinsics.areEqual(this.player, trackPlayer.player)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            Track track = this.track;
            int i = 0;
            int hashCode = (track != null ? track.hashCode() : 0) * 31;
            SimpleExoPlayer player = this.player;
            if (player != null) {
                i = player.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "TrackPlayer(track=" + this.track + ", player=" + this.player + ")";
        }
    }

    /**
     * crossfadeDuration is in seconds; the ramps multiply it by 1000. equals and hashCode use id,
     * url and crossfadeDuration only, so volume does not affect preload's same-track check.
     */
    public static final class Track {
        private final int crossfadeDuration;
        private final int id;
        private final String url;
        private boolean volumeSet;
        private float volume;

        public Track(int id, String url, int crossfadeDuration) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            this.id = id;
            this.url = url;
            this.crossfadeDuration = crossfadeDuration;
        }

        public final int getCrossfadeDuration() {
            return this.crossfadeDuration;
        }

        public final float getVolume() {
            return this.volume;
        }

        public final boolean isVolumeSet() {
            return this.volumeSet;
        }

        /**
         * Must be called before the track is passed to play or preload, because createPlayer reads
         * the volume only when this flag is set.
         */
        public final void setVolume(float volume) {
            this.volumeSet = true;
            this.volume = volume;
        }

        public final String getUrl() {
            return this.url;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Track) {
                    Track track = (Track) other;
                    if (this.id == track.id && Intrinsics.areEqual((Object) this.url, (Object) track.url) && this.crossfadeDuration == track.crossfadeDuration) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = this.id * 31;
            String str = this.url;
            return ((i + (str != null ? str.hashCode() : 0)) * 31) + this.crossfadeDuration;
        }

        public String toString() {
            return "Track(id=" + this.id + ", url=" + this.url + ", crossfade=" + this.crossfadeDuration + ")";
        }
    }
}
