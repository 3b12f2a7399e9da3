/*
 * Runs one advertisement at a time as a started service. Intents and media-session callbacks drive
 * start, pause, resume and finish, and each step pushes state into AdvertisementPlayerManager
 * through updateAdState and refreshes a media notification. The AdvertisementPlaybackController
 * reports back through the AdvertisementListener methods, which count reach, forward duration and
 * buffering, and finish the ad on end or error. The advertisement field marks a live ad:
 * releaseAdvertisement clears it, and pause, onPlaybackStarted and onPlayerSwitched do nothing
 * without it. Setup happens only after the login check passes, and initialized tells onDestroy and
 * onTaskRemoved whether there is anything to undo.
 */
package ma.dravano.player;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.media.session.MediaButtonReceiver;

import app.auth.guard.AuthGuard;
import app.dravano.main.R;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import app.util.AppUtils;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.analytics.AdvertisementAnalytics;
import ma.dravano.player.advertisement.AdvertisementListener;
import ma.dravano.player.advertisement.AdvertisementPlaybackController;
import ma.dravano.player.advertisement.AdvertisementPlayer;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the current advertisement of AdvertisementPlayerManager and reports its state back to it.
 * Action codes in the "action" extra: 0 (none) plays the current ad, 2 pauses, 3 resumes, 4 skips
 * (ends the ad and hands playback back), 5 stops (ends the ad without starting the content).
 */
public class AdvertisementService extends Service implements PlayerSwitchListener, AdvertisementListener {

    /**
     * One id is used by startForeground, notify and cancel, so the playing and paused
     * notifications replace each other.
     */
    private static final int NOTIFICATION_ID = 13;

    AudioManager audioManager;
    HttpDataSource.Factory dataSourceFactory;
    AnalyticsManager analyticsTracker;
    MediaSessionProvider mediaSessionHolder;
    PlaybackController trackPlayerManager;
    AdvertisementRepository advertisementRepository;
    PlayerTypeStore playerTypeStore;
    VideoPlaybackManager videoPlayerManager;
    AdvertisementPlayerManager advertisementPlayerManager;
    LuxeServices luxeServices;
    EventBus eventBus;
    private AdvertisementPlaybackController adPlayer;
    private MediaSessionCompat mediaSession;
    /**
     * This builder is reused on every showNotification call. Only the state changes between calls;
     * the play, pause and stop actions stay fixed.
     */
    private final PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP);
    private Advertisement advertisement;
    /**
     * Reset by each startAdvertisement call, so restarting an ad counts another reach.
     */
    private boolean reachReported;
    /**
     * Set only after the login check passes. When onCreate returns early, adPlayer and
     * mediaSession stay null, and the teardown methods must not touch them.
     */
    private boolean initialized = false;

    /**
     * Added to the holder in onCreate and removed in onDestroy. Each handler acts only while the
     * manager reports ad mode. Stop only pauses, so the ad can still be resumed.
     */
    private final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            if (advertisementPlayerManager.isAdModeActive()) resumeAdvertisement();
        }

        @Override
        public void onPause() {
            if (advertisementPlayerManager.isAdModeActive()) pauseAdvertisement();
        }

        @Override
        public void onStop() {
            if (advertisementPlayerManager.isAdModeActive()) pauseAdvertisement();
        }
    };

    /**
     * Turns a media-button broadcast into a start intent for this service. onStartCommand then
     * passes it to MediaButtonReceiver.handleIntent, which hands the key event to the media
     * session.
     */
    private final BroadcastReceiver mediaButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.setComponent(new ComponentName(context, AdvertisementService.class));
            AppUtils.startServiceQuietly(context, intent);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Without a logged-in user the service stops at once and leaves initialized false.
        if (!AuthGuard.enforceLogin(this)) {
            stopSelf();
            return;
        }

        initialized = true;
        // The service is both the context and the listener, so playback callbacks arrive in the
        // AdvertisementListener methods below.
        adPlayer = new AdvertisementPlayer(this, audioManager, this, dataSourceFactory);
        mediaSession = mediaSessionHolder.createSession();
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSessionHolder.getCallbacks().add(mediaSessionCallback);
        mediaSessionHolder.getReceivers().add(mediaButtonReceiver);
        // This registration lets onPlayerSwitched end the ad when another player takes over the
        // shared player type.
        playerTypeStore.addListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Media button intents are consumed by the session; without a session nothing was set up.
        if (mediaSession == null || MediaButtonReceiver.handleIntent(mediaSession, intent) != null) {
            return START_NOT_STICKY;
        }

        // A null intent, or one without the extra, maps to 0 and starts the current ad. Codes
        // outside the switch, such as 1, do nothing.
        int action = intent == null ? 0 : intent.getIntExtra("action", 0);
        switch (action) {
            case 0:
                startAdvertisement();
                break;
            case 2:
                pauseAdvertisement();
                break;
            case 3:
                resumeAdvertisement();
                break;
            case 4:
                finishAdvertisement(true);
                break;
            case 5:
                finishAdvertisement(false);
                break;
        }
        // An ad is not restarted after the process is gone.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!initialized) return;

        playerTypeStore.removeListener(this);
        // Runs before releaseSession because releaseAdvertisement calls setActive on the session.
        releaseAdvertisement();
        mediaSessionHolder.getCallbacks().remove(mediaSessionCallback);
        mediaSessionHolder.getReceivers().remove(mediaButtonReceiver);
        mediaSessionHolder.releaseSession();
        removeNotification();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the task ends the ad without starting content.
        if (initialized) finishAdvertisement(false);
    }

    /**
     * Another player claiming the shared player type ends the ad; that player plays now. The
     * content the ad hands back to claims it too, after the ad is released.
     */
    @Override
    public void onPlayerSwitched(int playerType) {
        // Any type other than 3 ends the ad. The advertisement check turns later switches into
        // no-ops once the ad is released.
        if (playerType != 3 && advertisement != null) {
            releaseAdvertisement();
            advertisementPlayerManager.updateAdState(false, false);
            removeNotification();
            stopSelf();
        }
    }

    /**
     * Plays the manager's current ad from the start; with none there is nothing to do.
     */
    private void startAdvertisement() {
        Advertisement current = advertisementPlayerManager.getCurrentAdvertisement();
        // With no current ad the service stops itself instead of staying idle.
        if (current == null) {
            stopSelf();
            return;
        }
        // Releases any ad already held before the new one takes the field and the player.
        releaseAdvertisement();
        advertisement = current;
        reachReported = false;
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, current.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, current.getBrand() != null ? current.getBrand().getName() : null)
                .build());
        // onPlaybackStarted later sends (true, true) once the player reports that playback has
        // begun.
        advertisementPlayerManager.updateAdState(true, false);
        showNotification(true);
        // showNotification runs first, so the service is already in the foreground when playback
        // starts.
        adPlayer.startAdvertisement(current);
    }

    private void pauseAdvertisement() {
        if (advertisement == null) return;
        adPlayer.pause();
        advertisementPlayerManager.updateAdState(false, true);
        showNotification(false);
    }

    /**
     * Resumes a paused ad; an ad that never got its player (focus refused at start) starts again.
     */
    private void resumeAdvertisement() {
        // Trace: with no ad held it restarts. A Vimeo video ad always just calls play. Any other
        // ad restarts when its player is neither paused nor playing, for example when focus was
        // refused at start.
        if (advertisement == null || !(advertisement.isVimeoVideoAd() || adPlayer.isPaused() || adPlayer.isPlaying())) {
            startAdvertisement();
            return;
        }
        adPlayer.play();
        advertisementPlayerManager.updateAdState(true, true);
        showNotification(true);
    }

    /**
     * Ends the ad. Handing back starts the content of the player that asked for the ad (the video
     * player for ads it started, else the track player), which marks the ad finished; otherwise the
     * ad is only marked finished for the listeners.
     */
    private void finishAdvertisement(boolean handBack) {
        // The manager's skipped flag picks the video-player branch below when content is handed
        // back.
        boolean videoAd = advertisementPlayerManager.isAdSkippedFlag();
        releaseAdvertisement();
        advertisementPlayerManager.updateAdState(false, false);
        removeNotification();
        if (!handBack) {
            advertisementPlayerManager.setAdFinished(true);
        } else if (videoAd) {
            videoPlayerManager.beginAdBreak();
        } else {
            trackPlayerManager.startPlayback();
        }
        // Posted after the hand-back. stopSelf then leads to onDestroy, where releaseAdvertisement
        // finds no ad and does nothing.
        notifyChanged();
        stopSelf();
    }

    private void releaseAdvertisement() {
        // The null check means only the first release after an ad starts touches the player and
        // the session. finishAdvertisement, onPlayerSwitched and onDestroy may all reach here for
        // one ad.
        if (advertisement != null) {
            advertisement = null;
            adPlayer.release();
            mediaSession.setActive(false);
        }
    }

    @Override
    public void onFocusLost() {
        pauseAdvertisement();
    }

    @Override
    public void onTransientFocusLost() {
        // A transient loss pauses the same way as a permanent one; onResumeRequested resumes it.
        pauseAdvertisement();
    }

    @Override
    public void onResumeRequested() {
        resumeAdvertisement();
    }

    /**
     * The video surface (ExoPlayer or Vimeo view) for the screen; null once released.
     */
    @Override
    public void onPlayerReady(Object player) {
        advertisementPlayerManager.setAdPayload(player);
    }

    @Override
    public void onPlaybackStarted() {
        if (advertisement == null) return;
        // One reach per ad played, counted when it is first heard.
        if (!reachReported) {
            reachReported = true;
            analyticsTracker.addAdvertisementEvent(advertisement.getId(), AdvertisementAnalytics.COUNT_TYPE_REACH);
        }
        advertisementPlayerManager.updateAdState(true, true);
        showNotification(true);
    }

    @Override
    public void onPlaybackEnded() {
        // A natural end hands playback back to the content, as skip action 4 does.
        finishAdvertisement(true);
    }

    @Override
    public void onDurationChanged(int duration) {
        advertisementPlayerManager.setAdProgress(duration);
    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {
        // Trace: isBuffering true sends (true, false), as at start; when the buffer fills, false
        // sends (true, true).
        advertisementPlayerManager.updateAdState(true, !isBuffering);
    }

    /**
     * A broken ad does not hold the content back.
     */
    @Override
    public void onError() {
        finishAdvertisement(true);
    }

    private void showNotification(boolean playing) {
        final androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        // Index 0 is the single play or pause action added below.
        style.setShowActionsInCompactView(0);
        style.setMediaSession(mediaSession.getSessionToken());

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_player");
        builder.setSmallIcon(DrawableRes.dravano);
        builder.setStyle(style);
        builder.setShowWhen(false);
        // 1 is VISIBILITY_PUBLIC, so the ad's title and brand show on the lock screen.
        builder.setVisibility(1);
        // This dereferences advertisement. Every caller reaches here only while an ad is held:
        // startAdvertisement sets it first, and the other callers return or restart when it is
        // null.
        builder.setContentTitle(advertisement.getTitle());
        builder.setContentText(advertisement.getBrand() != null ? advertisement.getBrand().getName() : null);
        // The pending intent goes to LuxeMediaButtonReceiver, which forwards it to registered
        // receivers such as mediaButtonReceiver above, and so back into this service.
        builder.addAction(playing
                ? new NotificationCompat.Action(R.drawable.ic_pause_white_32dp, "Pause", MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class), PlaybackStateCompat.ACTION_PAUSE))
                : new NotificationCompat.Action(DrawableRes.ic_play_arrow_white_32dp, "Play", MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class), PlaybackStateCompat.ACTION_PLAY)));
        final Notification notification = builder.build();

        // Foreground while the ad plays; a paused ad keeps an ordinary notification.
        mediaSession.setActive(true);
        if (playing) {
            // Position is always 0: the session shows playing or paused but no progress. The
            // paused state uses speed 0.
            mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f).build());
            startForeground(NOTIFICATION_ID, notification);
        } else {
            mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, 0, 0).build());
            // Leaving the foreground keeps the notification. notify then replaces it with the
            // version carrying the play action.
            stopForeground(false);
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification);
        }
        notifyChanged();
    }

    private void removeNotification() {
        // true removes a foreground notification; cancel also removes one posted by notify while
        // the ad was paused.
        stopForeground(true);
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
    }

    private void notifyChanged() {
        // Posted on every notification refresh and on every finish, so listeners re-read the
        // manager's ad state.
        eventBus.post(PlayerEvent.Changed);
    }
}
