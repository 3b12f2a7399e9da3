/*
 * Dagger Android injector for LiveBroadcastFragment; its nested Factory builds an injector from
 * the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.media.ui.player.liveBroadcast.LiveBroadcastFragment;

public interface LiveBroadcastSubcomponent extends dagger.android.AndroidInjector<LiveBroadcastFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<LiveBroadcastFragment> {
    }
}
