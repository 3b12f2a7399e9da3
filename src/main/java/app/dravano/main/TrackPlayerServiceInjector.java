package app.dravano.main;

import ma.dravano.player.TrackPlayerService;

/**
 * Injector for TrackPlayerService, built through its nested Builder.
 */
public interface TrackPlayerServiceInjector extends g.b.b<TrackPlayerService> {
    public interface Builder extends g.b.b.a<TrackPlayerService> { }
}
