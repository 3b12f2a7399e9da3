/*
 * Declares the Dagger Android injector for TrackInfoActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.trackInfo.TrackInfoActivity;

/** Injector */
public interface TrackInfoActivityInjector extends dagger.android.AndroidInjector<TrackInfoActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<TrackInfoActivity> {

  }
}
