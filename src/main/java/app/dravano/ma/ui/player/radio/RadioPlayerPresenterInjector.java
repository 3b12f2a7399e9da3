/*
 * Sets the fragment's presenter field to the given instance and does nothing else.
 */
package app.dravano.ma.ui.player.radio;

public final class RadioPlayerPresenterInjector {
    public static void injectPresenter(final RadioPlayerFragment target,
            RadioPlayerPresenter presenter) {
        target.presenter = presenter;
    }
}
