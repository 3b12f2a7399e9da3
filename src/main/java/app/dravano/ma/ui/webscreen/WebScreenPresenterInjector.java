/*
 * Sets the fragment's presenter field, which onStart and onStop need before use.
 */
package app.dravano.ma.ui.webscreen;

public final class WebScreenPresenterInjector {
  public static void injectPresenter(WebScreenFragment fragment, WebScreenPresenter presenter) {
    fragment.presenter = presenter;
  }
}
