package ma.dravano.player;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SleepTimerManager on each get, pulling a fresh value from each provider at that
 * moment.
 */
public final class PlaybackServiceFactory implements Factory<SleepTimerManager> {
    private final Provider<VideoPlaybackManager> notificationProvider;
    private final Provider<PlaybackController> sessionProvider;
    private final Provider<RadioPlayerController> playlistProvider;

    /**
     * The parameter order differs from the field order; SleepTimerManager receives session,
     * notification, then playlist values.
     */
    public PlaybackServiceFactory(Provider<PlaybackController> sessionProvider, Provider<VideoPlaybackManager> notificationProvider, Provider<RadioPlayerController> playlistProvider) {
        this.sessionProvider = sessionProvider;
        this.notificationProvider = notificationProvider;
        this.playlistProvider = playlistProvider;
    }

    @Override
    public SleepTimerManager get() {
        return new SleepTimerManager(this.sessionProvider.get(), this.notificationProvider.get(), this.playlistProvider.get());
    }

    public static PlaybackServiceFactory create(Provider<PlaybackController> sessionProvider, Provider<VideoPlaybackManager> notificationProvider, Provider<RadioPlayerController> playlistProvider) {
        return new PlaybackServiceFactory(sessionProvider, notificationProvider, playlistProvider);
    }
}
