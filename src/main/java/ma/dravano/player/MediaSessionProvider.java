package ma.dravano.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the one media session that the track, radio, advertisement and Auto services share. Each
 * service adds its session callback and its media-button receiver here; the session passes every
 * transport control to all callbacks, and each callback acts only while its player is current.
 * The session lives from the first createSession until as many releaseSession calls.
 */
public class MediaSessionProvider {
    private final Context context;
    /**
     * Copy-on-write, so services can add or remove callbacks while a control is being passed on. A
     * loop works on a snapshot, so a callback added during a dispatch first sees the next control.
     */
    private final List<MediaSessionCompat.Callback> callbacks = new CopyOnWriteArrayList<>();
    private final List<BroadcastReceiver> receivers = new CopyOnWriteArrayList<>();
    private MediaSessionCompat mediaSession;
    /**
     * How many createSession calls are not yet matched by a releaseSession.
     */
    private int sessionUsers;

    /**
     * The only callback set on the session. It passes each control to every registered callback in
     * list order. Controls not overridden here reach none of them.
     */
    private final MediaSessionCompat.Callback dispatcher = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onPlay();
        }

        @Override
        public void onPause() {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onPause();
        }

        @Override
        public void onStop() {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onStop();
        }

        @Override
        public void onSkipToNext() {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onSkipToNext();
        }

        @Override
        public void onSkipToPrevious() {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onSkipToPrevious();
        }

        @Override
        public void onSkipToQueueItem(long id) {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onSkipToQueueItem(id);
        }

        @Override
        public void onFastForward() {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onFastForward();
        }

        @Override
        public void onRewind() {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onRewind();
        }

        @Override
        public void onSeekTo(long position) {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onSeekTo(position);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onCustomAction(action, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onPlayFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            for (MediaSessionCompat.Callback callback : callbacks) callback.onPlayFromSearch(query, extras);
        }
    };

    public MediaSessionProvider(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the session. Every call counts as one user and needs a matching
     * releaseSession.
     */
    public MediaSessionCompat createSession() {
        if (mediaSession == null) {
            // Media buttons are routed to LuxeMediaButtonReceiver. No PendingIntent is given.
            mediaSession = new MediaSessionCompat(context, "DravaNo",
                    new ComponentName(context, LuxeMediaButtonReceiver.class), null);
            mediaSession.setCallback(dispatcher);
        }
        sessionUsers++;
        return mediaSession;
    }

    public void releaseSession() {
        // Surplus releases are ignored, so the count never goes below 0. The dispatcher is
        // detached before release, so no control reaches the callbacks during teardown.
        if (sessionUsers > 0 && --sessionUsers == 0 && mediaSession != null) {
            mediaSession.setCallback(null);
            mediaSession.release();
            mediaSession = null;
        }
    }

    /**
     * Session callbacks of the services and browse providers.
     */
    public List<MediaSessionCompat.Callback> getCallbacks() {
        // The live list: adding a callback here is what registers it with the dispatcher.
        return callbacks;
    }

    /**
     * Receivers that LuxeMediaButtonReceiver hands media-button broadcasts to.
     */
    public List<BroadcastReceiver> getReceivers() {
        return receivers;
    }

    /**
     * Shows a message to session clients (Android Auto) as an error state of the session.
     */
    public void showMessage(String message) {
        // Before the first createSession, or after the last release, the message is dropped. The
        // error state replaces any playback state set before, with position 0 and speed 0.
        if (mediaSession != null) {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setState(PlaybackStateCompat.STATE_ERROR, 0, 0)
                    .setErrorMessage(PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED, message)
                    .build());
        }
    }
}
