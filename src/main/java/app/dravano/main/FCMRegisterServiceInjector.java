package app.dravano.main;

import app.dravano.ma.data.fcm.FCMRegisterService;

/**
 * Injector for FCMRegisterService, built through its nested Builder.
 */
public interface FCMRegisterServiceInjector extends g.b.b<FCMRegisterService> {
    public interface Builder extends g.b.b.a<FCMRegisterService> { }
}
