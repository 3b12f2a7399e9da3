package app.dravano.ma.ui.setting;

/**
 * Injector that fills SettingFragment's dependencies.
 */
public interface SettingFragmentSubcomponent extends g.b.b<SettingFragment> {

  interface Builder extends g.b.b.a<SettingFragment> {
  }
}
