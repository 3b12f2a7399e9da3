/*
 * Dagger subcomponent that performs member injection for SearchListFragment.
 */
package app.dravano.ui.searching;

import app.dravano.ma.ui.searching.more.SearchListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface SearchListFragmentSubcomponent extends AndroidInjector<SearchListFragment> {
    /**
     * The factory creates this subcomponent for a given fragment instance before injection.
     */
    @Subcomponent.Factory
    public abstract interface Builder extends AndroidInjector.Factory<SearchListFragment> {
    }
  }
