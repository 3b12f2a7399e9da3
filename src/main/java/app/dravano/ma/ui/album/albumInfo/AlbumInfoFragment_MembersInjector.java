/*
 * Assigns the presenter field that onStart, onStop and getPresenter rely on.
 */
package app.dravano.ma.ui.album.albumInfo;

public final class AlbumInfoFragment_MembersInjector {
    public static void injectPresenter(AlbumInfoFragment albumInfoFragment, AlbumInfoPresenter albumInfoPresenter) {
        albumInfoFragment.presenter = albumInfoPresenter;
    }
}
