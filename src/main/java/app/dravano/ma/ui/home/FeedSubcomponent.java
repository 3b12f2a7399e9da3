/*
 * Dagger Android injector for FeedFragment, with a nested Factory that creates it per fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.feed.FeedFragment;

public interface FeedSubcomponent extends dagger.android.AndroidInjector<FeedFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<FeedFragment> {
    }
}
