package app.dravano.ma.ui.profile;

public abstract class ProfileReactArgs {

  /**
   * False when the fragment has no arguments or the key is absent.
   */
  static boolean isForReact(ProfileFragment profileFragment) {
    return profileFragment.X0() != null && profileFragment.X0().getBoolean("is_for_react");
  }
}
