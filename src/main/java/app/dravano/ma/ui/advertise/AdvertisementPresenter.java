/*
 * Presenter for the ad screen: it records one impression for the ad the first time a view
 * attaches. It passes the ad's call-to-action text to the view for init, update and reset. The
 * view is held only between attach and detach, so updateCta and resetCta do nothing while
 * detached. The close action is handed to the Navigator.
 */
package app.dravano.ma.ui.advertise;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.player.analytics.AnalyticsManager;

public final class AdvertisementPresenter {

    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final Advertisement advertisement;
    private final Navigator navigator;
    private final AnalyticsManager analyticsManager;

    /**
     * detach does not reset this, so reattaching the same presenter never tracks a second
     * impression.
     */
    private boolean impressionTracked;

    private View view;

    public AdvertisementPresenter(final Advertisement advertisement, final AnalyticsManager analyticsManager,
                           final Navigator navigator) {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.advertisement = advertisement;
        this.analyticsManager = analyticsManager;
        this.navigator = navigator;
    }

    private void trackImpression() {
        analyticsManager.addAdvertisementEvent(advertisement.getId(), 1);
    }

    public final void updateCta() {
        View view = this.view;
        if (view != null) {
            view.updateCtaLabel(advertisement.getCta_value());
        }
    }

    public void attach(final View view) {
        this.view = view;

        // The label is set up only on this first attach; later attaches just store the view.
        if (!impressionTracked) {
            impressionTracked = true;
            trackImpression();
            View view2 = this.view;
            if (view2 != null) {
                view2.initCtaLabel(advertisement.getCta_value());
            }
        }
    }

    public void detach() {
        disposables.clear();
        this.view = null;
    }

    public final void onCloseClicked() {
        navigator.closeAdSwipe();
    }

    public final void resetCta() {
        View view = this.view;
        if (view != null) {
            view.showCtaLabel(advertisement.getCta_value());
        }
    }


    public interface Navigator {
        void closeAdSwipe();
    }

    public interface View {
        void updateCtaLabel(String str);

        void initCtaLabel(String str);

        void showCtaLabel(String str);
    }

}
