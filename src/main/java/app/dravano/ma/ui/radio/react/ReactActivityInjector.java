/*
 * Assigns the dispatching injector to a ReactActivity's public field, so that field is filled
 * without a constructor argument.
 */
package app.dravano.ma.ui.radio.react;

import dagger.android.DispatchingAndroidInjector;

public final class ReactActivityInjector {

    public static void injectActivity(ReactActivity activity, DispatchingAndroidInjector<Object> injector) {
        activity.injector = injector;
    }

}
