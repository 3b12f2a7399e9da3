/*
 * Dagger factory that builds a new MediaSessionProvider on each get call, from the Context its
 * provider supplies at that moment.
 */
package ma.dravano.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackEngineFactory implements Factory<MediaSessionProvider> {
    private final Provider<Context> contextProvider;

    public PlaybackEngineFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Only wraps the provider; no context is fetched yet.
     */
    public static PlaybackEngineFactory create(Provider<Context> contextProvider) {
        return new PlaybackEngineFactory(contextProvider);
    }

    @Override
    public MediaSessionProvider get() {
        return new MediaSessionProvider(this.contextProvider.get());
    }
}
