/*
 * Dagger Android injector for TrackDescriptionFragment, with a factory interface that creates an
 * injector for each fragment instance.
 */
package app.dravano.ma.ui.podcast.description;

public interface TrackDescriptionFragmentSubcomponent extends dagger.android.AndroidInjector<TrackDescriptionFragment> {
  interface TrackDescriptionFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<TrackDescriptionFragment> {
  }
}
