package app.dravano.main;

import ma.dravano.player.local.TrackDownloadService;

/**
 * Injector for TrackDownloadService, built through its nested Builder.
 */
public interface TrackDownloadServiceInjector extends g.b.b<TrackDownloadService> {
    public interface Builder extends g.b.b.a<TrackDownloadService> { }
}
