/*
 * Dagger Android subcomponent that injects SettingFragment, built through its nested Builder
 * factory.
 */
package app.dravano.ma.ui.setting;

public interface SettingFragmentSubcomponent extends dagger.android.AndroidInjector<SettingFragment> {

  interface Builder extends dagger.android.AndroidInjector.Factory<SettingFragment> {
  }
}
