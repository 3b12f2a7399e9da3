/*
 * Dagger Android injector for QuestionFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.game.QuestionFragment;

public interface QuestionSubcomponent extends dagger.android.AndroidInjector<QuestionFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<QuestionFragment> {
    }
}
