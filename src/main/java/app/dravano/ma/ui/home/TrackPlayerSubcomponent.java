/*
 * Dagger Android injector for TrackPlayerFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.player.track.TrackPlayerFragment;

public interface TrackPlayerSubcomponent extends dagger.android.AndroidInjector<TrackPlayerFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<TrackPlayerFragment> {
    }
}
