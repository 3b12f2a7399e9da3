/*
 * Dagger-Android injector for SharingFragment, with a nested factory type used to build one
 * injector per fragment instance.
 */
package app.dravano.ma.ui.sharing;

public interface SharingFragmentSubcomponent extends dagger.android.AndroidInjector<SharingFragment> {

	interface SharingFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<SharingFragment> {}

}
