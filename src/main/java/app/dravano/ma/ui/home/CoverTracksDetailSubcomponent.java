package app.dravano.ma.ui.home;

import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;

/**
 * Typed to CoverTracksDetailFragment; the nested Factory uses the same fragment type.
 */
public interface CoverTracksDetailSubcomponent extends g.b.b<CoverTracksDetailFragment> {
    interface Factory extends g.b.b.a<CoverTracksDetailFragment> {
    }
}
