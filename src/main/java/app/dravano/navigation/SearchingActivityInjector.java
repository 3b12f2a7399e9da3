package app.dravano.navigation;

import app.dravano.ui.searching.SearchingActivity;

/** Injector */
public interface SearchingActivityInjector extends g.b.b<SearchingActivity> {

  /**
   * Builder for the SearchingActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<SearchingActivity> {

  }
}
