/*
 * Supplies the edit-mode flag from a fragment's arguments, boxed for Factory<Boolean>. A fragment
 * without arguments gives false.
 */
package app.dravano.ma.ui.userplaylist.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditModeFactory implements Factory<Boolean> {
  private final Provider<UserPlaylistTrackFragment> fragmentProvider;

  public EditModeFactory(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static EditModeFactory create(Provider<UserPlaylistTrackFragment> fragmentProvider) {
    return new EditModeFactory(fragmentProvider);
  }

  /**
   * The static form lets callers read the flag without a factory instance.
   */
  public static boolean provideEditMode(UserPlaylistTrackFragment fragment) {
    return UserPlaylistTrackArguments.isEditMode(fragment);
  }

  @Override
  public Boolean get() {
    return provideEditMode(fragmentProvider.get());
  }
}
