/*
 * Dagger Android injector for CoverHomeFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.cover.CoverHomeFragment;

public interface CoverHomeSubcomponent extends dagger.android.AndroidInjector<CoverHomeFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<CoverHomeFragment> {
    }
}
