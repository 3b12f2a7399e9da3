/*
 * Supplies the flag that decides whether the track screen offers removal from a playlist, read
 * from the activity's intent each time get() runs.
 */
package app.dravano.ma.ui.trackInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowRemovePlaylistOptionFactory implements Factory<Boolean> {
  private final Provider<TrackInfoActivity> activityProvider;

  public ShowRemovePlaylistOptionFactory(Provider<TrackInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ShowRemovePlaylistOptionFactory create(Provider<TrackInfoActivity> activityProvider) {
    return new ShowRemovePlaylistOptionFactory(activityProvider);
  }

  /**
   * The extra defaults to false when absent and arrives as an autoboxed primitive, so the not-null
   * check cannot fail here.
   */
  public static Boolean provideShowRemovePlaylistOption(TrackInfoActivity activity) {
    return Preconditions.checkNotNull(TrackInfoIntentExtras.getShowRemovePlaylistOption(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Boolean get() {
    return provideShowRemovePlaylistOption(activityProvider.get());
  }
}
