package app.dravano.ma.ui.whatsNew;

import java.util.List;

import app.dravano.prefs.WhatsNewPrefs;
import ma.dravano.model.WhatsNewItem;

/**
 * The what's-new dialog: shows the new version's items page by page; closing it turns the dialog
 * off, so the same items are not shown again.
 */
public class WhatsNewPresenter {

    public interface WhatsNewView {
        void showFeatures(List<WhatsNewItem> features);

        void goToPage(int position);

        void updateNextButton(int position);

        void closeDialog();
    }

    private final List<WhatsNewItem> features;
    private final WhatsNewPrefs whatsNewPrefs;
    private WhatsNewView view;
    /**
     * Kept across detach, so a reattached view returns to the page it showed.
     */
    private int currentPage;

    public WhatsNewPresenter(List<WhatsNewItem> features, WhatsNewPrefs whatsNewPrefs) {
        this.features = features;
        this.whatsNewPrefs = whatsNewPrefs;
    }

    public void attachView(WhatsNewView view) {
        this.view = view;
        // With nothing to show, the dialog still turns itself off.
        if (features == null || features.isEmpty()) {
            close();
            return;
        }
        view.showFeatures(features);
        view.goToPage(currentPage);
        view.updateNextButton(currentPage);
    }

    public void detachView() {
        view = null;
    }

    /** Next page while there is one; on the last page the dialog closes. */
    public void onNextClicked(boolean hasNext, int nextPosition) {
        if (view == null) {
            return;
        }
        if (hasNext) {
            view.goToPage(nextPosition);
        } else {
            close();
        }
    }

    public void onPageChanged(int position) {
        // A repeat of the current page redraws nothing.
        if (position == currentPage) {
            return;
        }
        currentPage = position;
        if (view != null) {
            view.updateNextButton(position);
        }
    }

    private void close() {
        // Saved even when no view is attached, so the dialog stays off.
        whatsNewPrefs.setShouldShowWhatsNewDialog(false);
        if (view != null) {
            view.closeDialog();
        }
    }
}
