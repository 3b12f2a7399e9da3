/*
 * Dagger Android injector for CoverTracksDetailFragment; its nested Factory builds an injector
 * from the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;

public interface CoverTracksDetailSubcomponent extends dagger.android.AndroidInjector<CoverTracksDetailFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<CoverTracksDetailFragment> {
    }
}
