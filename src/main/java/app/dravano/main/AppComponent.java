package app.dravano.main;

import android.app.Application;

import dagger.android.AndroidInjector;

/**
 * The app component as DravaNoApplication uses it: built from the application, it injects the
 * application (and, through the application, its activities, services and receivers).
 */
public interface AppComponent extends AndroidInjector<DravaNoApplication> {

    /**
     * Injects the application's own fields.
     */
    @Override
    void inject(DravaNoApplication application);

    /**
     * Set the application first. build() then returns the component for it.
     */
    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
