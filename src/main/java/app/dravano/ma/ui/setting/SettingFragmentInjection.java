/*
 * Puts the settings presenter into SettingFragment's field as its member injection.
 */
package app.dravano.ma.ui.setting;

public final class SettingFragmentInjection {
  public static void injectFragmentDependency(SettingFragment fragment,
      SettingsPresenter presenter) {
    fragment.presenter = presenter;
  }
}
