/*
 * Each static method writes one dependency into a field of the given TrackPlayerService, with no
 * checks and no return value. The methods do not depend on each other, so they can run in any
 * order, and a field keeps its previous value until its setter runs.
 */
package ma.dravano.player;

import android.media.AudioManager;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.DataSource;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.advertisement.AdvertisementRepository;
import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.effects.AudioFilterEffects;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;

/**
 * Assigns dependencies straight into TrackPlayerService fields.
 */
public final class ServiceFieldInjector {
    public static void setAudioManager(TrackPlayerService instance, AudioManager audioManager) {
        instance.audioManager = audioManager;
    }

    public static void setDownloadCache(TrackPlayerService instance, Cache downloadCache) {
        instance.downloadCache = downloadCache;
    }

    public static void setDataSourceFactory(TrackPlayerService instance, DataSource.Factory factory) {
        instance.dataSourceFactory = factory;
    }

    public static void setAuthManager(TrackPlayerService instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void setAnalytics(TrackPlayerService instance, AnalyticsManager analyticsManager) {
        // The manager goes into the field analyticsReporter.
        instance.analyticsReporter = analyticsManager;
    }

    public static void setMediaSessionProvider(TrackPlayerService instance, MediaSessionProvider mediaSessionProvider) {
        instance.mediaSessionProvider = mediaSessionProvider;
    }

    public static void setPlaybackController(TrackPlayerService instance, PlaybackController playbackController) {
        // A controller obtained from PlaybackControllerFactory has its stored state restored
        // already.
        instance.playbackController = playbackController;
    }

    public static void setPreferences(TrackPlayerService instance, PlayerPreferences playerPreferences) {
        // Goes into the field playerPreferences.
        instance.playerPreferences = playerPreferences;
    }

    public static void setPlayerTypeStore(TrackPlayerService instance, PlayerTypeStore playerTypeStore) {
        instance.playerTypeStore = playerTypeStore;
    }

    public static void setLocalStore(TrackPlayerService instance, OfflineManager offlineManager) {
        // The offline manager goes into the field offlineManager.
        instance.offlineManager = offlineManager;
    }

    /**
     * The repository is stored in the service field named advertisementRepository.
     */
    public static void setAdProvider(TrackPlayerService instance, AdvertisementRepository advertisementRepository) {
        instance.advertisementRepository = advertisementRepository;
    }

    /**
     * The effects object is stored in the service field named audioFilterEffects.
     */
    public static void setAudioFilterEffects(TrackPlayerService instance, AudioFilterEffects audioFilterEffects) {
        instance.audioFilterEffects = audioFilterEffects;
    }

    public static void setTrackApi(TrackPlayerService instance, LuxeServices trackApi) {
        // The LuxeServices instance goes into the field trackApi.
        instance.trackApi = trackApi;
    }

    public static void setEventBus(TrackPlayerService instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
