/*
 * Dagger Android injector for LuxeFCMService, with its creating factory.
 */
package app.dravano.main;

import app.dravano.ma.data.fcm.LuxeFCMService;

public interface LuxeFCMServiceInjector extends dagger.android.AndroidInjector<LuxeFCMService> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<LuxeFCMService> { }
}
