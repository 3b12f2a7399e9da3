/*
 * Dagger factory that builds a SleepTimerManager from three providers, calling each provider again
 * on every get.
 */
package ma.dravano.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackServiceFactory implements Factory<SleepTimerManager> {
    private final Provider<VideoPlaybackManager> videoPlaybackManagerProvider;
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<RadioPlayerController> radioPlayerControllerProvider;

    /**
     * The parameter order differs from the field order; SleepTimerManager receives playback
     * controller, video playback manager, then radio player controller values.
     */
    public PlaybackServiceFactory(Provider<PlaybackController> playbackControllerProvider, Provider<VideoPlaybackManager> videoPlaybackManagerProvider, Provider<RadioPlayerController> radioPlayerControllerProvider) {
        this.playbackControllerProvider = playbackControllerProvider;
        this.videoPlaybackManagerProvider = videoPlaybackManagerProvider;
        this.radioPlayerControllerProvider = radioPlayerControllerProvider;
    }

    @Override
    public SleepTimerManager get() {
        // Each call constructs a new SleepTimerManager from whatever the three providers return at
        // that moment.
        return new SleepTimerManager(this.playbackControllerProvider.get(), this.videoPlaybackManagerProvider.get(), this.radioPlayerControllerProvider.get());
    }

    /**
     * Static helper that passes the providers to the constructor in the same argument order.
     */
    public static PlaybackServiceFactory create(Provider<PlaybackController> playbackControllerProvider, Provider<VideoPlaybackManager> videoPlaybackManagerProvider, Provider<RadioPlayerController> radioPlayerControllerProvider) {
        return new PlaybackServiceFactory(playbackControllerProvider, videoPlaybackManagerProvider, radioPlayerControllerProvider);
    }
}
