/*
 * Sets the fragment's presenter field, which must happen before onStart attaches it.
 */
package app.dravano.ma.ui.debugsetting;

public final class ServerSettingFragmentInjector {
    public static void injectPresenter(ServerSettingFragment fragment, ServerSettingPresenter presenter) {
        fragment.presenter = presenter;
    }
}
