package app.dravano.ma.albumdetail;

/**
 * Factory creating an instance of UI source id from CoverDetailFragment's argument
 */
public final class AlbumDetailSourceIdFactory implements g.c.d_2<Integer> {

    private final j.a.a<CoverDetailFragment> fragmentProvider;

    public AlbumDetailSourceIdFactory(j.a.a<CoverDetailFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Returns 0 when the fragment's arguments lack "extra_ui_source_id".
     */
    public static int provideUiSourceId(CoverDetailFragment fragment) {
        return AlbumDetailArguments.getUiSourceId(fragment);
    }

    public static AlbumDetailSourceIdFactory create(j.a.a<CoverDetailFragment> fragmentProvider) {
        return new AlbumDetailSourceIdFactory(fragmentProvider);
    }

    @Override
    public Integer get() {
        // Boxes the int because the provider interface is generic over Integer.
        return Integer.valueOf(provideUiSourceId(fragmentProvider.get()));
    }

}
