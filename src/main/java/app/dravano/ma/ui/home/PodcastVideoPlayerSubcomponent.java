/*
 * Dagger Android injector for PodcastVideoPlayerFragment; its nested Factory builds an injector
 * from the fragment instance.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.player.video.PodcastVideoPlayerFragment;

public interface PodcastVideoPlayerSubcomponent extends dagger.android.AndroidInjector<PodcastVideoPlayerFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<PodcastVideoPlayerFragment> {
    }
}
