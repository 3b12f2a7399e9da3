/*
 * Runs a started Android service that plays audio tracks through a CrossfadePlayer and keeps a
 * media session, a media notification, audio focus and analytics in step with it. Commands arrive
 * as start intents with an integer "action" extra, as media session callbacks and as player
 * callbacks, and all of them drive the same start, pause, resume, seek and stop methods.
 * startPlayback requests audio focus, hands the current track to the player and publishes metadata
 * and the queue. onStateChanged then preloads the next track, advances at the end of a track and
 * retries after errors. updateMetadata loads the cover off the main thread and then rebuilds the
 * session metadata and the notification. onCreate must pass the login check and set initialized
 * before the rest of the service, including onDestroy, does any work.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.session.MediaButtonReceiver;

import app.dravano.main.R;

import app.auth.guard.AuthGuard;
import app.util.AppUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ma.dravano.auth.AuthManager;
import ma.dravano.glide_lib.GlideRequestsHelper;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.PlayerAnalytics;
import ma.dravano.model.analytics.TrackPlayAnalytics;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.event.RefreshTrackSubscriptionsEvent;
import ma.dravano.model.event.TrackRefreshEvent;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.effects.AudioFilterEffects;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackPlayerService extends Service implements PlayerSwitchListener, CrossfadePlayer.PlaybackListener {

    /**
     * Delays in milliseconds, indexed by retryCount in scheduleRetry. The array has four entries
     * and the cutoff there is retryCount >= 4, so the index never runs past the end and the fifth
     * failure in a row stops playback.
     */
    private static final int[] retryDelays = new int[]{5000, 10000, 20000, 40000};

    ma.dravano.player.analytics.AnalyticsManager analyticsReporter;
    AudioManager audioManager;
    LuxeServices trackApi;
    DataSource.Factory dataSourceFactory;
    PlayerTypeStore playerTypeStore;
    PlayerPreferences playerPreferences;
    MediaSessionProvider mediaSessionProvider;
    PlaybackController playbackController;
    EventBus eventBus;
    AuthManager authManager;
    AudioFilterEffects audioFilterEffects;
    AdvertisementRepository advertisementRepository;
    Cache downloadCache;
    OfflineManager offlineManager;
    /**
     * noisyReceiver is registered with this filter in startPlayback after play() succeeds, and
     * unregistered in releaseAudioFocus.
     */
    private final IntentFilter becomingNoisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Main-thread handler for durationNotifier and analyticsRunnable; onDestroy clears every
     * callback posted on it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the queue page requests from loadMoreTracks; onDestroy clears them.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * startDurationNotifier posts this 15 seconds after playback starts moving, so a play event is
     * counted only if audio is still playing by then.
     */
    private Runnable analyticsRunnable = () -> sendPlayAnalytics();
    private MediaSessionCompat mediaSession;
    private CrossfadePlayer audioPlayer;
    /**
     * The current cover-loading subscription. updateMetadata replaces it on each call, so a slow
     * image for an earlier track cannot overwrite newer metadata.
     */
    private io.reactivex.disposables.Disposable metadataDisposable;
    /**
     * The pending add or remove favourite request. Each new request disposes the previous one
     * first, so at most one result is applied.
     */
    private io.reactivex.disposables.Disposable favouriteRequest;
    /**
     * Set only after the login check passes in onCreate. When it is false, onDestroy returns early
     * because the session, the player and the listeners were never created.
     */
    private boolean initialized = false;
    /**
     * Wall-clock time of the last start, resume or seek. reportPlayback turns it into a
     * start-latency event and then resets it; 0 means no measurement is pending.
     */
    private long startTimeMillis;
    /**
     * Counts retries scheduled since the last ready state or explicit start; resetRetry sets it
     * back to 0.
     */
    private int retryCount;

    /**
     * A separate handler lets resetRetry drop a pending retry without touching the ticker and
     * analytics callbacks on handler.
     */
    private final Handler retryHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // On a failed login check the service stops before any setup, so mediaSession stays null
        // and onStartCommand returns at its first check.
        if (!AuthGuard.enforceLogin(this)) {
            stopSelf();
            return;
        }

        initialized = true;
        // The player gets this service as its listener at the end of onCreate, so its callbacks
        // arrive in onStateChanged, onTrackChanged and onAudioSessionId.
        audioPlayer = new CrossfadePlayer(this, dataSourceFactory);
        mediaSession = mediaSessionProvider.createSession();
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Publishes a stopped state and the action set at once, so controllers see the session
        // before any track plays.
        updatePlaybackState();
        advertisementRepository.register(this);
        playerTypeStore.addListener(this);
        // Adds the session callback and receiver instances to the provider; onDestroy removes
        // these same two instances.
        mediaSessionProvider.getCallbacks().add(mediaSessionCallback);
        mediaSessionProvider.getReceivers().add(intentReceiver);
        eventBus.register(this);
        audioPlayer.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!initialized) {
            return;
        }
        eventBus.unregister(this);
        // Clears any pending latency measurement so a late callback cannot report it.
        startTimeMillis = 0;
        disposables.clear();
        audioPlayer.releaseAll();
        mediaSessionProvider.getCallbacks().remove(mediaSessionCallback);
        mediaSessionProvider.getReceivers().remove(intentReceiver);
        mediaSessionProvider.releaseSession();
        if (metadataDisposable != null && !metadataDisposable.isDisposed()) {
            metadataDisposable.dispose();
        }
        cancelFavouriteRequest();
        if (playerPreferences != null) {
            playerTypeStore.removeListener(this);
        }
        releaseAudioFocus();
        if (advertisementRepository != null) {
            advertisementRepository.unregister(this);
        }

        // A null token removes every pending post on handler, both the ticker and the analytics
        // runnable.
        handler.removeCallbacksAndMessages(null);
        removeNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTrackSubscription(RefreshTrackSubscriptionsEvent event) {
        // Rebuilds the metadata and the notification for the current track; showNotification also
        // refreshes the playback state, which carries the like button.
        updateMetadata(playbackController.getCurrentTrack());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action;

        // handleIntent consumes media-button intents and turns them into session callback calls; a
        // non-null result means the intent was one, so nothing else happens. A null session means
        // onCreate returned early.
        if (mediaSession == null || MediaButtonReceiver.handleIntent(mediaSession, intent) != null) {
            return Service.START_STICKY;
        }

        // The system redelivers a sticky service restart with a null intent, and that case is
        // handled as action 0.
        if (intent == null) {
            action = 0;
        } else {
            action = intent.getIntExtra("action", 0);
        }


        // Action 0 restarts the current track when the controller still wants playback, and
        // otherwise stops and ends the service. 2 pauses, 3 resumes, 1 seeks to "seek_duration"
        // seconds, 4 stops and quits, 5 republishes the state, 6 republishes the queue and state,
        // and 7 toggles the favourite. Other codes do nothing.
        if (action == 0) {
            if (!playbackController.isPlaying()) {
                stopPlayback();
                stopSelf();
            } else {
                startPlayback();
            }
        } else if (action == 2) {
            pausePlayback();
        } else if (action == 3) {
            resumePlayback();
        } else if (action == 1) {
            // The extra is in seconds; seekTo converts it to milliseconds for the player.
            seekTo(intent.getIntExtra("seek_duration", 0));
        } else if (action == 4) {
            stopPlayback();
            stopSelf();
        } else if (action == 5) {
            updatePlaybackState();
        } else if (action == 6) {
            updateQueue();
            updatePlaybackState();
        } else if (action == 7) {
            toggleFavourite();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which brings it
        // back here with a null intent.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task stops audio, tells event-bus listeners and ends the service.
        stopPlayback();
        postStateChanged();
        stopSelf();
    }

    private void cancelFavouriteRequest() {
        if (favouriteRequest != null && !favouriteRequest.isDisposed()) {
            favouriteRequest.dispose();
        }
    }

    @Override
    public void onPlayerSwitched(int playerType) {
        // Any player type other than 2 stops playback and shuts the service down; type 2 leaves it
        // running.
        if (playerType != 2) {
            stopPlayback();
            stopSelf();
        }
    }

    /**
     * Receives transport commands from the notification, headsets and other controllers. Every
     * transport method acts only while playbackController.isSecondPlayerActive() is true, but
     * custom actions are forwarded without that check.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onFastForward() {
            super.onFastForward();
            if (playbackController.isSecondPlayerActive()) {
                playbackController.fastForward();
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            // These strings match the ids built in addSkipActions, addShuffleAndRepeatActions and
            // addLikeAction; an unmatched string does nothing.
            switch (action) {
                case "repeat_action":
                    playbackController.cycleRepeatType();
                    break;
                case "shuffle_action":
                    playbackController.toggleShuffle();
                    break;
                case "like_action":
                    playbackController.sendFavouriteAction();
                    break;
                case "backward_action":
                    playbackController.rewind();
                    break;
                case "forward_action":
                    playbackController.fastForward();
                    break;
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (playbackController.isSecondPlayerActive()) {
                playbackController.pause();
            }
        }

        @Override
        public void onSkipToQueueItem(long id) {
            super.onSkipToQueueItem(id);
            if (playbackController.isSecondPlayerActive()) {
                // The queue-item id is the list index, because updateQueue builds each item with
                // its position as the id.
                Track track = playbackController.getQueue().get((int) id);
                if (track != null) {
                    playbackController.playTrack(track);
                }
            }
        }

        @Override
        public void onPlay() {
            super.onPlay();
            if (playbackController.isSecondPlayerActive()) {
                playbackController.startPlayback();
            }
        }

        @Override
        public void onRewind() {
            super.onRewind();
            if (playbackController.isSecondPlayerActive()) {
                playbackController.rewind();
            }
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            if (playbackController.isSecondPlayerActive()) {
                playbackController.skipToNext();
            }
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            if (playbackController.isSecondPlayerActive()) {
                playbackController.skipToPrevious();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (playbackController.isSecondPlayerActive()) {
                playbackController.sendStopAction();
            }
        }

    };
    /**
     * Points any broadcast it receives at this service and starts it, so the intent's "action"
     * extra reaches onStartCommand.
     */
    private BroadcastReceiver intentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.setComponent(new ComponentName(context, TrackPlayerService.class));
            AppUtils.startServiceSafely(context, intent);
        }
    };

    private void postStateChanged() {
        // Lets UI subscribers re-read the player state after playback or the notification changes.
        eventBus.post(PlayerEvent.Changed);
    }

    private void updateQueue() {
        // Rebuilds the whole session queue from the controller's list each time, and an empty list
        // publishes an empty queue. Item ids are list positions, which setActiveQueueItem and
        // onSkipToQueueItem rely on.
        List<Track> queue = playbackController.getQueue();
        List<MediaSessionCompat.QueueItem> queueItems = new ArrayList<>();

        for (int i = 0; i < queue.size(); i++) {
            Track track = queue.get(i);

            MediaDescriptionCompat.Builder descriptionBuilder = new MediaDescriptionCompat.Builder();
            descriptionBuilder.setTitle(track.getTitle());
            descriptionBuilder.setIconUri(Uri.parse(track.image_url));
            descriptionBuilder.setSubtitle(track.getSubTitle());

            MediaDescriptionCompat description = descriptionBuilder.build();
            MediaSessionCompat.QueueItem queueItem = new MediaSessionCompat.QueueItem(description, i);
            queueItems.add(queueItem);
        }

        mediaSession.setQueue(queueItems);
        mediaSession.setQueueTitle(getApplicationContext().getString(R.string.queue_title));
    }

    private void addFavourite() {
        // A quick like followed by an unlike leaves only the second request running.
        cancelFavouriteRequest();

        Track track = playbackController.getCurrentTrack();
        // The offline list id comes from the track type: type 1 uses -1 and any other type uses
        // -2. It is computed before the request, so the callback uses the same value.
        int offlineTrackType = track.type == 1 ? -1 : -2;
        // On success the track is marked locally, listeners are told, the track goes to offline
        // storage when auto-download is on for its type, and the state and metadata are refreshed
        // so both like icons flip. Errors are only logged and leave the flag unchanged.
        favouriteRequest = trackApi.favouriteTracks(new int[]{track.getId()}, track.getType())
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(response -> {
                    track.setFavourite(true);
                    playbackController.setTrackFavourite(track, true);
                    eventBus.post(new TrackRefreshEvent(track));

                    if (playbackController.isAutoDownload(track.type)) {
                        offlineManager.addToOffline(offlineTrackType, track);
                    }
                    updatePlaybackState();
                    updateMetadata(track);
                }, timber.log.Timber::e);
    }

    private void removeFavourite() {
        cancelFavouriteRequest();

        Track track = playbackController.getCurrentTrack();
        int offlineTrackType = track.type == 1 ? -1 : -2;

        // Mirrors addFavourite: on success it clears the flag and removes the track from the same
        // offline list when auto-download is on for its type.
        favouriteRequest = trackApi.unfavouriteTracks(new int[]{track.getId()}, track.getType())
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(response -> {
                    track.setFavourite(false);
                    playbackController.setTrackFavourite(track, false);
                    eventBus.post(new TrackRefreshEvent(track));

                    if (playbackController.isAutoDownload(track.type)) {
                        offlineManager.removeFromOffline(offlineTrackType, track);
                    }

                    updatePlaybackState();
                    updateMetadata(track);
                }, timber.log.Timber::e);
    }

    private void toggleFavourite() {
        // Both branches read the current track again, so they depend on this null check; with no
        // current track no request is sent.
        Track track = playbackController.getCurrentTrack();
        if (track == null) {
            return;
        }

        if (track.isFavourite()) {
            removeFavourite();
        } else {
            addFavourite();
        }
    }


    private void updatePlaybackState() {
        // Builds the full session state on one builder in three steps: state and position, then
        // custom actions, then the active queue item. The standard action mask is the same every
        // time.
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY |
                PlaybackStateCompat.ACTION_STOP |
                PlaybackStateCompat.ACTION_PAUSE |
                PlaybackStateCompat.ACTION_FAST_FORWARD |
                PlaybackStateCompat.ACTION_REWIND |
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM);

        setPlaybackState(stateBuilder);
        addCustomActions(stateBuilder);
        setActiveQueueItem(stateBuilder);

        mediaSession.setPlaybackState(stateBuilder.build());
    }

    private void setActiveQueueItem(PlaybackStateCompat.Builder stateBuilder) {
        int activeQueueItemId = playbackController.getCurrentIndex();
        // The controller returns -1 when there is no current item, and the builder's default then
        // stays in place.
        if (activeQueueItemId != -1) {
            stateBuilder.setActiveQueueItemId(activeQueueItemId);
        }
    }

    private void addCustomActions(PlaybackStateCompat.Builder stateBuilder) {
        // The like action is tried first. Cover tracks then get shuffle and repeat buttons, and
        // other tracks get backward and forward buttons.
        addLikeAction(stateBuilder);
        if (playbackController.isCoverTrack()) {
            addShuffleAndRepeatActions(stateBuilder);
        } else {
            addSkipActions(stateBuilder);
        }
    }

    private void addSkipActions(PlaybackStateCompat.Builder stateBuilder) {
        PlaybackStateCompat.CustomAction backwardAction =
                new PlaybackStateCompat.CustomAction.Builder("backward_action", "backward", R.drawable.backward_15)
                        .build();
        stateBuilder.addCustomAction(backwardAction);

        PlaybackStateCompat.CustomAction forwardAction =
                new PlaybackStateCompat.CustomAction.Builder("forward_action", "forward", R.drawable.forward_30)
                        .build();
        stateBuilder.addCustomAction(forwardAction);
    }

    private void addShuffleAndRepeatActions(PlaybackStateCompat.Builder stateBuilder) {
        // The shuffle icon is the full one when shuffle is active and the light one otherwise.
        // Repeat checks repeat-one first, then repeat-all, and falls back to the light icon, so
        // repeat-one wins if both flags are set.
        PlaybackStateCompat.CustomAction shuffleAction =
                playbackController.isShuffleActive() ?
                        new PlaybackStateCompat.CustomAction.Builder("shuffle_action", "shuffle", R.drawable.ic_auto_shuffle).build() :
                        new PlaybackStateCompat.CustomAction.Builder("shuffle_action", "shuffle", R.drawable.ic_auto_light_shuffle).build();

        stateBuilder.addCustomAction(shuffleAction);

        PlaybackStateCompat.CustomAction repeatAction =
                playbackController.isRepeatOne() ?
                        new PlaybackStateCompat.CustomAction.Builder("repeat_action", "repeat", R.drawable.ic_auto_repeat_one).build() :
                        playbackController.isRepeatAll() ?
                                new PlaybackStateCompat.CustomAction.Builder("repeat_action", "repeat", R.drawable.ic_auto_repeat).build() :
                                new PlaybackStateCompat.CustomAction.Builder("repeat_action", "repeat", R.drawable.ic_auto_light_repeat).build();

        stateBuilder.addCustomAction(repeatAction);
    }

    private void addLikeAction(PlaybackStateCompat.Builder stateBuilder) {
        Track track = playbackController.getCurrentTrack();
        // Only non-anonymous users with a current track get the like button; createFavouriteAction
        // sends anonymous users to a login prompt instead.
        if (track != null && !authManager.isAnonymous()) {
            PlaybackStateCompat.CustomAction action = track.isFavourite ?
                    new PlaybackStateCompat.CustomAction.Builder("like_action", "like", R.drawable.favorite_icon_24).build() :
                    new PlaybackStateCompat.CustomAction.Builder("like_action", "like", R.drawable.favorite_border_icon_24).build();

            stateBuilder.addCustomAction(action);
        }
    }

    private void setPlaybackState(PlaybackStateCompat.Builder stateBuilder) {
        int playbackState;
        long pos = 0;

        // isPlayingNow gives PLAYING at speed 1.0. isPlaying alone gives PAUSED at speed 0, so
        // controllers stop advancing the position. Neither gives STOPPED at position 0. The paused
        // branch returns early because it sets its own speed.
        if (audioPlayer.isPlayingNow()) {
            playbackState = PlaybackStateCompat.STATE_PLAYING;
            pos = playbackController.getPositionMillis();
        } else if (audioPlayer.isPlaying()) {
            playbackState = PlaybackStateCompat.STATE_PAUSED;
            pos = playbackController.getPositionMillis();
            stateBuilder.setState(playbackState, pos, 0);
            return;
        } else {
            playbackState = PlaybackStateCompat.STATE_STOPPED;
        }

        stateBuilder.setState(playbackState, pos, 1.0F);
    }

    private void updateMetadata(Track track) {
        // With no track, or when the controller reports this player inactive, the notification is
        // removed instead of rebuilt.
        if (track == null || !playbackController.isSecondPlayerActive()) {
            removeNotification();
            return;
        }

        if (metadataDisposable != null && !metadataDisposable.isDisposed()) {
            // Drops any earlier cover load so its result cannot arrive after this track's.
            metadataDisposable.dispose();
        }

        // Emits the cached cover at once; otherwise a placeholder first, then the downloaded cover
        metadataDisposable = Observable.just(track)
                .flatMap((Function<Track, ObservableSource<Pair<Track, Bitmap>>>) input -> {
                    // loadBitmap blocks, and subscribeOn below moves this work onto the io
                    // scheduler.
                    Bitmap bitmap = loadBitmap(track.getImageUrl(), true);
                    if (bitmap != null) {
                        return Observable.just(new Pair<>(track, bitmap));
                    } else {
                        return Observable.create((io.reactivex.ObservableOnSubscribe<Pair<Track, Bitmap>>) emitter -> {
                            // The placeholder goes out first so the notification appears without
                            // waiting for the network. If the download fails, loadBitmap returns
                            // null and the placeholder stays.
                            Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.bg_profile_image);
                            emitter.onNext(new Pair<>(track, placeholder));
                            Bitmap coverImage = loadBitmap(track.getImageUrl(), false);
                            if (coverImage != null) {
                                emitter.onNext(new Pair<>(track, coverImage));
                            }
                            emitter.onComplete();
                        });
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Runs on the main thread for each pair, so a downloaded cover builds the
                    // metadata and the notification twice. Errors are only printed.
                    final Track track1 = pair.first;
                    final MediaSessionCompat session = mediaSession;
                    final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track1.getAlbumTitle());
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track1.getAuthorName());
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, track1.getAuthorName());
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track1.getTitle());
                    metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track1.getDurationInMillis());
                    metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, pair.second);
                    session.setMetadata(metadataBuilder.build());
                    showNotification(track1, pair.second);
                }, Throwable::printStackTrace);
    }

    /**
     * When audio output becomes noisy (for example headphones unplugged), playback stops fully
     * rather than pausing.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopPlayback();
        }
    };

    private void resetRetry() {
        // startPlayback and every ready state call this, so each new start gets all four retries.
        retryCount = 0;
        retryHandler.removeCallbacks(retryRunnable);
    }

    // Retries with growing delays while playback is wanted, then gives up
    private void scheduleRetry() {
        // Example: the first error posts retryRunnable after 5000 ms and sets retryCount to 1, and
        // the fourth waits 40000 ms. A fifth error in a row, or any error once playback is no
        // longer wanted, stops playback.
        if (retryCount >= 4 || !playbackController.isPlaying()) {
            stopPlayback();
        } else {
            retryHandler.postDelayed(retryRunnable, retryDelays[retryCount]);
            retryCount++;
        }
    }

    /**
     * Posted by scheduleRetry; resetRetry removes it if the player becomes ready or a new start
     * begins first.
     */
    private final Runnable retryRunnable = () -> {
        if (audioPlayer != null && playbackController.isPlaying()) {
            // The retry prepares the failed player again; its state callbacks then report ready
            // or another error. It does nothing if the user paused during the wait.
            audioPlayer.stop();
        }
    };


    private void removeNotification() {
        // Drops foreground status and its notification, then cancels id 12, which covers the
        // non-foreground post made by showNotification while paused.
        stopForeground(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.cancel(12);
    }

    @Override
    public void onTrackChanged(CrossfadePlayer.Track track2) {
        // The player has moved to the preloaded track, so the play count is incremented and the
        // controller's next track becomes current before metadata is rebuilt.
        playbackController.incrementPlayCount();
        Track nextTrack = playbackController.getNextTrack();
        playbackController.setCurrentTrack(nextTrack);
        updateMetadata(playbackController.getCurrentTrack());
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        // Passes the new audio session id to the effects, so filters attach to whichever internal
        // player is producing sound.
        audioFilterEffects.setAudioSessionId(audioSessionId);
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // States come as numbers. Ready (3) with playWhenReady refreshes the buffered position,
        // preloads the next track, reports start latency as success and clears retries. 4
        // advances, 2 and 3 drive the ticker, and 0 reports a failed start and retries. The checks
        // are separate ifs, so one call can match several.
        if (playWhenReady && playbackState == 3) {
            updateResumePosition();
            preparePlayer();
            reportPlayback(true);
            resetRetry();
        }
        if (playbackState == 4) {
            Track nextTrack = playbackController.getNextTrack();
            // With no next track the player is paused, the controller is marked not playing and
            // the position is reset to 0 of 0, so the UI shows the finished track at its start.
            if (nextTrack == null) {
                audioPlayer.pause();
                playbackController.setPlaying(false);
                playbackController.updatePosition(0, 0);
                updateMetadata(playbackController.getCurrentTrack());
            } else {
                playbackController.skipToNext();
            }
        }

        // In states 2 and 3 the one-second ticker follows playWhenReady, so it runs while
        // buffering toward playback and halts when paused.
        if (playbackState == 3 || playbackState == 2) {
            if (playWhenReady) {
                startDurationNotifier();
            } else {
                stopDurationNotifier();
            }
        }

        if (playbackState == 0) {
            reportPlayback(false);
            scheduleRetry();
        }
    }

    private void preparePlayer() {
        // Preloads the next track for a crossfade, except when there is none or an advertisement
        // is pending. Loudness is applied as volume only for cover tracks with normalisation
        // enabled.
        Track nextTrack = playbackController.getNextTrack();
        if (nextTrack != null && !playbackController.hasPendingAdvertisement()) {
            boolean normalizeVolume = playerPreferences.isNormalizeVolume() && nextTrack.isCoverTrack();
            CrossfadePlayer.Track track2 = new CrossfadePlayer.Track(nextTrack.getId(), nextTrack.getTrackUrl(), playerPreferences.getCrossfadeDuration());

            if (normalizeVolume) {
                track2.setVolume(nextTrack.getLoudness());
            }

            audioPlayer.preload(track2, playerPreferences.isCrossfadeEnabled());
        }
    }

    private void loadMoreTracks(QueueInfo queueInfo) {
        // The controller's ready flag marks a page request in flight: it is true from here until
        // the response or error, so overlapping calls return early.
        if (playbackController.isReady()) {
            return;
        }

        playbackController.setReady(true);

        // Asks for 30 tracks after the queue's last track. An empty page records that the queue
        // has no more tracks and saves the queue info; a non-empty page is appended.
        disposables.add(
                trackApi.getQueueTracks(30,
                        queueInfo.getLastTrackId(),
                        queueInfo.getLastTrackType(),
                        queueInfo.getPlaylistId(),
                        queueInfo.getType(),
                        queueInfo.getSearchStr(),
                        queueInfo.getId())
                        .compose(NetworkErrorTransformer.getTransformer())
                        .subscribe(tracks -> {
                            if (tracks.isEmpty()) {
                                queueInfo.setHasMoreTracks(false);
                                playerPreferences.setQueueInfo(queueInfo);
                            } else {
                                queueInfo.setHasMoreTracks(true);
                                playbackController.appendToQueue(tracks, queueInfo);
                            }

                            playbackController.setReady(false);

                        }, e -> {
                            // On failure the in-flight flag is cleared and the end-of-queue check
                            // runs again after a minute.
                            playbackController.setReady(false);
                            scheduleTrackCheck();
                        })
        );
    }

    private void scheduleTrackCheck() {
        // After 60 s this checks the track that is current then, so it reloads only if playback is
        // still at the end of the queue.
        new Handler().postDelayed(() -> loadMoreIfNeeded(playbackController.getCurrentTrack()), 60000L);
    }

    private void loadMoreIfNeeded(Track track) {
        QueueInfo queueInfo = playerPreferences.getQueueInfo();
        Track lastTrack = playbackController.getLastTrack();
        // Prefetching happens only when the given track equals the last queued track and the saved
        // queue info says more exist. A null track or null queue info does nothing.
        boolean shouldPrefetch = (track != null) && track.equals(lastTrack);

        if (shouldPrefetch && queueInfo != null && queueInfo.hasMoreTracks()) {
            loadMoreTracks(queueInfo);
        }
    }

    private void releaseAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example after a stop with nothing played. Ignoring it lets this
            // method run any number of times.
            unregisterReceiver(noisyReceiver);
        } catch (IllegalArgumentException ignored) {

        }
    }

    private void reportPlayback(boolean success) {
        // Only the first outcome after a start is reported, because the start time is reset to 0.
        // A start slower than PlayerAnalytics.MAX_DELAY counts as failed even if the player became
        // ready.
        if (startTimeMillis != 0) {
            long durationMillis = System.currentTimeMillis() - startTimeMillis;
            success = durationMillis <= PlayerAnalytics.MAX_DELAY && success;
            analyticsReporter.addPlayerEvent(durationMillis, success, 2);
            startTimeMillis = 0;
        }
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        // Gaining focus resumes playback that is wanted but not sounding, or restores full volume
        // after ducking. Permanent loss stops, transient loss pauses, and a duck request mutes to
        // 0 while playing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (playbackController.isPlaying()) {
                    if (!audioPlayer.isPlayingNow()) {
                        resumePlayback();
                    } else {
                        audioPlayer.setVolume(1.0f);
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                stopPlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (audioPlayer.isPlayingNow()) {
                    audioPlayer.setVolume(0.0f);
                }
                break;
        }
    };

    private void startDurationNotifier() {
        timber.log.Timber.d("Start duration notifier");
        // Removing the pending tick before posting keeps only one one-second loop running.
        handler.removeCallbacks(durationNotifier);
        handler.post(durationNotifier);
        handler.postDelayed(analyticsRunnable, 15000L);
    }

    private void stopDurationNotifier() {
        timber.log.Timber.d("Stop duration notifier");
        handler.removeCallbacks(durationNotifier);
    }

    /**
     * Ticks every second only while audio is sounding, and stops rescheduling itself once it is
     * not, so startDurationNotifier must start it again. Milliseconds are rounded to seconds:
     * 125400 ms gives 125, and 125600 ms gives 126.
     */
    private Runnable durationNotifier = new Runnable() {
        @Override
        public void run() {
            if (audioPlayer.isPlayingNow()) {
                int duration = (int) Math.round(audioPlayer.getDuration() / 1000.0d);
                int position = (int) Math.round(audioPlayer.getPosition() / 1000.0d);
                playbackController.updatePosition(duration, position);
                handler.postDelayed(durationNotifier, 1000L);
            }
        }
    };

    private void sendPlayAnalytics() {
        Track track = playbackController.getCurrentTrack();
        TrackPlaySource trackPlaySource = playerPreferences.getTrackPlaySource();
        // A play event needs sounding audio, a current track and a stored play source; otherwise
        // nothing is sent.
        if (audioPlayer.isPlayingNow() && track != null && trackPlaySource != null) {
            TrackPlayAnalytics event = new TrackPlayAnalytics(track.getId(), track.getType(), trackPlaySource);
            analyticsReporter.addTrackPlayEvent(event);
        }
    }

    private void startPlayback() {
        final Track track = playbackController.getCurrentTrack();
        // Starts the next queue page first if the current track is the last one loaded.
        loadMoreIfNeeded(track);

        if (track != null) {
            int result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later the request accepts delayed focus gain and asks to pause
                // rather than duck; older versions use the stream-based call.
                AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build();
                result = audioManager.requestAudioFocus(request);
            } else {
                result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            // Any result other than GRANTED, including a delayed grant, stops playback.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                stopPlayback();
                return;
            }

            try {
                // The start time is taken before play(), so the latency onStateChanged reports
                // covers loading the track.
                startTimeMillis = System.currentTimeMillis();
                resetRetry();
                boolean normalizeVolume = playerPreferences.isNormalizeVolume() && track.isCoverTrack();
                CrossfadePlayer.Track track2 = new CrossfadePlayer.Track(track.getId(), track.getTrackUrl(), playerPreferences.getCrossfadeDuration());

                if (normalizeVolume) {
                    track2.setVolume(track.getLoudness());
                }

                audioPlayer.play(track2, playerPreferences.isCrossfadeEnabled());
                // The noisy receiver is registered only after play() returns, so a failed start
                // leaves nothing registered.
                registerReceiver(noisyReceiver, becomingNoisyFilter);

            } catch (Throwable error) {
                timber.log.Timber.e(error, "Track start error");
                stopPlayback();
                return;
            }
            // The session is activated only after the player accepted the track; the catch branch
            // returns before this point.
            mediaSession.setActive(true);

            playbackController.setPlaying(true);

            // The saved position is in seconds, as written by durationNotifier, and seekTo
            // converts it to milliseconds.
            if (playbackController.getPosition() > 0) {
                seekTo(playbackController.getPosition());
            }

            updateMetadata(track);
            updateQueue();
        } else {
            // With no current track nothing plays, and the notification is removed.
            removeNotification();
        }
    }

    /**
     * Target of the notification's delete and cancel intents. It turns a dismissal into action 4,
     * which stops playback and the service.
     */
    public static class TrackDeleteIntentReceiver extends BroadcastReceiver {
        public TrackDeleteIntentReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent stopIntent = new Intent(context, TrackPlayerService.class).putExtra("action", 4);
            context.startService(stopIntent);
        }
    }

    void showNotification(Track track, Bitmap albumImage) {

        // A random request code keeps this PendingIntent separate from others built with the same
        // receiver intent.
        final int requestId = new Random().nextInt();
        final PendingIntent broadcastIntent = PendingIntent.getBroadcast(this,
                requestId,
                new Intent(this, TrackDeleteIntentReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        style.setCancelButtonIntent(broadcastIntent);
        // Indices 0, 1 and 2 refer to the previous, play/pause and next actions, in the order they
        // are added below.
        style.setShowActionsInCompactView(0, 1, 2);
        style.setMediaSession(mediaSession.getSessionToken());
        style.setShowCancelButton(true);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_player");


        builder.setSmallIcon(R.drawable.dravano);
        builder.setLargeIcon(albumImage);
        builder.setStyle(style);
        builder.setDeleteIntent(PendingIntent.getBroadcast(this,
                new Random().nextInt(),
                new Intent(this, TrackDeleteIntentReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setShowWhen(false);
        builder.setVisibility(1);
        builder.setContentTitle(track.getTitle());
        // Cover tracks show the author plus the queue source; other tracks show the album title.
        builder.setContentText(track.isCoverTrack() ? buildNotificationSubtitle(track) : track.getAlbumTitle());


        // The coloured subtext is set only when AppUtils.isAboveMarshmallow() is false; otherwise
        // it is null.
        builder.setSubText(AppUtils.isAboveMarshmallow() ? null
                : AppUtils.createColoredText(getApplicationContext(), R.color.colorPrimary, getString(R.string.text_luxe_radio)));

        PendingIntent pendingDashboard = createDashboardIntent(track);
        builder.setContentIntent(pendingDashboard);

        NotificationCompat.Action previousAction = createPreviousAction();
        builder.addAction(previousAction);
        NotificationCompat.Action pausePlayAction = createPlayPauseAction(audioPlayer.isPlayingNow());
        builder.addAction(pausePlayAction);
        NotificationCompat.Action nextAction = createNextAction();
        builder.addAction(nextAction);

        NotificationCompat.Action likeAction = createFavouriteAction(track.isFavourite);
        builder.addAction(likeAction);

        Notification notification = builder.build();

        // Refreshing the session state here keeps controller buttons such as like in step with the
        // notification.
        updatePlaybackState();
        // While sounding, the notification holds the service in the foreground. Otherwise
        // foreground status is dropped but the notification is kept and re-posted under the same
        // id.
        if (audioPlayer.isPlayingNow()) {
            startForeground(12, notification);
        } else {
            stopForeground(false);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(12, notification);
        }

        postStateChanged();
    }

    private String buildNotificationSubtitle(Track track) {
        // Appends " • " and the source: the songs label for user queues, the playlist name when a
        // playlist is present, or the search label. Other queues, or no queue info, give the
        // author name alone.
        QueueInfo queueInfo = playerPreferences.getQueueInfo();
        StringBuilder builder = new StringBuilder(track.getAuthorName());
        if (queueInfo != null) {
            if (queueInfo.isUserTrackQueue()) {
                builder.append(" • ");
                builder.append(getString(R.string.text_songs));
            } else if (queueInfo.isPlaylistQueue()) {
                CoverPlaylist coverPlaylist = queueInfo.getPlaylist();
                if (coverPlaylist != null) {
                    builder.append(" • ");
                    builder.append(coverPlaylist.getName());
                }
            } else if (queueInfo.isSearchingQueue()) {
                builder.append(" • ");
                builder.append(getString(R.string.text_playing_from_search));
            }
        }
        return builder.toString();
    }

    private PendingIntent createDashboardIntent(Track track) {
        Intent dashboardIntent = new Intent("ma.dravano.player.action_dashboard_ui");

        // Podcast tracks put selected_position 1 in the intent and all others put 2.
        int position = track.isPodcastTrack() ? 1 : 2;
        dashboardIntent.putExtra("selected_position", position);
        dashboardIntent.putExtra("swipe_player", true);

        return PendingIntent.getActivity(this,
                new Random().nextInt(),
                dashboardIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }


    private void pausePlayback() {
        // Pausing acts only on sounding audio; otherwise it falls back to a full stop, which
        // releases the player.
        if (audioPlayer.isPlayingNow()) {
            playbackController.setPlaying(false);
            audioPlayer.pause();
            stopDurationNotifier();
            updateMetadata(playbackController.getCurrentTrack());
            analyticsReporter.scheduleUpload(true);
        } else {
            stopPlayback();
        }
    }

    private void stopPlayback() {
        startTimeMillis = 0;
        // The player and focus are released only when a track is loaded. The analytics upload, the
        // session, the playing flag, the effects and the metadata are reset every time.
        if (audioPlayer.hasCurrentTrack()) {
            audioPlayer.releaseAll();
            releaseAudioFocus();
            stopDurationNotifier();
        }

        analyticsReporter.scheduleUpload(true);
        mediaSession.setActive(false);
        playbackController.setPlaying(false);
        audioFilterEffects.release();
        // Rebuilds the notification in its non-playing form, or removes it when there is no
        // current track.
        updateMetadata(playbackController.getCurrentTrack());
    }

    private void resumePlayback() {
        // A paused player resumes in place and restarts the latency clock. Otherwise the current
        // track starts from scratch, and startPlayback restores the saved position.
        if (audioPlayer.isPlaying()) {
            startTimeMillis = System.currentTimeMillis();
            audioPlayer.resume();
            playbackController.setPlaying(true);
            updateMetadata(playbackController.getCurrentTrack());
        } else {
            startPlayback();
        }

    }

    // Estimates the buffered position from the cached share of the current track
    private void updateResumePosition() {
        Track currentTrack = playbackController.getCurrentTrack();
        if (currentTrack == null) {
            return;
        }
        Uri trackUri = Uri.parse(currentTrack.track_url);

        DataSpec dataSpec = new DataSpec(trackUri);
        String cacheKey = CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
        // Reads the cached byte count and the total content length for the track URL's default
        // cache key.
        Pair<Long, Long> lengthAndPosition = Pair.create(ContentMetadata.getContentLength(downloadCache.getContentMetadata(cacheKey)), downloadCache.getCachedBytes(cacheKey, 0, C.LENGTH_UNSET));
        long contentLength = lengthAndPosition.first;
        long contentPosition = lengthAndPosition.second;
        // Trace: with 3000000 of 6000000 bytes cached and a player position of 120000 ms, this
        // gives 60000, and the division below gives 60.
        int percentsLoaded = (int) ((contentPosition * audioPlayer.getCurrentPosition()) / contentLength);
        playbackController.updateBufferedPosition(Math.round(percentsLoaded / 1000));
    }

    private void seekTo(int seconds) {
        // Restarts the latency clock and halts the ticker; onStateChanged restarts the ticker when
        // state 2 or 3 arrives with playWhenReady.
        startTimeMillis = System.currentTimeMillis();
        stopDurationNotifier();

        audioPlayer.seekTo(seconds * 1000);

        updatePlaybackState();
    }


    /**
     * Blocking Glide load into a square of size_media_metadata pixels, so it must run off the main
     * thread. With cacheOnly it gives up unless the image is already cached, and any failure
     * returns null.
     */
    private Bitmap loadBitmap(String url, boolean cacheOnly) {
        Bitmap result = null;
        try {
            int imageSize = getResources().getDimensionPixelSize(R.dimen.size_media_metadata);
            result = GlideRequestsHelper
                    .with(this)
                    .asBitmap()
                    .load(url)
                    .onlyRetrieveFromCache(cacheOnly)
                    .submit(imageSize, imageSize)
                    .get();
        } catch (Throwable ignored) {

        }

        return result;
    }


    /**
     * Builds a media-button PendingIntent for LuxeMediaButtonReceiver, carrying pause while
     * playing and play otherwise.
     */
    public NotificationCompat.Action createPlayPauseAction(boolean isActive) {
        if (isActive) {
            return new NotificationCompat.Action(R.drawable.ic_pause_white_32dp,
                    "Pause",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class),
                            PlaybackStateCompat.ACTION_PAUSE));

        } else {
            return new NotificationCompat.Action(R.drawable.ic_play_arrow_white_32dp,
                    "Play",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class),
                            PlaybackStateCompat.ACTION_PLAY));
        }
    }

    /**
     * Builds a media-button PendingIntent for LuxeMediaButtonReceiver with the skip-to-next
     * action.
     */
    public NotificationCompat.Action createNextAction() {
        return new NotificationCompat.Action(R.drawable.ic_skip_next_white_32dp,
                "nextTrack",
                MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class),
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT));

    }

    /**
     * Builds a media-button PendingIntent for LuxeMediaButtonReceiver with the skip-to-previous
     * action.
     */
    public NotificationCompat.Action createPreviousAction() {
        return new NotificationCompat.Action(R.drawable.ic_skip_previous_white_32dp,
                "previousTrack",
                MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), new ComponentName(getApplicationContext(), LuxeMediaButtonReceiver.class),
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
    }

    public NotificationCompat.Action createFavouriteAction(boolean isLiked) {
        PendingIntent intent;


        // Anonymous users get a login prompt. Everyone else gets a broadcast carrying action 7,
        // the code onStartCommand handles as toggleFavourite.
        if (authManager.isAnonymous()) {
            intent = createLoginPendingIntent();
        } else {
            Intent mediaIntent = new Intent(this, LuxeMediaButtonReceiver.class);
            mediaIntent.putExtra("action", 7);
            // Request code 0 with no flags, so every notification shares one PendingIntent for
            // this intent.
            intent = PendingIntent.getBroadcast(this, 0, mediaIntent, 0);

        }

        if (isLiked) {
            return new NotificationCompat.Action(R.drawable.favorite_icon_24,
                    "like",
                    intent);
        }

        return new NotificationCompat.Action(R.drawable.favorite_border_icon_24,
                "dislike",
                intent);
    }

    private PendingIntent createLoginPendingIntent() {
        // Opens the dashboard with show_login_prompt set; a random request code keeps it separate
        // from the dashboard content intent.
        Intent dashboardIntent = new Intent("ma.dravano.player.action_dashboard_ui");
        dashboardIntent.putExtra("show_login_prompt", true);

        return PendingIntent.getActivity(this,
                new Random().nextInt(),
                dashboardIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

}
