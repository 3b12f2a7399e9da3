/*
 * Assigns the presenter into SharingFragment's package-visible field; this has to happen before
 * onStart, which relies on it.
 */
package app.dravano.ma.ui.sharing;

public final class SharingFragmentInjector {
    public static void injectPresenter(SharingFragment fragment, SharingPresenter presenter){
        fragment.presenter = presenter;
    }
}
