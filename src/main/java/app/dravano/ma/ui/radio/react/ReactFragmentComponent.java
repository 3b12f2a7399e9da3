/*
 * Dagger Android component and factory types that perform member injection into a ReactFragment.
 */
package app.dravano.ma.ui.radio.react;

import dagger.android.AndroidInjector;

public interface ReactFragmentComponent extends AndroidInjector<ReactFragment> {
    interface ReactFragmentComponentBuilder extends AndroidInjector.Factory<ReactFragment> {
    }
}
