/*
 * Declares the Dagger injector, and its factory type, for EqualizerFragment.
 */
package app.dravano.ma.ui.audioEffect;

public interface EqualizerContract extends dagger.android.AndroidInjector<EqualizerFragment> {
   public interface ContractView extends dagger.android.AndroidInjector.Factory<EqualizerFragment> {
   }
}
