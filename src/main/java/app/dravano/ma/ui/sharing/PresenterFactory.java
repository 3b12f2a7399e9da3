/*
 * Builds a SharingPresenter from a title, subtitle, image URL and share link; get() passes null
 * for all four values.
 */
package app.dravano.ma.ui.sharing;

public final class PresenterFactory implements dagger.internal.Factory<SharingPresenter> {

    @Override
    public SharingPresenter get() {
        return providePresenter(null, null, null, null);
    }

    public static SharingPresenter providePresenter(String title, String subtitle, String imageUrl, String shareLink) {
        return new SharingPresenter(title, subtitle, imageUrl, shareLink);
    }
}
