/*
 * Dagger subcomponent that injects the members of SearchingFragment.
 */
package app.dravano.ui.searching;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface SearchingFragmentSubcomponent extends AndroidInjector<SearchingFragment> {
    /**
     * Factory that Dagger's Android injector uses to build this subcomponent per fragment.
     */
    @Subcomponent.Factory
    public abstract interface Builder extends AndroidInjector.Factory<SearchingFragment> {
    }
  }
