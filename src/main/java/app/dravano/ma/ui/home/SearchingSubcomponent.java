/*
 * Dagger Android injector for SearchingFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ui.searching.SearchingFragment;

public interface SearchingSubcomponent extends dagger.android.AndroidInjector<SearchingFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<SearchingFragment> {
    }
}
