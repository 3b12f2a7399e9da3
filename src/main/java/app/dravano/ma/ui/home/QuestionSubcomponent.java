package app.dravano.ma.ui.home;

import app.dravano.ma.ui.game.QuestionFragment;

/**
 * Typed to QuestionFragment; the nested Factory uses the same fragment type.
 */
public interface QuestionSubcomponent extends g.b.b<QuestionFragment> {
    interface Factory extends g.b.b.a<QuestionFragment> {
    }
}
