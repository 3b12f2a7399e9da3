/*
 * Supplies the title for the sharing screen from the SharingActivity launch intent, resolving the
 * activity through the provider on each get() call and rejecting a missing title.
 */
package app.dravano.ma.ui.sharing;

public final class TitleFactory implements dagger.internal.Factory<String> {

    private final javax.inject.Provider<SharingActivity> activityProvider;

    public TitleFactory(javax.inject.Provider<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static TitleFactory create(javax.inject.Provider<SharingActivity> activityProvider) {
        return new TitleFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideTitle(activityProvider.get());
    }

    public static String provideTitle(SharingActivity activity) {
        String title = SharingIntentExtras.getTitle(activity);
        // Throws a NullPointerException with this message when the title extra is absent, so the
        // presenter is never given a null title by this path.
        dagger.internal.Preconditions.checkNotNull(title, "Cannot return null from a non-@Nullable @Provides method");
        return title;
    }
}
