/*
 * Declares a single-method callback, tick, with no arguments or result.
 */
package ma.dravano.player;

public interface Ticker {
    void tick();
}
