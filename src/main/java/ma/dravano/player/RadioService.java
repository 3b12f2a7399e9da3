/*
 * Plays the live radio stream as a started Android service: it builds an ExoPlayer for the stream
 * URL held in radio preferences, takes audio focus, and mirrors the state into a media session and
 * a foreground media notification. Commands come from the "radio_action" intent extra,
 * media-session callbacks, audio focus changes and the noisy-audio broadcast, and all of them lead
 * to startPlayback, pausePlayback or stopPlayback. Stream errors and stream end trigger retries
 * with growing delays. The current show from ShowRepository supplies the notification text and
 * artwork and sets a timer that refreshes them when the show changes. The injected fields must
 * already be set when onCreate runs.
 */
package ma.dravano.player;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.media.session.MediaButtonReceiver;

import app.auth.guard.AuthGuard;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import io.reactivex.Observable;

import app.util.AppUtils;

import ma.dravano.glide_lib.GlideRequestsHelper;
import ma.dravano.model.RadioShow;
import ma.dravano.model.analytics.PlayerAnalytics;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.shows.ShowRepository;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Random;

public class RadioService extends Service implements PlayerSwitchListener, Ticker {

    /**
     * N, N*2, N*4, N*8
     */
    private static final int[] RETRY_DELAYS = new int[]{ 5000, 10000, 20000, 40000 };

    private final IntentFilter becomingNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    AudioManager audioManager;
    EventBus eventBus;
    RadioPlayerController radioPlayer;
    PlayerTypeStore playerTypeStore;
    MediaSessionProvider mediaSessionHolder;
    ShowRepository showRepository;
    RadioPreferences radioPreferences;
    HttpDataSource.Factory dataSourceFactory;
    AnalyticsManager analyticsTracker;
    private SimpleExoPlayer player;
    private MediaSessionCompat mediaSession;
    private PlaybackStateCompat.Builder playbackStateBuilder;
    private io.reactivex.disposables.Disposable showDisposable;
    /**
     * Set only after the login check passes; onDestroy reads it to skip teardown of a session and
     * listeners that were never created.
     */
    private boolean initialized = false;
    private int retryCount;
    /**
     * Wall-clock time of the last start attempt; 0 means there is nothing to report, and
     * reportListeningTime clears it after one report.
     */
    private long playbackStartTime;
    private final Handler handler = new Handler();
    private Runnable retryRunnable;
    /**
     * Each callback acts only while radioPlayer reports the radio as active, so transport commands
     * are ignored while another player is current.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            if (radioPlayer.isRadioActive()) {
                radioPlayer.startRadio();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (radioPlayer.isRadioActive()) {
                radioPlayer.pauseRadio();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (radioPlayer.isRadioActive()) {
                radioPlayer.stopRadio();
            }
        }
    };
    /**
     * Points the media button intent at this service and starts it, so the event reaches
     * onStartCommand, where MediaButtonReceiver.handleIntent passes it to the session.
     */
    private BroadcastReceiver mediaButtonReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            intent.setComponent(new ComponentName(context, RadioService.class));
            AppUtils.startServiceSafely(context, intent);
        }
    };
    /**
     * Gaining focus either restarts a stopped stream or restores full volume after ducking; a
     * duckable loss mutes only while playing; a transient loss pauses and keeps the player; a
     * permanent loss stops but keeps the notification.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                if (!isPlaying()) {
                    startPlayback();
                } else {
                    player.setVolume(1f);
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                if (!isPlaying()) return;
                player.setVolume(0f);
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                pausePlayback();
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS: {
                stopPlayback(false);
                break;
            }
        }
    };

    /**
     * Handle headphone jack event.
     */
    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops without dismissing, so the notification stays in its paused form and can
            // restart playback.
            stopPlayback(false);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null; // we are using startService calls instead
    }

    @Override public void onCreate() {
        super.onCreate();

        // On a failed login the service ends before any setup, leaves initialized false, and
        // leaves mediaSession null, which makes onStartCommand ignore every intent.
        if (!AuthGuard.enforceLogin(this)) {
            stopSelf();
            return;
        }

        // mark as initialized
        initialized = true;

        mediaSession = mediaSessionHolder.createSession();
        // The builder is kept in playbackStateBuilder and reused by showNotification for each
        // later state change.
        mediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Do an initial update to start in the stopped state.
        mediaSession.setPlaybackState(
                (playbackStateBuilder = new PlaybackStateCompat.Builder())
                        .setState(PlaybackStateCompat.STATE_STOPPED, 0, 1)
                        .setActions(PlaybackStateCompat.ACTION_STOP |
                                PlaybackStateCompat.ACTION_PAUSE |
                                PlaybackStateCompat.ACTION_PLAY)
                        .build());
        // Registered in the holder's shared lists; onDestroy removes the same instances.
        mediaSessionHolder.getCallbacks().add(mediaSessionCallback);
        mediaSessionHolder.getReceivers().add(mediaButtonReceiver);

        // listen for player switches
        playerTypeStore.addListener(this);

        // Registers this service for quality changes; tick below rebuilds a playing stream so that
        // it uses the current stream URL.
        radioPreferences.addQualityChangeListener(this);
    }

    /**
     * handleIntent returns null when the intent carries no media button event; those intents fall
     * through to the radio_action switch.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // only handle intents that are not media button events of the session
        if (mediaSession != null && MediaButtonReceiver.handleIntent(mediaSession, intent) == null) {
            int action = 0;
            if (intent != null) {
                action = intent.getIntExtra("radio_action", 0);
            }

            // Action 1 forces a start, 2 stops and keeps the notification, 3 stops, removes the
            // notification and ends the service. For example, an intent with radio_action 3 runs
            // stopPlayback(true) and then stopSelf().
            switch (action) {
                case 1:
                case 3:
                    if (action == 3) {
                        stopPlayback(true);
                        stopSelf();
                        break;
                    }
                    startPlayback(); // force start playback
                    break;

                case 2:
                    stopPlayback(false); // stop playback
                    break;

                // Also taken for a null intent, which is how a sticky restart arrives; playback
                // resumes only if preferences say the radio is on.
                case 0: {
                    if (radioPreferences.isRadioOn()) {
                        startPlayback(); // resume playback
                    } else {
                        // remove from notification bar if needed
                        boolean remove = intent != null && intent.getBooleanExtra("remove_notification", false);
                        stopPlayback(remove);
                    }
                    break;
                }
            }
        }

        // Sticky: if the system kills the service, it recreates it later with a null intent, which
        // the action 0 branch above handles.
        return START_STICKY;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // If login failed, nothing below was ever set up.
        if (!initialized) return;

        if (player != null) {
            player.release();
            player = null;
        }

        // release session
        mediaSessionHolder.releaseSession();

        if (showDisposable != null && !showDisposable.isDisposed()) showDisposable.dispose();
        if (playerTypeStore != null) playerTypeStore.removeListener(this);

        mediaSessionHolder.getCallbacks().remove(mediaSessionCallback);
        mediaSessionHolder.getReceivers().remove(mediaButtonReceiver);

        if (radioPreferences != null) radioPreferences.removeQualityChangeListener(this);

        // This also unregisters the noisy receiver, swallowing the error if it was never
        // registered.
        releaseAudioFocus();

        // remove notification
        handler.removeCallbacksAndMessages(null);
        // Pending refresh and retry runnables are cleared first, so none of them can bring the
        // notification back after it is removed.
        removeNotification();
    }

    @Override public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Called when the user dismisses the app in the recents screen.
        stopPlayback(true);
        // Posts PlayerEvent.Changed on the event bus so other parts of the app see the stop.
        notifyChanged();
        stopSelf();
    }

    @Override public void onPlayerSwitched(int newType) {
        // startPlayback sets the current player to 1, so only a switch to any other type stops the
        // stream, removes the notification and ends the service.
        if (!(newType == 1)) {
            // stop when any other player becomes current
            stopPlayback(true);
            // and stop
            stopSelf();
        }
    }

    /**
     * Clearing the start time first means an unfinished start is never reported as listening time.
     * The player and audio focus are released only if a player exists, but the analytics upload,
     * session deactivation, UI update and notification refresh run on every call.
     */
    public void stopPlayback(boolean dismiss) {
        playbackStartTime = 0;

        if (hasPlayer()) {
            releasePlayer();
            // abandon audio focus
            releaseAudioFocus();
        }

        // schedule analytics upload
        analyticsTracker.scheduleUpload(true);

        // deactivate media session
        mediaSession.setActive(false);
        // then update UI
        radioPlayer.updatePlaybackState(false, false);
        // and refresh notification
        refreshNowPlaying(dismiss);
    }

    /**
     * Uses ExoPlayer states 2 (buffering) and 3 (ready), so a stream that is still buffering with
     * playWhenReady set already counts as playing.
     */
    public boolean isPlaying() {
        return player != null
                && player.getPlayWhenReady()
                && (player.getPlaybackState() == 3
                || player.getPlaybackState() == 2);
    }

    /**
     * Keeps the stopped player instance, so hasPlayer stays true while isPlaying turns false and
     * the notification shows the Play action.
     */
    public void pausePlayback() {
        player.stop();
        player.setPlayWhenReady(false);
        mediaSession.setActive(false);
        radioPlayer.updatePlaybackState(false, false);
        refreshNowPlaying(false);
    }

    /**
     * When already playing, setup is skipped, but the player type, session activation and
     * notification are still refreshed.
     */
    public void startPlayback() {
        if (!isPlaying()) {
            int status;
            // API 26 and later use AudioFocusRequest; older versions use the stream-based request.
            // Any result other than granted, including a delayed grant, stops playback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAcceptsDelayedFocusGain(true)
                                .setWillPauseWhenDucked(true)
                                .setOnAudioFocusChangeListener(audioFocusListener)
                                .build();
                status = audioManager.requestAudioFocus(focusRequest);
            } else {
                status = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            if (status != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                stopPlayback(false);
                return;
            }

            try {
                // Recorded before prepare, so the first ready state reports how long the stream
                // took to start.
                playbackStartTime = System.currentTimeMillis();
                radioPlayer.updatePlaybackState(true, true);
                // Resets the retry counter, so a fresh start gets the full delay series again.
                cancelRetry();

                // Drops any player left over from a pause; a new one is built from the stream URL
                // as it is now.
                if (hasPlayer()) releasePlayer();
                final MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(radioPreferences.getStreamUrl()));
                player = new SimpleExoPlayer.Builder(this)
                        .setTrackSelector(new DefaultTrackSelector(this)).build();
                timber.log.Timber.d("Streaming url %s", radioPreferences.getStreamUrl());
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);

                // State 3 with playWhenReady means audio is flowing: the start time is reported as
                // allowed and retries reset. State 4 (ended) and player errors both retry with the
                // same media source.
                player.addListener(new PlayerEventAdapter() {
                    @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playWhenReady && playbackState == 3) {
                            radioPlayer.updatePlaybackState(false, true);
                            reportListeningTime(true);
                            cancelRetry();
                        }

                        // playback ended? retry!
                        if (playbackState == 4) {
                            scheduleRetry(mediaSource);
                        }
                    }

                    @Override public void onPlayerError(ExoPlaybackException error) {
                        radioPlayer.updatePlaybackState(false, false);
                        reportListeningTime(false);
                        scheduleRetry(mediaSource);
                    }
                });

                // Paired with the unregister in releaseAudioFocus.
                registerReceiver(becomingNoisyReceiver, becomingNoisyFilter);

                mediaSession.setQueue((List<MediaSessionCompat.QueueItem>) null);
                mediaSession.setQueueTitle((CharSequence) null);
            } catch (Throwable error) {
                timber.log.Timber.e(error, "Radio start error");
                stopPlayback(false);
                return;
            }
        }

        // This notifies player type listeners, including this service, whose onPlayerSwitched
        // ignores type 1.
        playerTypeStore.setCurrentPlayer(1);
        mediaSession.setActive(true);
        refreshNowPlaying(false);
    }

    /**
     * The three branches at the end decide the notification's fate. Playing pins it with
     * startForeground under id 11. A dismiss removes it with stopForeground(true). Otherwise it is
     * unpinned and posted again under id 11, so it stays but can be swiped away. Each
     * PendingIntent gets a random request code, so each one stands alone instead of updating an
     * earlier one.
     */
    private void showNotification(final boolean dismiss, final RadioShow show, Bitmap largeIcon) {

        // style the notification
        final androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        // The cancel button sends action 3 to RadioControlBroadcastReceiver.
        mediaStyle.setCancelButtonIntent(PendingIntent.getBroadcast(this, new Random().nextInt(),
                new Intent(this, RadioControlBroadcastReceiver.class)
                        .putExtra("ma.dravano.player.radiocontrol.action", 3), PendingIntent.FLAG_UPDATE_CURRENT));
        // Index 0 is the single action added below by buildAction.
        mediaStyle.setShowActionsInCompactView(0);
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        mediaStyle.setShowCancelButton(true);

        // build info
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_player");
        builder.setSmallIcon(DrawableRes.dravano);
        builder.setLargeIcon(largeIcon);
        builder.setStyle(mediaStyle);
        // Swiping the notification away reaches RadioDeleteIntentReceiver, which asks the service
        // for action 3.
        builder.setDeleteIntent(PendingIntent.getBroadcast(this, new Random().nextInt(),
                new Intent(this, RadioDeleteIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setShowWhen(false);
        builder.setVisibility(1);
        builder.setContentTitle(show.getName());
        builder.setContentText(show.getSubtitle());
        builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(), new Intent("ma.dravano.player.action_dashboard_ui").putExtra("swipe_player", true), PendingIntent.FLAG_UPDATE_CURRENT));
        builder.addAction(buildAction(isPlaying()));

        // build notification
        final Notification notification = builder.build();

        if (isPlaying()) {
            mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f).build());
            startForeground(11, notification);
        } else if (dismiss) {
            stopForeground(true);
            mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, 0, 0).build());
        } else {
            mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, 0, 0).build());
            // unpin notification
            stopForeground(false);
            // update
            NotificationManagerCompat.from(this).notify(11, notification);
        }

        notifyChanged();
    }

    /**
     * While playing, the "Stop" button sends a pause media button event; otherwise "Play" sends a
     * play event, both through LuxeMediaButtonReceiver.
     */
    public NotificationCompat.Action buildAction(boolean isPlaying) {
        if (isPlaying) {
            return new NotificationCompat.Action(DrawableRes.ic_stop_white_32dp, "Stop", MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class), PlaybackStateCompat.ACTION_PAUSE));
        } else {
            return new NotificationCompat.Action(DrawableRes.ic_play_arrow_white_32dp, "Play", MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class), PlaybackStateCompat.ACTION_PLAY));
        }
    }

    /**
     * Acts only while playing: it discards the current player so startPlayback asks for focus
     * again and builds a new player for the current stream URL.
     */
    @Override public void tick() {
        if (isPlaying()) {
            if (hasPlayer()) {
                playbackStartTime = 0;
                releasePlayer();
            }

            // and restart the stream
            startPlayback();
        }
    }

    private void refreshNowPlaying(final boolean dismiss) {
        // When the radio is not the active player, the notification is removed rather than
        // refreshed.
        if (!radioPlayer.isRadioActive()) {
            removeNotification();
        } else {
            // dismiss any pending requests
            if (showDisposable != null && !showDisposable.isDisposed()) showDisposable.dispose();
            handler.removeCallbacks(refreshRunnable);

            // Image loading runs on the io scheduler and results arrive on the main thread. Each
            // emitted pair updates the metadata and the notification, so without a cached image
            // the notification is built twice: once with the placeholder, then again with the
            // artwork.
            showDisposable = showRepository.observeCurrentShow()
                    .flatMap(vRadioShow -> {
                        // First tries the cached image. If that fails, a placeholder is emitted
                        // first so the notification appears, then the downloaded image replaces it
                        // if it loads.
                        Bitmap bitmap = loadBitmap(vRadioShow.getImageUrl(), true);
                        if (bitmap != null) {
                            return Observable.just(new Pair<>(vRadioShow, bitmap));
                        }
                        return Observable.<Pair<RadioShow, Bitmap>>create(emitter -> {
                            emitter.onNext(new Pair<>(vRadioShow, BitmapFactory.decodeResource(getResources(), DrawableRes.bg_64dp)));
                            Bitmap wBitmap = loadBitmap(vRadioShow.getImageUrl(), false);
                            if (wBitmap != null) {
                                emitter.onNext(new Pair<>(vRadioShow, wBitmap));
                            }
                            emitter.onComplete();
                        });
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            pair -> {
                                RadioShow vShow = pair.first;
                                mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, vShow.getSubtitle())
                                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, vShow.getSubtitle())
                                        .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, vShow.getSubtitle())
                                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, vShow.getName())
                                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, pair.second)
                                        .build());

                                showNotification(dismiss, vShow, pair.second);
                                scheduleShowRefresh(pair.first);
                            }, Throwable::printStackTrace
                    );
        }
    }

    /**
     * The flag named asCircle is passed to onlyRetrieveFromCache, so true means a cache-only
     * lookup. The blocking get() runs on the io thread that calls it, and any failure returns
     * null.
     */
    private Bitmap loadBitmap(String url, boolean asCircle) {
        try {
            final int size = getResources().getDimensionPixelSize(DimenRes.size_media_metadata);
            return GlideRequestsHelper.with(this).asBitmap().load(url)
                    .onlyRetrieveFromCache(asCircle)
                    .submit(size, size)
                    .get();
        } catch (Throwable ignore) {

        }

        return null;
    }

    /**
     * Schedules the current show refresh runnable.
     *
     * @param show Current show at the given {@link System#currentTimeMillis()}.
     */
    private void scheduleShowRefresh(RadioShow show) {
        long nextRefresh = 0;

        // A default show refreshes when the next show starts, and any other show refreshes at its
        // own end date. For example, an end date 90000 ms from now posts the refresh in 90000 ms.
        // A result of 0 schedules nothing, and a past date gives a negative delay, which the
        // handler runs without waiting.
        if (show.isDefault()) {
            RadioShow nextShow = showRepository.getNextShow();
            if (nextShow != null) {
                nextRefresh = nextShow.getStartDate();
            }
        } else {
            nextRefresh = show.getEndDate();
        }

        if (nextRefresh != 0) {
            long countdown = nextRefresh - System.currentTimeMillis();
            handler.postDelayed(refreshRunnable, countdown);
        }
    }

    /**
     * Kept as one instance so that removeCallbacks in refreshNowPlaying can cancel it.
     */
    private Runnable refreshRunnable = () -> refreshNowPlaying(false);

    /**
     * Turns a notification swipe into action 3: stop, dismiss and end the service.
     */
    public static class RadioDeleteIntentReceiver extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {
            context.startService(new Intent(context, RadioService.class)
                    .putExtra("radio_action", 3));
        }
    }

    private void scheduleRetry(final MediaSource mediaSource) {
        // The retry re-prepares the same source on the existing player without resetting position
        // or state, and only if the player still exists and the radio is still on when the delay
        // ends.
        retryRunnable = () -> {
            if (player != null && radioPlayer.isRadioOn())
                player.prepare(mediaSource, false, false);
        };

        // For example, with retryCount at 2 the retry waits 20000 ms and the count becomes 3; once
        // the count reaches 4, or the radio is off, playback stops.
        if ((retryCount < RETRY_DELAYS.length) && radioPlayer.isRadioOn()) {
            int delay = RETRY_DELAYS[retryCount];
            handler.postDelayed(retryRunnable, delay);
            retryCount++;
        } else {
            stopPlayback(false);
        }
    }

    /**
     * Reports at most once per start, because it clears the start time. For example, ready 1200 ms
     * after the start reports 1200, flagged valid only if allowed is true and 1200 is within
     * PlayerAnalytics.MAX_DELAY.
     */
    private void reportListeningTime(boolean allowed) {
        if (playbackStartTime != 0) {
            long playbackDurationMs = System.currentTimeMillis() - playbackStartTime;
            analyticsTracker.addPlayerEvent(playbackDurationMs, playbackDurationMs <= PlayerAnalytics.MAX_DELAY && allowed, 1);
            playbackStartTime = 0;
        }
    }

    private boolean hasPlayer() {
        return player != null;
    }

    private void notifyChanged() {
        eventBus.post(PlayerEvent.Changed);
    }

    /**
     * Callers check hasPlayer first, because this method dereferences player without a null check.
     */
    private void releasePlayer() {
        if (isPlaying()) player.stop();
        player.release();
        player = null;
    }

    /**
     * Uses the same id 11 that showNotification uses for startForeground and notify.
     */
    private void removeNotification() {
        stopForeground(true);
        NotificationManagerCompat.from(this).cancel(11);
    }

    private void cancelRetry() {
        // Resets the counter so the next failure starts again at the shortest delay.
        retryCount = 0;
        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
    }

    private void releaseAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that is ignored, so this method can run more than once.
        try {
            unregisterReceiver(becomingNoisyReceiver);
        } catch (IllegalArgumentException ignore) {

        }
    }
}
