/*
 * Singleton that builds LiveBroadcastFragment instances with the start-react flag stored in their
 * arguments.
 */
package app.dravano.media.ui.player.liveBroadcast;

import android.os.Bundle;

public final class LiveBroadcastFactory {
    public static final LiveBroadcastFactory instance;

    public final LiveBroadcastFragment newInstance(boolean startReact) {
        LiveBroadcastFragment fragment = new LiveBroadcastFragment();
        Bundle args = new Bundle();
        // The key must match the one LiveBroadcastArgs reads, or the fragment always sees false.
        args.putBoolean("extra_start_react", startReact);
        fragment.setArguments(args);
        return fragment;
    }

    private LiveBroadcastFactory() {
    }

    static {
        instance = new LiveBroadcastFactory();
    }
}
