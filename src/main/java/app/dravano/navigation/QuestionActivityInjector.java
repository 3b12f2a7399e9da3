package app.dravano.navigation;

import app.dravano.ma.ui.game.QuestionActivity;

/** Injector */
public interface QuestionActivityInjector extends g.b.b<QuestionActivity> {

  /**
   * Builder for the QuestionActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<QuestionActivity> {

  }
}
