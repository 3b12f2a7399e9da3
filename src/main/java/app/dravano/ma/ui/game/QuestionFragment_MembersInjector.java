/*
 * Sets the fragment's package-private presenter, which onStart needs before it attaches.
 */
package app.dravano.ma.ui.game;

public final class QuestionFragment_MembersInjector {
    public static void injectPresenter(QuestionFragment instance, QuestionPresenter presenter) {
        instance.presenter = presenter;
    }
}
