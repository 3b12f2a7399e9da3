/*
 * Supplies the UI source type for injection, mirroring the source id factory: each get() fetches
 * the fragment from the provider and reads its source type argument, boxing the result.
 */
package app.dravano.ma.albumdetail;

/**
 * Factory creating an instance of UI source type from CoverDetailFragment's argument
 */
public final class AlbumDetailSourceTypeFactory implements dagger.internal.Factory<Integer> {

    private final javax.inject.Provider<CoverDetailFragment> fragmentProvider;

    public AlbumDetailSourceTypeFactory(javax.inject.Provider<CoverDetailFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static int provideUiSourceType(CoverDetailFragment fragment) {
        // No null check here; a fragment without arguments throws a NullPointerException inside
        // AlbumDetailArguments.
        return AlbumDetailArguments.getUiSourceType(fragment);
    }

    public static AlbumDetailSourceTypeFactory create(javax.inject.Provider<CoverDetailFragment> fragmentProvider) {
        return new AlbumDetailSourceTypeFactory(fragmentProvider);
    }

    @Override
    public Integer get() {
        return Integer.valueOf(provideUiSourceType(fragmentProvider.get()));
    }
}
