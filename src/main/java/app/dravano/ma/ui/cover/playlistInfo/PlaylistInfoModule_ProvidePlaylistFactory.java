/*
 * Supplies the CoverPlaylist for injection. On each get call it takes the activity from a provider
 * and delegates to PlaylistInfoModule. The static providePlaylist wraps that call in a null check,
 * so an Intent without a playlist extra fails with an exception instead of injecting null.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.model.covers.CoverPlaylist;

public final class PlaylistInfoModule_ProvidePlaylistFactory implements Factory<CoverPlaylist> {
    private final Provider<PlaylistInfoActivity> provider;

    public PlaylistInfoModule_ProvidePlaylistFactory(Provider<PlaylistInfoActivity> provider) {
        this.provider = provider;
    }

    @Override
    public CoverPlaylist get() {
        return providePlaylist(provider.get());
    }

    public static PlaylistInfoModule_ProvidePlaylistFactory create(Provider<PlaylistInfoActivity> provider) {
        return new PlaylistInfoModule_ProvidePlaylistFactory(provider);
    }

    public static CoverPlaylist providePlaylist(PlaylistInfoActivity activity) {
        return Preconditions.checkNotNull(PlaylistInfoModule.providePlaylist(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
