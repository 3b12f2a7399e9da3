/*
 * Dagger factory for VideoPlaybackController: it keeps one Provider per constructor argument and,
 * on each get, pulls a value from every provider and builds a new controller. create is a static
 * shortcut for the constructor. Whether the providers return shared or fresh objects depends on
 * how they are bound, not on this class.
 */
package app.dravano.ma.ui.player.video;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import javax.inject.Provider;

import ma.dravano.player.VideoPlaybackManager;

public final class VideoPlaybackControllerFactory implements Factory<VideoPlaybackController> {
    private final Provider<Context> contextProvider;
    private final Provider<VideoPlaybackManager> videoPlayerManagerProvider;
    private final Provider<HttpDataSource.Factory> httpFactoryProvider;
    private final Provider<AudioManager> audioManagerProvider;

    public VideoPlaybackControllerFactory(Provider<Context> contextProvider,
                                          Provider<VideoPlaybackManager> videoPlayerManagerProvider,
                                          Provider<HttpDataSource.Factory> httpFactoryProvider,
                                          Provider<AudioManager> audioManagerProvider) {
        super();
        this.contextProvider = contextProvider;
        this.videoPlayerManagerProvider = videoPlayerManagerProvider;
        this.httpFactoryProvider = httpFactoryProvider;
        this.audioManagerProvider = audioManagerProvider;
    }

    public static VideoPlaybackControllerFactory create(Provider<Context> contextProvider,
                                                        Provider<VideoPlaybackManager> videoPlayerManagerProvider,
                                                        Provider<HttpDataSource.Factory> httpFactoryProvider,
                                                        Provider<AudioManager> audioManagerProvider) {
        return new VideoPlaybackControllerFactory(contextProvider, videoPlayerManagerProvider,
                httpFactoryProvider, audioManagerProvider);
    }

    /**
     * Each call builds a separate controller with its own listener set, handler, player and
     * prepared flag, so any reuse has to come from whatever wraps this factory.
     */
    @Override
    public VideoPlaybackController get() {
        // Values are fetched in constructor order: context, playback manager, HTTP data source
        // factory, audio manager.
        return new VideoPlaybackController(
                this.contextProvider.get(),
                this.videoPlayerManagerProvider.get(),
                this.httpFactoryProvider.get(),
                this.audioManagerProvider.get()
        );
    }
}
