/*
 * Assigns the presenter into the fragment's package-private field, so injection needs no setter.
 */
package app.dravano.ma.ui.cover.playlistInfo;

public final class PlaylistInfoFragmentInjector {
    public static void injectPresenter(PlaylistInfoFragment instance, PlaylistInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
