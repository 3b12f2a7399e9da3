/*
 * Dagger Android injector for LibraryFragment, with a nested Factory that creates it per fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.library.LibraryFragment;

public interface LibrarySubcomponent extends dagger.android.AndroidInjector<LibraryFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<LibraryFragment> {
    }
}
