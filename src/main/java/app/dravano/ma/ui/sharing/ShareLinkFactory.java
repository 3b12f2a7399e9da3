package app.dravano.ma.ui.sharing;

/**
 * Provides the share link from the activity intent.
 */
public final class ShareLinkFactory implements g.c.d_2<String> {

    private final j.a.a<SharingActivity> activityProvider;

    public ShareLinkFactory(j.a.a<SharingActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ShareLinkFactory create(j.a.a<SharingActivity> activityProvider) {
        return new ShareLinkFactory(activityProvider);
    }

    @Override
    public String get() {
        return provideShareLink(activityProvider.get());
    }

    public static String provideShareLink(SharingActivity activity) {
        String shareLink = SharingIntentExtras.getShareLink(activity);
        // Fails fast when the share link extra is missing, instead of handing null to the
        // presenter.
        g.c.g_2.a(shareLink, "Cannot return null from a non-@Nullable @Provides method");
        return shareLink;
    }
}
