/*
 * Reads the four sharing values from the SharingActivity launch intent by fixed keys; the
 * package's providers call these package-private getters.
 */
package app.dravano.ma.ui.sharing;

public abstract class SharingIntentExtras {

    private static final String E_TITLE = "title";
    private static final String E_SUBTITLE = "subtitle";
    private static final String E_IMAGE_URL = "imageUrl";
    private static final String E_SHARE_LINK = "shareLink";

    static String getImageUrl(SharingActivity activity) {
        return activity.getIntent().getStringExtra(E_IMAGE_URL);
    }

    static String getShareLink(SharingActivity activity) {
        return activity.getIntent().getStringExtra(E_SHARE_LINK);
    }

    static String getSubtitle(SharingActivity activity) {
        // Goes through the extras bundle with a null default rather than getStringExtra; like the
        // others, it yields null when the key is missing.
        return activity.getIntent().getExtras().getString(E_SUBTITLE, null);
    }

    static String getTitle(SharingActivity activity) {
        return activity.getIntent().getStringExtra(E_TITLE);
    }
}
