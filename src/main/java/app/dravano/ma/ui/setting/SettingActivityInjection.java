/*
 * Stores Dagger's dispatching injector in SettingActivity's public field, which androidInjector()
 * then returns.
 */
package app.dravano.ma.ui.setting;

public final class SettingActivityInjection {
  public static void injectActivityInjector(SettingActivity activity,
      dagger.android.DispatchingAndroidInjector<Object> injector) {
    activity.injector = injector;
  }
}
