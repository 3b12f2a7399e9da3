package app.dravano.navigation;

import app.dravano.ma.ui.radio.radioInfo.RadioInfoActivity;

/** Injector */
public interface RadioInfoActivityInjector extends g.b.b<RadioInfoActivity> {

  /**
   * Builder for the RadioInfoActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<RadioInfoActivity> {

  }
}
