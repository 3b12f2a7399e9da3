/*
 * Reads the is_for_react flag from a ProfileFragment's arguments, returning false when the
 * fragment has no arguments.
 */
package app.dravano.ma.ui.profile;

public abstract class ProfileReactArgs {

  static boolean isForReact(ProfileFragment profileFragment) {
    return profileFragment.getArguments() != null && profileFragment.getArguments().getBoolean("is_for_react");
  }
}
