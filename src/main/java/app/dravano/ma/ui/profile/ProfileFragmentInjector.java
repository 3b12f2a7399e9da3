/*
 * Writes the given presenter into ProfileFragment's package-visible presenter field.
 */
package app.dravano.ma.ui.profile;

public final class ProfileFragmentInjector {
 public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
  instance.presenter = presenter;
 }
}
