/*
 * Dagger Android injector for ProfileFragment, with a nested Factory that creates it per fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.profile.ProfileFragment;

public interface ProfileSubcomponent extends dagger.android.AndroidInjector<ProfileFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<ProfileFragment> {
    }
}
