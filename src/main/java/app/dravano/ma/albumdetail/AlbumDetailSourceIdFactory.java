/*
 * Supplies the UI source id for injection by reading it from the provided CoverDetailFragment's
 * arguments on each get() call, boxing the int as an Integer.
 */
package app.dravano.ma.albumdetail;

/**
 * Factory creating an instance of UI source id from CoverDetailFragment's argument
 */
public final class AlbumDetailSourceIdFactory implements dagger.internal.Factory<Integer> {

    private final javax.inject.Provider<CoverDetailFragment> fragmentProvider;

    public AlbumDetailSourceIdFactory(javax.inject.Provider<CoverDetailFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static int provideUiSourceId(CoverDetailFragment fragment) {
        // Delegates to AlbumDetailArguments, which throws a NullPointerException if the fragment
        // has no arguments.
        return AlbumDetailArguments.getUiSourceId(fragment);
    }

    public static AlbumDetailSourceIdFactory create(javax.inject.Provider<CoverDetailFragment> fragmentProvider) {
        return new AlbumDetailSourceIdFactory(fragmentProvider);
    }

    @Override
    public Integer get() {
        return Integer.valueOf(provideUiSourceId(fragmentProvider.get()));
    }

}
