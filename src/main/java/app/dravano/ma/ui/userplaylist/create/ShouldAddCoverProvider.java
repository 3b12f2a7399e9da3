/*
 * A Dagger factory for the cover flag: get() resolves the fragment from its provider and reads
 * "extra_should_add_cover" from its arguments. The flag is false when the fragment has no
 * arguments or the key is absent.
 */
package app.dravano.ma.ui.userplaylist.create;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldAddCoverProvider implements Factory<Boolean> {

    private final Provider<CreateUserPlaylistFragment> fragmentProvider;

    public ShouldAddCoverProvider(Provider<CreateUserPlaylistFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static ShouldAddCoverProvider create(Provider<CreateUserPlaylistFragment> fragmentProvider) {
        return new ShouldAddCoverProvider(fragmentProvider);
    }

    public static boolean provideShouldAddCover(CreateUserPlaylistFragment fragment) {
        return CreateUserPlaylistArguments.getShouldAddCover(fragment);
    }

    @Override
    public Boolean get() {
        // The primitive result from the helper is boxed to satisfy Factory<Boolean>.
        return provideShouldAddCover(fragmentProvider.get());
    }
}
