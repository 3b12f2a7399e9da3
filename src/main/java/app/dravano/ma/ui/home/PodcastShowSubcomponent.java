/*
 * Dagger Android injector for PodcastShowFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.podcast.show.PodcastShowFragment;

public interface PodcastShowSubcomponent extends dagger.android.AndroidInjector<PodcastShowFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<PodcastShowFragment> {
    }
}
