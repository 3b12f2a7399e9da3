package app.dravano.ma.ui.trackInfo;

import g.c.d_2;
import g.c.g_2;

import j.a.a;

/**
 * Reads the remove-option flag from the activity's intent each time get() is called.
 */
public final class ShowRemovePlaylistOptionFactory implements d_2<Boolean> {
  private final a<TrackInfoActivity> activityProvider;

  public ShowRemovePlaylistOptionFactory(a<TrackInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ShowRemovePlaylistOptionFactory create(a<TrackInfoActivity> activityProvider) {
    return new ShowRemovePlaylistOptionFactory(activityProvider);
  }

  public static Boolean provideShowRemovePlaylistOption(TrackInfoActivity activity) {
    // Getting a Boolean from the primitive extra cannot be null; the check only guards the
    // non-nullable binding.
    return g_2.a(TrackInfoIntentExtras.getShowRemovePlaylistOption(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Boolean get() {
    return provideShowRemovePlaylistOption(activityProvider.get());
  }
}
