package app.dravano.ma.ui.sharing;

/**
 * Provides the subtitle from the activity intent. Null is allowed here and hides the subtitle
 * view.
 */
public final class SubtitleFactory implements g.c.d_2<String> {

    private final j.a.a<SharingActivity> activityProvider;

    public SubtitleFactory(j.a.a<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static SubtitleFactory create(j.a.a<SharingActivity> activityProvider) {
        return new SubtitleFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideSubtitle(activityProvider.get());
    }

    public static String provideSubtitle(SharingActivity activity) {
        return SharingIntentExtras.getSubtitle(activity);
    }
}
