package app.dravano.ma.ui.setting;

import app.dravano.ma.ui.profile.ProfileFragment;

/**
 * Injector for ProfileFragment, declared in the settings package.
 */
public interface ProfileFragmentSubcomponent extends g.b.b<ProfileFragment> {

  interface Builder extends g.b.b.a<ProfileFragment> {
  }
}
