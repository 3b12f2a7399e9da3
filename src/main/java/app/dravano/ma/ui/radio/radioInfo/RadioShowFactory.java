/*
 * Dagger factory supplying the RadioShow for the info screen. get takes the current activity from
 * the provider and extracts the show from its intent through RadioShowModule.
 */
package app.dravano.ma.ui.radio.radioInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ma.dravano.model.RadioShow;

public final class RadioShowFactory implements Factory<RadioShow> {
    public static RadioShowFactory create(javax.inject.Provider<RadioInfoActivity> activityProvider) {
        return new RadioShowFactory(activityProvider);
    }

    public static RadioShow provideRadioShow(RadioInfoActivity radioInfoActivity) {
        RadioShow show = RadioShowModule.extractRadioShow(radioInfoActivity);
        // Throws a NullPointerException with this message if extraction returned null.
        Preconditions.checkNotNull(show, "Cannot return null from a non-@Nullable @Provides method");
        return show;
    }

    @Override
    public RadioShow get() {
        return provideRadioShow(activityProvider.get());
    }

    private final javax.inject.Provider<RadioInfoActivity> activityProvider;

    public RadioShowFactory(javax.inject.Provider<RadioInfoActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }
}
