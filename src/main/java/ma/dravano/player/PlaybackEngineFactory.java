package ma.dravano.player;

import android.content.Context;

import g.c.d_2;

import j.a.a;

/**
 * Creates a new MediaSessionProvider for each get() call, from the current Context.
 */
public final class PlaybackEngineFactory implements d_2<MediaSessionProvider> {
    private final a<Context> contextProvider;

    public PlaybackEngineFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PlaybackEngineFactory create(a<Context> contextProvider) {
        return new PlaybackEngineFactory(contextProvider);
    }

    @Override
    public MediaSessionProvider get() {
        return new MediaSessionProvider(this.contextProvider.get());
    }
}
