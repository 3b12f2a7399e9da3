/*
 * Supplies the RadioShow for the show-info screen by unwrapping the show extra from the activity's
 * launch intent on each get(). A missing show is rejected: the precondition check throws instead
 * of injecting null, so the intent must carry the "show" extra.
 */
package app.dravano.ma.ui.podcast.showInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.model.RadioShow;

public final class ShowInfoModelFactory implements Factory<RadioShow> {
  private final Provider<ShowInfoActivity> activityProvider;

  public ShowInfoModelFactory(Provider<ShowInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RadioShow get() {
    return provideShow(activityProvider.get());
  }

  public static ShowInfoModelFactory create(Provider<ShowInfoActivity> activityProvider) {
    return new ShowInfoModelFactory(activityProvider);
  }

  public static RadioShow provideShow(ShowInfoActivity activity) {
    RadioShow show = ShowInfoActivityArgs.getShow(activity);
    Preconditions.checkNotNull(show, "Cannot return null from a non-@Nullable @Provides method");
    return show;
  }
}
