/*
 * Holds one fixed Album and pushes it to whichever view is attached. The view reference is null
 * between detachView and the next attachView, and every method that uses it checks for that.
 */
package app.dravano.ma.ui.album.albumInfo;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.covers.Album;

public final class AlbumInfoPresenter {
    private final Album album;
    private AlbumInfoView view;

    public interface AlbumInfoView {
        void close();

        void showAlbum(Album album);
    }

    public AlbumInfoPresenter(Album album) {
        Intrinsics.checkParameterIsNotNull(album, "album");
        this.album = album;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Each attach re-renders the album, so a fragment coming back from onStop shows it again
     * without extra calls.
     */
    public void attachView(AlbumInfoView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        view.showAlbum(this.album);
    }

    /**
     * Does nothing while detached, so taps arriving after onStop cannot finish the activity.
     */
    public final void onArrowClicked() {
        AlbumInfoView view = this.view;
        if (view != null) {
            view.close();
        }
    }
}
