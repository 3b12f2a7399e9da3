/*
 * Supplies the subtitle for the sharing screen from the SharingActivity launch intent, resolving
 * the activity through the provider on each get() call.
 */
package app.dravano.ma.ui.sharing;

public final class SubtitleFactory implements dagger.internal.Factory<String> {

    private final javax.inject.Provider<SharingActivity> activityProvider;

    public SubtitleFactory(javax.inject.Provider<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static SubtitleFactory create(javax.inject.Provider<SharingActivity> activityProvider) {
        return new SubtitleFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideSubtitle(activityProvider.get());
    }

    /**
     * There is no null check, so a missing subtitle flows through as null and the fragment hides
     * the subtitle line.
     */
    public static String provideSubtitle(SharingActivity activity) {
        return SharingIntentExtras.getSubtitle(activity);
    }
}
