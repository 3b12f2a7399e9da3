/*
 * Stateless singleton factory; every get() call builds a separate PlayerBridge with its own
 * listeners and flags.
 */
package app.dravano.media.ui.player.liveBroadcast;

import dagger.internal.Factory;

public final class PlayerBridgeProvider implements Factory<PlayerBridge> {
    private static final PlayerBridgeProvider instance = new PlayerBridgeProvider();

    public static PlayerBridgeProvider getInstance() {
        return instance;
    }

    @Override
    public PlayerBridge get() {
        return new PlayerBridge();
    }
}
