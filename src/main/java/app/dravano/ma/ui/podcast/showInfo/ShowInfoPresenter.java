/*
 * Feeds a fixed show to the info view on attach. On share, it requests a share link from the API,
 * then logs the share and passes the link to the view, or passes the error message if the request
 * fails. Only one link request is kept. Starting a new one or detaching disposes the previous one,
 * so its result is not delivered afterwards.
 */
package app.dravano.ma.ui.podcast.showInfo;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ma.dravano.model.RadioShow;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

public class ShowInfoPresenter {
    private final RadioShow show;
    private final LuxeServices api;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FirebaseAnalytics analytics;
    private ShowInfoView view;
    private Disposable disposable;

    public ShowInfoPresenter(RadioShow show, LuxeServices api, FirebaseAnalytics analytics) {
        this.show = show;
        this.api = api;
        this.analytics = analytics;
    }


    public void detach() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposables.clear();
        this.view = null;
    }

    public void attach(ShowInfoView view) {
        this.view = view;
        view.showShow(show);
    }

    /**
     * Requires an attached view.
     */
    void dismiss() {
        view.close();
    }


    public void share() {
        if (disposable != null) {
            disposable.dispose();
        }

        // Repeated taps replace the earlier request instead of running two at once.
        disposable = api.generateShareLink(1, show.getId())
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe(link -> {
                    analytics.logEvent("share_podcastShow_from_info",null );
                    view.shareShow(link, show);
                }, throwable -> {
                    view.showError(throwable.getLocalizedMessage());
                });
    }

    interface ShowInfoView {
        void close();

        void showError(String message);

        void shareShow(String link, RadioShow show);

        void showShow(RadioShow parcelable);
    }

}
