/*
 * Creates a new TabClickCounter on every get() around whatever SharedPreferences the injected
 * provider returns at that moment.
 */
package app.dravano.ma.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TabClickCounterFactory implements Factory<TabClickCounter> {

    private final Provider<SharedPreferences> preferencesProvider;

    public TabClickCounterFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * No counter is kept, so two calls give two objects; they see the same counts whenever the
     * provider returns the same preferences.
     */
    @Override
    public TabClickCounter get() {
        return new TabClickCounter(preferencesProvider.get());
    }

    public static TabClickCounterFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new TabClickCounterFactory(preferencesProvider);
    }


}
