/*
 * Sets the activity's injector field; it must run before androidInjector is called, which
 * otherwise throws.
 */
package app.dravano.ma.ui.debugsetting;

import dagger.android.DispatchingAndroidInjector;

public final class ServerSettingActivityInjector {
    public static void injectInjector(ServerSettingActivity activity, DispatchingAndroidInjector<Object> injector) {
        activity.injector = injector;
    }
}
