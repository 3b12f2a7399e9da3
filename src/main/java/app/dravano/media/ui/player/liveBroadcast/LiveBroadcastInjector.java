/*
 * Injects a presenter by writing straight into the fragment's package-visible field.
 */
package app.dravano.media.ui.player.liveBroadcast;

public final class LiveBroadcastInjector {
    public static void injectPresenter(LiveBroadcastFragment fragment, LiveBroadcastPresenter presenter) {
        fragment.presenter = presenter;
    }
}
