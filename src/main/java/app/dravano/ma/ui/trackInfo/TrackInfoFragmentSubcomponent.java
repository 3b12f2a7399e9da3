package app.dravano.ma.ui.trackInfo;

import g.b.b;

/**
 * Builds the injector that supplies TrackInfoFragment's dependencies.
 */
public interface TrackInfoFragmentSubcomponent extends b<TrackInfoFragment> {

    interface TrackInfoFragmentBuilder extends b.a<TrackInfoFragment> {
    }
}
