package app.dravano.ma.ui.podcast.showInfo;

import ma.dravano.model.RadioShow;

import p.a.g_2;

public abstract class ShowInfoActivityArgs {
    /**
     * Reads the "show" parcelable from the launching intent.
     */
    static RadioShow getShow(ShowInfoActivity activity) {
        return (RadioShow) g_2.a(activity.getIntent().getParcelableExtra("show"));
    }
}
