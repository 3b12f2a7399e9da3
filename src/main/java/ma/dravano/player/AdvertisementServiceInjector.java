/*
 * Static setters that fill the package-visible dependency fields of an AdvertisementService
 * instance, one field per method. None of them checks for null or for an earlier value: the last
 * call wins. They have to run before the service uses the matching field, because the service
 * reads these fields directly.
 */
package ma.dravano.player;

import android.media.AudioManager;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

public final class AdvertisementServiceInjector {
    public static void setAudioManager(AdvertisementService instance, AudioManager audioManager) {
        instance.audioManager = audioManager;
    }

    public static void setDataSourceFactory(AdvertisementService instance, HttpDataSource.Factory dataSourceFactory) {
        instance.dataSourceFactory = dataSourceFactory;
    }

    public static void setAnalyticsTracker(AdvertisementService instance, AnalyticsManager analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * The target field is named mediaSessionHolder, not sessionHolder, so look for that name when
     * tracing where the session provider is used.
     */
    public static void setSessionHolder(AdvertisementService instance, MediaSessionProvider sessionHolder) {
        instance.mediaSessionHolder = sessionHolder;
    }

    /**
     * The value is stored in the field named trackPlayerManager and is typed as a
     * PlaybackController.
     */
    public static void setTrackPlayerManager(AdvertisementService instance, PlaybackController trackPlayerManager) {
        instance.trackPlayerManager = trackPlayerManager;
    }

    public static void setAdvertisementRepository(AdvertisementService instance, AdvertisementRepository advertisementRepository) {
        instance.advertisementRepository = advertisementRepository;
    }

    public static void setPlayerTypeStore(AdvertisementService instance, PlayerTypeStore playerTypeStore) {
        instance.playerTypeStore = playerTypeStore;
    }

    public static void setVideoPlayerManager(AdvertisementService instance, VideoPlaybackManager videoPlayerManager) {
        // Video playback goes through its own manager field, separate from the track controller
        // set above.
        instance.videoPlayerManager = videoPlayerManager;
    }

    /**
     * The field named advertisementPlayerManager receives an AdvertisementPlayerManager.
     */
    public static void setAdvertisementPlayerManager(AdvertisementService instance, AdvertisementPlayerManager advertisementPlayerManager) {
        instance.advertisementPlayerManager = advertisementPlayerManager;
    }

    public static void setLuxeServices(AdvertisementService instance, LuxeServices luxeServices) {
        instance.luxeServices = luxeServices;
    }

    public static void setEventBus(AdvertisementService instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
