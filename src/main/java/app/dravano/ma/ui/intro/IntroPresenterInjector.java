/*
 * Sets the given IntroPresenter on the activity's presenter field, with no checks.
 */
package app.dravano.ma.ui.intro;

public final class IntroPresenterInjector {
  public static void injectPresenter(final IntroActivity item, final IntroPresenter presenter) {
    item.presenter = presenter;
  }
}
