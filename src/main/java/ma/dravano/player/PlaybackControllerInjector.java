/*
 * Finishes a controller by loading its stored playback state.
 */
package ma.dravano.player;

public final class PlaybackControllerInjector {
    public static void inject(PlaybackController instance) {
        instance.restoreState();
    }
}
