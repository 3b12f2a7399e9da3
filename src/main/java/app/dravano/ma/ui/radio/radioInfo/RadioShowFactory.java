package app.dravano.ma.ui.radio.radioInfo;

import g.c.d_2;
import g.c.g_2;

import ma.dravano.model.RadioShow;

/**
 * Provider that builds the show each time it is requested, by reading the current activity's
 * intent.
 */
public final class RadioShowFactory implements d_2<RadioShow> {
    public static RadioShowFactory create(j.a.a<RadioInfoActivity> activityProvider) {
        return new RadioShowFactory(activityProvider);
    }

    public static RadioShow provideRadioShow(RadioInfoActivity radioInfoActivity) {
        RadioShow show = RadioShowModule.extractRadioShow(radioInfoActivity);
        // Rejects null because the binding is declared non-nullable.
        g_2.a(show, "Cannot return null from a non-@Nullable @Provides method");
        return show;
    }

    @Override
    public RadioShow get() {
        return provideRadioShow(activityProvider.get());
    }

    private final j.a.a<RadioInfoActivity> activityProvider;

    public RadioShowFactory(j.a.a<RadioInfoActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }
}
