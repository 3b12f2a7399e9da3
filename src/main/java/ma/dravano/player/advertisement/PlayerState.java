package ma.dravano.player.advertisement;

/**
 * The states the web player page reports through PlayerBridge.
 */
final class PlayerState {
    /**
     * Holds no state; it only maps names to the numbers in the page's reports.
     */
    private PlayerState() {
    }

    public static int initialized() {
        return 0;
    }

    public static int ready() {
        return 1;
    }

    public static int playing() {
        return 2;
    }

    public static int paused() {
        return 3;
    }

    public static int ended() {
        return 4;
    }
}
