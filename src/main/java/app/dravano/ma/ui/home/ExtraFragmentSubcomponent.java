package app.dravano.ma.ui.home;

/**
 * Despite its name, this is typed to HomeTabFragment, as is its Factory.
 */
public interface ExtraFragmentSubcomponent extends g.b.b<HomeTabFragment> {
    interface Factory extends g.b.b.a<HomeTabFragment> {
    }
}
