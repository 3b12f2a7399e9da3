/*
 * Presenter holding one RadioShow fixed at construction. Attaching a view immediately shows that
 * show; the back and share clicks reach the view only while one is attached, so clicks after
 * detachView do nothing.
 */
package app.dravano.ma.ui.radio.radioInfo;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.RadioShow;

public final class RadioInfoPresenter {

    private final RadioShow radioShow;
    private RadioInfoView view;

    public RadioInfoPresenter(RadioShow radioShow) {
        Intrinsics.checkParameterIsNotNull(radioShow, "radioShow");
        this.radioShow = radioShow;
    }

    public void detachView() {
        this.view = null;
    }

    public void attachView(RadioInfoView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        // Re-reads the field just set, so the throw branch is not reached after the non-null check
        // above.
        RadioInfoView current = this.view;
        if (current != null) {
            current.showRadio(this.radioShow);
        } else {
            Intrinsics.throwNpe();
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
