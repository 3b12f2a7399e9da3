package app.dravano.ma.ui.sharing;

/**
 * Provides the title from the activity intent.
 */
public final class TitleFactory implements g.c.d_2<String> {

    private final j.a.a<SharingActivity> activityProvider;

    public TitleFactory(j.a.a<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static TitleFactory create(j.a.a<SharingActivity> activityProvider) {
        return new TitleFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideTitle(activityProvider.get());
    }

    public static String provideTitle(SharingActivity activity) {
        String title = SharingIntentExtras.getTitle(activity);
        // The title is required, so a missing title extra fails at injection time.
        g.c.g_2.a(title, "Cannot return null from a non-@Nullable @Provides method");
        return title;
    }
}
