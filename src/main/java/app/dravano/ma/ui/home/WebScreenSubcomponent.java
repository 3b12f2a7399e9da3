/*
 * Dagger Android injector for WebScreenFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.webscreen.WebScreenFragment;

public interface WebScreenSubcomponent extends dagger.android.AndroidInjector<WebScreenFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<WebScreenFragment> {
    }
}
