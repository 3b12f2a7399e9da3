/*
 * Writes the presenter straight into a ReactFragment's presenter field, filling that field for
 * injection.
 */
package app.dravano.ma.ui.radio.react;

public final class ReactFragmentInjector {

    public static void injectFragment(ReactFragment fragment, ReactPresenter presenter) {
        fragment.presenter = presenter;
    }

}
