package app.dravano.ma.ui.home;

import app.dravano.ma.ui.library.LibraryFragment;

/**
 * Typed to LibraryFragment; the nested Factory uses the same fragment type.
 */
public interface LibrarySubcomponent extends g.b.b<LibraryFragment> {
    interface Factory extends g.b.b.a<LibraryFragment> {
    }
}
