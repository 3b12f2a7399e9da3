/*
 * Declares an enum whose only constant is CHANGED.
 */
package ma.dravano.player.advertisement;

public enum PlaylistChangeType {
    CHANGED,
}
