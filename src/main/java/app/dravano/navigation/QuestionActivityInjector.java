/*
 * Declares the Dagger Android injector for QuestionActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.game.QuestionActivity;

/** Injector */
public interface QuestionActivityInjector extends dagger.android.AndroidInjector<QuestionActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<QuestionActivity> {

  }
}
