package app.dravano.ma.ui.sharing;

/**
 * Provides the image URL from the activity intent, where it may be null.
 */
public final class ImageUrlFactory implements g.c.d_2<String> {

    private final j.a.a<SharingActivity> activityProvider;

    public ImageUrlFactory(j.a.a<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ImageUrlFactory create(j.a.a<SharingActivity> activityProvider) {
        return new ImageUrlFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideImageUrl(activityProvider.get());
    }

    public static String provideImageUrl(SharingActivity activity) {
        return SharingIntentExtras.getImageUrl(activity);
    }
}
