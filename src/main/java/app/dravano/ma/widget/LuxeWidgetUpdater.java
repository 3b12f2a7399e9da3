package app.dravano.ma.widget;

import android.content.Context;

import ma.dravano.player.PlayerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the home-screen widget in step with the players: the track, radio and advertisement
 * services post a PlayerEvent on every change, and each one makes the widget redraw.
 */
public final class LuxeWidgetUpdater {
    private final Context context;
    private final EventBus eventBus;

    public LuxeWidgetUpdater(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    /**
     * Starts listening for player changes and draws the widget once; a second call changes nothing.
     */
    public void start() {
        // The guard keeps a second call from registering twice, which EventBus does not allow.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        LuxeWidgetProvider.update(context);
    }

    /**
     * Runs on the thread that posts the event, and only sends a broadcast.
     */
    @Subscribe
    public void onPlayerEvent(PlayerEvent event) {
        LuxeWidgetProvider.update(context);
    }
}
