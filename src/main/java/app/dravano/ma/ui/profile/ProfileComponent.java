/*
 * Dagger Android injector contract that injects a ProfileFragment.
 */
package app.dravano.ma.ui.profile;

import dagger.android.AndroidInjector;

public interface ProfileComponent extends AndroidInjector<ProfileFragment> {

    interface Builder extends AndroidInjector.Factory<ProfileFragment> { }
}
