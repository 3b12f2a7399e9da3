/*
 * Dagger Android injector for TrackDownloadService; its nested Builder is the creating factory.
 */
package app.dravano.main;

import ma.dravano.player.local.TrackDownloadService;

public interface TrackDownloadServiceInjector extends dagger.android.AndroidInjector<TrackDownloadService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<TrackDownloadService> { }
}
