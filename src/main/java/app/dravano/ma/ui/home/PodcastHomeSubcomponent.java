/*
 * Dagger Android injector for PodcastHomeFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.podcast.PodcastHomeFragment;

public interface PodcastHomeSubcomponent extends dagger.android.AndroidInjector<PodcastHomeFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<PodcastHomeFragment> {
    }
}
