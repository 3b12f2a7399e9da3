package app.dravano.ma.ui.podcast.description;

/**
 * Injection subcomponent for the description fragment; its builder makes a fresh instance for each
 * fragment.
 */
public interface TrackDescriptionFragmentSubcomponent extends g.b.b<TrackDescriptionFragment> {
  interface TrackDescriptionFragmentSubcomponentBuilder extends g.b.b.a<TrackDescriptionFragment> {
  }
}
