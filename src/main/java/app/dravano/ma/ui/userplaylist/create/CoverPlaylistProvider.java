/*
 * A Dagger factory that supplies the playlist to rename: get() resolves the fragment from its
 * provider, then reads the playlist from the fragment's arguments. The result is null when the
 * fragment has no arguments, so a fragment built without them yields no playlist.
 */
package app.dravano.ma.ui.userplaylist.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.model.covers.CoverPlaylist;

public final class CoverPlaylistProvider implements Factory<CoverPlaylist> {

    private final Provider<CreateUserPlaylistFragment> fragmentProvider;

    public CoverPlaylistProvider(Provider<CreateUserPlaylistFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static CoverPlaylistProvider create(Provider<CreateUserPlaylistFragment> fragmentProvider) {
        return new CoverPlaylistProvider(fragmentProvider);
    }

    public static CoverPlaylist providePlaylist(CreateUserPlaylistFragment fragment) {
        return CreateUserPlaylistArguments.getPlaylistToRename(fragment);
    }

    @Override
    public CoverPlaylist get() {
        return providePlaylist(fragmentProvider.get());
    }
}
