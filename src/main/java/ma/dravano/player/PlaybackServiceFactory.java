package ma.dravano.player;

import g.c.d_2;

import j.a.a;

/**
 * Builds a new SleepTimerManager on each get, pulling a fresh value from each provider at that
 * moment.
 */
public final class PlaybackServiceFactory implements d_2<SleepTimerManager> {
    private final a<VideoPlaybackManager> notificationProvider;
    private final a<PlaybackController> sessionProvider;
    private final a<RadioPlayerController> playlistProvider;

    /**
     * The parameter order differs from the field order; SleepTimerManager receives session,
     * notification, then playlist values.
     */
    public PlaybackServiceFactory(a<PlaybackController> sessionProvider, a<VideoPlaybackManager> notificationProvider, a<RadioPlayerController> playlistProvider) {
        this.sessionProvider = sessionProvider;
        this.notificationProvider = notificationProvider;
        this.playlistProvider = playlistProvider;
    }

    @Override
    public SleepTimerManager get() {
        return new SleepTimerManager(this.sessionProvider.get(), this.notificationProvider.get(), this.playlistProvider.get());
    }

    public static PlaybackServiceFactory create(a<PlaybackController> sessionProvider, a<VideoPlaybackManager> notificationProvider, a<RadioPlayerController> playlistProvider) {
        return new PlaybackServiceFactory(sessionProvider, notificationProvider, playlistProvider);
    }
}
