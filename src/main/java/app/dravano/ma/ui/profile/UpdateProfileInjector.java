/*
 * Dagger member-injection helper that sets the activity's dispatching injector field.
 */
package app.dravano.ma.ui.profile;

import dagger.android.DispatchingAndroidInjector;

public final class UpdateProfileInjector {
    public static void injectAndroidInjector(
            UpdateProfileActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.injector = androidInjector;
    }
}
