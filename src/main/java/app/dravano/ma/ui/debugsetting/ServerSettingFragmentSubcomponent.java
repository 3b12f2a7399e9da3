/*
 * Declares the Dagger Android injector for ServerSettingFragment and the factory type that builds
 * it.
 */
package app.dravano.ma.ui.debugsetting;

public interface ServerSettingFragmentSubcomponent extends dagger.android.AndroidInjector<ServerSettingFragment> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<ServerSettingFragment> {
    }
}
