/*
 * Dagger Android subcomponent that injects a ProfileFragment, created per fragment through its
 * nested Builder factory.
 */
package app.dravano.ma.ui.setting;

import app.dravano.ma.ui.profile.ProfileFragment;

public interface ProfileFragmentSubcomponent extends dagger.android.AndroidInjector<ProfileFragment> {

  interface Builder extends dagger.android.AndroidInjector.Factory<ProfileFragment> {
  }
}
