package app.dravano.ma.ui.podcast.showInfo;

import g.b.b;

/**
 * Subcomponent that injects ShowInfoFragment.
 */
public interface ShowInfoFragmentSubcomponent extends b<ShowInfoFragment> {
  interface ShowInfoFragmentSubcomponentBuilder extends b.a<ShowInfoFragment> {
  }
}
