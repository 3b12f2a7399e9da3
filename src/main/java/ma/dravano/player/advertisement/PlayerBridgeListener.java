package ma.dravano.player.advertisement;

/**
 * Callbacks for player state, including track index and progress changes.
 */
public interface PlayerBridgeListener {
    void onPlaybackStopped();

    void onPlayingChanged(boolean playing);

    void onProgressChanged(int progress);

    void onTrackChanged(int trackIndex);
}
