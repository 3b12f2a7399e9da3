/*
 * Callback that receives the new player type after PlayerTypeStore changes it.
 */
package ma.dravano.player;

public interface PlayerSwitchListener {
    void onPlayerSwitched(int type);
}
