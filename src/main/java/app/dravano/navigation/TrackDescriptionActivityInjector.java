/*
 * Declares the Dagger Android injector for TrackDescriptionActivity, together with a nested
 * factory interface that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.podcast.description.TrackDescriptionActivity;

/** Injector */
public interface TrackDescriptionActivityInjector extends dagger.android.AndroidInjector<TrackDescriptionActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<TrackDescriptionActivity> {

  }
}
