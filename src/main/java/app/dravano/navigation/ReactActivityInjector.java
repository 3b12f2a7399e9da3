package app.dravano.navigation;

import app.dravano.ma.ui.radio.react.ReactActivity;

/** Injector */
public interface ReactActivityInjector extends g.b.b<ReactActivity> {

  /**
   * Builder for the ReactActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<ReactActivity> {

  }
}
