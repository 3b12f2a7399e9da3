package app.dravano.ma.ui.home;

/**
 * Dagger Android injector for HomeTabFragment, created through its nested Factory.
 */
public interface ExtraFragmentSubcomponent extends dagger.android.AndroidInjector<HomeTabFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<HomeTabFragment> {
    }
}
