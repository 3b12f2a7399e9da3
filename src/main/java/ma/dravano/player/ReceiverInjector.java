/*
 * Static setters that each assign one dependency to a LuxeMediaButtonReceiver field: the media
 * session provider or the player type store.
 */
package ma.dravano.player;

public final class ReceiverInjector {
    public static void injectMediaSessionProvider(LuxeMediaButtonReceiver luxeMediaButtonReceiver, MediaSessionProvider mediaSessionProvider) {
        luxeMediaButtonReceiver.mediaSessionProvider = mediaSessionProvider;
    }

    public static void injectPlayerTypeStore(LuxeMediaButtonReceiver luxeMediaButtonReceiver, PlayerTypeStore typeStore) {
        luxeMediaButtonReceiver.playerTypeStore = typeStore;
    }
}
