package ma.dravano.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;

import dagger.android.DaggerBroadcastReceiver;

import java.util.List;

/**
 * Receives the media-button broadcasts of the shared session and the notification actions, and
 * hands each to the receivers the running player services registered. With no service running,
 * it starts the service of the current player type (1 radio, otherwise tracks) with the intent.
 */
public class LuxeMediaButtonReceiver extends DaggerBroadcastReceiver {
    MediaSessionProvider mediaSessionProvider;
    PlayerTypeStore playerTypeStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive performs the Dagger injection, so the fields are set only after it.
        super.onReceive(context, intent);
        List<BroadcastReceiver> receivers = mediaSessionProvider.getReceivers();
        if (!receivers.isEmpty()) {
            for (BroadcastReceiver receiver : receivers) {
                // Each receiver gets its own copy, so one that sets a component does not redirect
                // the next.
                receiver.onReceive(context, new Intent(intent));
            }
        } else {
            Class<?> service = playerTypeStore.getCurrentPlayer() == 1 ? RadioService.class : TrackPlayerService.class;
            // Only the copy is redirected to the service; the broadcast intent stays unchanged.
            AppUtils.startServiceSafely(context, new Intent(intent).setComponent(new ComponentName(context, service)));
        }
    }
}
