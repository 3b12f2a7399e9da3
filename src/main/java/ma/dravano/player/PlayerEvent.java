/*
 * Event type with a single constant, Changed.
 */
package ma.dravano.player;

public enum PlayerEvent {Changed}
