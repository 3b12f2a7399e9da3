package app.dravano.main;

import app.dravano.ma.data.fcm.LuxeFCMService;

/**
 * Injector for LuxeFCMService, built through its nested Builder.
 */
public interface LuxeFCMServiceInjector extends g.b.b<LuxeFCMService> {
    public interface Builder extends g.b.b.a<LuxeFCMService> { }
}
