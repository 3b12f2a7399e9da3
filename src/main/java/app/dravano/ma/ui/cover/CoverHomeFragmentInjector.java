/*
 * Sets the fragment's package-visible presenter field, which must be set before onStart calls
 * attach.
 */
package app.dravano.ma.ui.cover;

public final class CoverHomeFragmentInjector {

    public static void injectPresenter(CoverHomeFragment fragment, CoverHomePresenter presenter) {
        fragment.presenter = presenter;
    }
}
