/*
 * Keeps the four sharing values fixed at construction and maps each click to the view method that
 * receives the share link. attachView stores the view and immediately shows title, subtitle and
 * image; detach closes the screen and then drops the view. The click methods use the view without
 * a null check, so they may only run between attachView and detach.
 */
package app.dravano.ma.ui.sharing;

public class SharingPresenter {

    private String title;
    private String subtitle;
    private String imageUrl;
    private String shareLink;
    private SharingView view;

    SharingPresenter(String title, String subtitle, String imageUrl, String shareLink) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.shareLink = shareLink;
    }

    public void detach() {
        // Closes the screen before clearing the reference, because afterwards the view is no
        // longer reachable.
        view.closeScreen();
        view = null;
    }

    public void attachView(SharingView view) {
        this.view = view;
        view.showDetails(title, subtitle, imageUrl);
    }

    void onBackClick() {
        view.closeScreen();
    }

    void onMessengerClick() {
        view.shareToMessenger(shareLink);
    }

    void onCopyLinkClick() {
        view.copyLink(shareLink);
    }

    void onFacebookClick() {
        view.shareToFacebook(shareLink);
    }

    void onInstagramClick() {
        view.shareToInstagram(shareLink);
    }

    void onMoreClick() {
        view.shareToMore(shareLink);
    }

    void onWhatsAppClick() {
        view.shareToWhatsApp(shareLink);
    }

    public interface SharingView {

        void closeScreen();

        void showDetails(String title, String subtitle, String imageUrl);

        void shareToMore(String shareLink);

        void copyLink(String shareLink);

        void shareToFacebook(String shareLink);

        void shareToMessenger(String shareLink);

        void shareToWhatsApp(String shareLink);

        void shareToInstagram(String shareLink);
    }
}
