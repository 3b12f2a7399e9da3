/*
 * Injects the presenter by assigning the fragment's package-visible field directly.
 */
package app.dravano.ma.ui.advertise;

public final class AdvertisementPresenterBinder {

    public static void setPresenter(final AdvertiseFragment fragment, final AdvertisementPresenter presenter) {
        fragment.presenter = presenter;
    }
}
