package app.dravano.ma.ui.home;

import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFragment;

/**
 * Typed to LiveBroadcastFragment; the nested Factory uses the same fragment type.
 */
public interface LiveBroadcastSubcomponent extends g.b.b<LiveBroadcastFragment> {
    interface Factory extends g.b.b.a<LiveBroadcastFragment> {
    }
}
