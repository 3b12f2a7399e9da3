package app.dravano.ma.ui.home;

import app.dravano.ui.searching.SearchingFragment;

/**
 * Typed to SearchingFragment; the nested Factory uses the same fragment type.
 */
public interface SearchingSubcomponent extends g.b.b<SearchingFragment> {
    interface Factory extends g.b.b.a<SearchingFragment> {
    }
}
