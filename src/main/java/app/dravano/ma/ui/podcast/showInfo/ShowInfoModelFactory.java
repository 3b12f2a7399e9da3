package app.dravano.ma.ui.podcast.showInfo;

import g.c.d_2;

import j.a.a;

import ma.dravano.model.RadioShow;

public final class ShowInfoModelFactory implements d_2<RadioShow> {
  private final a<ShowInfoActivity> activityProvider;

  public ShowInfoModelFactory(a<ShowInfoActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RadioShow get() {
    return provideShow(activityProvider.get());
  }

  public static ShowInfoModelFactory create(a<ShowInfoActivity> activityProvider) {
    return new ShowInfoModelFactory(activityProvider);
  }

  /**
   * Fails fast with that message if the intent carried no show.
   */
  public static RadioShow provideShow(ShowInfoActivity activity) {
    RadioShow show = ShowInfoActivityArgs.getShow(activity);
    g.c.g_2.a(show, "Cannot return null from a non-@Nullable @Provides method");
    return show;
  }
}
