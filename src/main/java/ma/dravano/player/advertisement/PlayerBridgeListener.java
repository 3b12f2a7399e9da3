package ma.dravano.player.advertisement;

/**
 * Callbacks for player state, buffering, played seconds and errors.
 */
public interface PlayerBridgeListener {
    void onError();

    void onBufferingChanged(boolean buffering);

    void onDurationChanged(int duration);

    void onStateChanged(int state);
}
