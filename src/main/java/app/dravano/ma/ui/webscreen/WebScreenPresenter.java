/*
 * Holds the URL and title for one web screen and pushes them to the view once, on the first
 * attachView call.
 */
package app.dravano.ma.ui.webscreen;

public class WebScreenPresenter {

    private final String url;

    private final String toolbarTitle;

    /**
     * Set on the first attach and never cleared, since detachView leaves it unchanged.
     */
    private boolean attached;

    public WebScreenPresenter(String webUrl, String toolbarTitle) {
        this.url = webUrl;
        this.toolbarTitle = toolbarTitle;
    }

    public void detachView() {
    }

    public void attachView(WebScreenView screen) {
        // the page is shown only on the first attach
        if (!attached) {
            attached = true;
            screen.showPage(url, toolbarTitle);
        }
    }

    public interface WebScreenView {
        void showPage(String webUrl, String toolbarTitle);
    }
}
