/*
 * Assigns the given presenter straight to the fragment's presenter field.
 */
package app.dravano.ma.albumdetail;

public final class AlbumDetailInjector {

    public static void injectPresenter(CoverDetailFragment fragment, CoverDetailPresenter presenter) {
        fragment.presenter = presenter;
    }
}
