package ma.dravano.player.advertisement;

/**
 * Posted on the event bus when the advertisement info changes, so screens showing ads set them again.
 */
public enum AdvertisementEvent {
    /**
     * The only value. Subscribers learn only that the info changed.
     */
    CHANGED,
}
