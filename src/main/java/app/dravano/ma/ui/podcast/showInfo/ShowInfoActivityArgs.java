/*
 * Unwraps the parcelled show that the launching intent carries under the "show" extra.
 */
package app.dravano.ma.ui.podcast.showInfo;

import ma.dravano.model.RadioShow;

import org.parceler.Parcels;

public abstract class ShowInfoActivityArgs {
    static RadioShow getShow(ShowInfoActivity activity) {
        return (RadioShow) Parcels.unwrap(activity.getIntent().getParcelableExtra("show"));
    }
}
