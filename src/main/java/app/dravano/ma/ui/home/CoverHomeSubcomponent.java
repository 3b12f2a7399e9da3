package app.dravano.ma.ui.home;

import app.dravano.ma.ui.cover.CoverHomeFragment;

/**
 * Typed to CoverHomeFragment; the nested Factory uses the same fragment type.
 */
public interface CoverHomeSubcomponent extends g.b.b<CoverHomeFragment> {
    interface Factory extends g.b.b.a<CoverHomeFragment> {
    }
}
