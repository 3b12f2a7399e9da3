/*
 * Dagger member-injection helper that sets the fragment's presenter field.
 */
package app.dravano.ma.ui.radio.radioInfo;

public final class RadioInfoFragmentInjector {
    public static void injectPresenter(
            RadioInfoFragment instance, RadioInfoPresenter presenter
    ) {
        instance.presenter = presenter;
    }
}
