package app.dravano.navigation;

import app.dravano.ma.ui.user.LoginPromptActivity;

/** Injector */
public interface LoginPromptActivityInjector extends g.b.b<LoginPromptActivity> {

  /**
   * Builder for the LoginPromptActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<LoginPromptActivity> {

  }
}
