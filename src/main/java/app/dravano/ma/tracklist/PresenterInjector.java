/*
 * Sets the track list fragment's presenter field, which onStart needs before it can attach the
 * presenter.
 */
package app.dravano.ma.tracklist;

public final class PresenterInjector {

    public static void injectPresenter(TrackListFragment fragment,
                                       TrackListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
