/*
 * Static setters, each writing one of the four package-private fields of LuxeWidgetProvider that
 * onReceive and onUpdate read after injection.
 */
package app.dravano.ma.widget;

import ma.dravano.player.PlaybackController;
import ma.dravano.player.PlayerTypeStore;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.shows.ShowRepository;

/**
 * Field injection for LuxeWidgetProvider.
 */
public final class WidgetInjector {
    /**
     * Read in onUpdate to choose between the radio view and the track view.
     */
    public static void injectPlayerTypeStore(LuxeWidgetProvider instance, PlayerTypeStore playerTypeStore) {
        instance.playerTypeStore = playerTypeStore;
    }

    public static void injectRadioPreferences(LuxeWidgetProvider instance, RadioPreferences radioPreferences) {
        instance.radioPreferences = radioPreferences;
    }

    /**
     * Supplies the current show that onUpdate draws for the radio.
     */
    public static void injectShowRepository(LuxeWidgetProvider instance, ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }

    public static void injectPlaybackController(LuxeWidgetProvider instance, PlaybackController playbackController) {
        instance.playbackController = playbackController;
    }
}
