/*
 * Sets the fragment's presenter; this must happen before the fragment's onStart.
 */
package app.dravano.ma.ui.audioEffect;

public final class PresenterInjector {
   public static final void injectPresenter(EqualizerFragment fragment, EqualizerPresenter presenter) {
      fragment.presenter = presenter;
   }
}
