package ma.dravano.player.advertisement;

import ma.dravano.model.advertisement.Advertisement;

/**
 * Controls playback of one advertisement at a time.
 */
public interface AdvertisementPlaybackController {
    boolean isPaused();

    boolean isPlaying();

    void pause();

    void play(Advertisement advertisement);

    void release();

    void resume();

    void stop();
}
