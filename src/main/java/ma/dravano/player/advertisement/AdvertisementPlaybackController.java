/*
 * Control surface for playing an Advertisement: starting it, pausing, playing, replaying, querying
 * its state and releasing resources.
 */
package ma.dravano.player.advertisement;

import ma.dravano.model.advertisement.Advertisement;

public interface AdvertisementPlaybackController {
    boolean isPaused();

    boolean isPlaying();

    void pause();

    void startAdvertisement(Advertisement advertisement);

    void release();

    void play();

    void replay();
}
