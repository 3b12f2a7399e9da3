/*
 * Dagger Android injector for TrackPlayerService; its nested Builder is the factory that creates
 * it.
 */
package app.dravano.main;

import ma.dravano.player.TrackPlayerService;

public interface TrackPlayerServiceInjector extends dagger.android.AndroidInjector<TrackPlayerService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<TrackPlayerService> { }
}
