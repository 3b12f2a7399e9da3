/*
 * Supplies the share link for the sharing screen from the SharingActivity launch intent, resolving
 * the activity through the provider on each get() call and rejecting a missing value.
 */
package app.dravano.ma.ui.sharing;

public final class ShareLinkFactory implements dagger.internal.Factory<String> {

    private final javax.inject.Provider<SharingActivity> activityProvider;

    public ShareLinkFactory(javax.inject.Provider<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ShareLinkFactory create(javax.inject.Provider<SharingActivity> activityProvider) {
        return new ShareLinkFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideShareLink(activityProvider.get());
    }

    public static String provideShareLink(SharingActivity activity) {
        String shareLink = SharingIntentExtras.getShareLink(activity);
        // Throws a NullPointerException with this message when the intent has no share-link extra,
        // so nothing can be built with a null link.
        dagger.internal.Preconditions.checkNotNull(shareLink, "Cannot return null from a non-@Nullable @Provides method");
        return shareLink;
    }
}
