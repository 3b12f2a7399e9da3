package app.dravano.ma.ui.profile;

import g.b.g_2;

/**
 * Sets the injector field on UpdateProfileActivity.
 */
public final class UpdateProfileInjector {
    public static void injectAndroidInjector(
            UpdateProfileActivity instance, g_2<Object> androidInjector) {
        instance.injector = androidInjector;
    }
}
