/*
 * Dependencies are assigned after the RadioService object exists, one static method per field,
 * rather than through a constructor. The fields must therefore be visible within this package.
 * Nothing here fixes an order or checks for null, so the service must not use a field before its
 * injector has run.
 */
package ma.dravano.player;

import android.media.AudioManager;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import ma.dravano.player.analytics.AnalyticsManager;
import ma.dravano.player.shows.ShowRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the fields of an existing RadioService one at a time.
 */
public final class RadioServiceInjector {
    public static void injectAudioManager(RadioService instance, AudioManager audioManager) {
        instance.audioManager = audioManager;
    }

    /**
     * ExoPlayer's factory for HTTP data sources.
     */
    public static void injectDataSourceFactory(RadioService instance, HttpDataSource.Factory dataSourceFactory) {
        instance.dataSourceFactory = dataSourceFactory;
    }

    public static void injectAnalyticsTracker(RadioService instance, AnalyticsManager analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectMediaSessionHolder(RadioService instance, MediaSessionProvider mediaSessionHolder) {
        instance.mediaSessionHolder = mediaSessionHolder;
    }

    public static void injectShowRepository(RadioService instance, ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }

    public static void injectPlayerTypeStore(RadioService instance, PlayerTypeStore playerTypeStore) {
        instance.playerTypeStore = playerTypeStore;
    }

    /**
     * The controller given here is whatever the caller passes, so whether it is the same instance
     * other components use depends on the caller.
     */
    public static void injectRadioPlayerController(RadioService instance, RadioPlayerController radioPlayer) {
        instance.radioPlayer = radioPlayer;
    }

    public static void injectRadioPreferences(RadioService instance, RadioPreferences radioPreferences) {
        instance.radioPreferences = radioPreferences;
    }

    /**
     * The greenrobot EventBus instance the service will use.
     */
    public static void injectEventBus(RadioService instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
