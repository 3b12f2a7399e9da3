/*
 * Dagger Android injector for ReactFragment, with a nested Factory that creates it per fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.radio.react.ReactFragment;

public interface ReactSubcomponent extends dagger.android.AndroidInjector<ReactFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<ReactFragment> {
    }
}
