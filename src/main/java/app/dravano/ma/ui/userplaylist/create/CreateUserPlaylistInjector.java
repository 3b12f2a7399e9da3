/*
 * Puts the presenter into the fragment's field; this must run before onStart, which throws while
 * the field is unset.
 */
package app.dravano.ma.ui.userplaylist.create;

public final class CreateUserPlaylistInjector {
    public static void injectPresenter(CreateUserPlaylistFragment fragment, UserPlaylistCreatePresenter presenter) {
        fragment.presenter = presenter;
    }
}
