/*
 * Assigns the presenter into TrackInfoFragment's package-private field, which onStart then relies
 * on.
 */
package app.dravano.ma.ui.trackInfo;

public final class TrackInfoPresenterInjector {

    public static void injectPresenter(TrackInfoFragment injectFragment, TrackInfoPresenter presenter) {
        injectFragment.presenter = presenter;
    }

}
