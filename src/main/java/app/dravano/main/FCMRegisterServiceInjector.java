/*
 * Dagger Android injector for FCMRegisterService; the nested Builder creates it.
 */
package app.dravano.main;

import app.dravano.ma.data.fcm.FCMRegisterService;

public interface FCMRegisterServiceInjector extends dagger.android.AndroidInjector<FCMRegisterService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FCMRegisterService> { }
}
