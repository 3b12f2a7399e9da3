/*
 * Supplies the image URL for the sharing screen by reading it from the SharingActivity launch
 * intent; get() asks the provider for the activity on each call and hands it to provideImageUrl.
 */
package app.dravano.ma.ui.sharing;

public final class ImageUrlFactory implements dagger.internal.Factory<String> {

    private final javax.inject.Provider<SharingActivity> activityProvider;

    public ImageUrlFactory(javax.inject.Provider<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ImageUrlFactory create(javax.inject.Provider<SharingActivity> activityProvider) {
        return new ImageUrlFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideImageUrl(activityProvider.get());
    }

    /**
     * There is no null check, so a missing image extra comes through as null.
     */
    public static String provideImageUrl(SharingActivity activity) {
        return SharingIntentExtras.getImageUrl(activity);
    }
}
