package app.dravano.ma.ui.podcast.showInfo;

import com.google.firebase.analytics.FirebaseAnalytics;

import i.b.t.b;

import ma.dravano.model.RadioShow;
import ma.dravano.rest.ApiService;
import ma.dravano.rest.NetworkErrorTransformer;

public class ShowInfoPresenter {
    private final RadioShow show;
    private final ApiService api;
    private final i.b.t.a disposables = new i.b.t.a();
    private final FirebaseAnalytics analytics;
    private ShowInfoView view;
    /**
     * Holds the single share-link request, so repeated taps replace the pending one.
     */
    private b disposable;

    public ShowInfoPresenter(RadioShow show, ApiService api, FirebaseAnalytics analytics) {
        this.show = show;
        this.api = api;
        this.analytics = analytics;
    }


    public void detach() {
        if (disposable != null) {
            // Cancels any pending share request so its callback never reaches a detached view.
            disposable.g();
        }
        disposables.a();
        this.view = null;
    }

    public void attach(ShowInfoView view) {
        this.view = view;
        view.showShow(show);
    }

    void dismiss() {
        view.close();
    }


    public void share() {
        // Cancels an earlier request still in flight, so only the latest tap opens the sharing
        // screen.
        if (disposable != null) {
            disposable.g();
        }

        // The 1 is passed as the link kind, along with the show id.
        disposable = api.generateShareLink(1, show.getId())
                .a(NetworkErrorTransformer.getDefaultTransformer())
                .b(link -> {
                    analytics.a("share_podcastShow_from_info",null );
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
