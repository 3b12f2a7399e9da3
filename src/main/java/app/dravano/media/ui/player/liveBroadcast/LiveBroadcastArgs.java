/*
 * Reads the start-react flag from a LiveBroadcastFragment's arguments bundle; LiveBroadcastFactory
 * writes it under the same key.
 */
package app.dravano.media.ui.player.liveBroadcast;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class LiveBroadcastArgs {
    public static final boolean isStartReact(LiveBroadcastFragment liveBroadcastFragment) {
        Intrinsics.checkParameterIsNotNull(liveBroadcastFragment, "liveBroadcastFragment");
        Bundle args = liveBroadcastFragment.getArguments();
        // No bundle, or a bundle without the key, yields false.
        return args != null ? args.getBoolean("extra_start_react", false) : false;
    }

    private LiveBroadcastArgs() {
    }

    static {
        new LiveBroadcastArgs();
    }
}
