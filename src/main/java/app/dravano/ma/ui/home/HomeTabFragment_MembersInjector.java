package app.dravano.ma.ui.home;

import app.dravano.ui.collection.TrackCollectionPresenter;

// Field injection for HomeTabFragment (what dagger's processor would generate).
public final class HomeTabFragment_MembersInjector {
    /**
     * Writes the package-private field directly, so this class has to stay in the same package as
     * the fragment.
     */
    public static void injectCollectionNavigator(HomeTabFragment fragment,
            TrackCollectionPresenter.TrackCollectionNavigator collectionNavigator) {
        fragment.collectionNavigator = collectionNavigator;
    }
}
