package app.dravano.ma.ui.radio.radioInfo;

import k.t.c.i_2;

import ma.dravano.model.RadioShow;

public final class RadioInfoPresenter {

    private final RadioShow radioShow;
    private RadioInfoView view;

    public RadioInfoPresenter(RadioShow radioShow) {
        i_2.b(radioShow, "radioShow");
        this.radioShow = radioShow;
    }

    /**
     * After detaching, back and share clicks are ignored because both check for a null view.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * The view is stored before showRadio so the view can call back during rendering.
     */
    public void attachView(RadioInfoView view) {
        i_2.b(view, "view");
        this.view = view;
        RadioInfoView current = this.view;
        if (current != null) {
            current.showRadio(this.radioShow);
        } else {
            i_2.a();
            throw null;
        }
    }

    public final void onBackClick() {
        RadioInfoPresenter.RadioInfoView current = this.view;
        if (current != null) {
            current.close();
        }

    }

    public final void onShareClick() {
        RadioInfoPresenter.RadioInfoView current = this.view;
        if (current != null) {
            current.shareRadio();
        }

    }

    public interface RadioInfoView {
        void close();

        void shareRadio();

        void showRadio(RadioShow show);
    }
}
