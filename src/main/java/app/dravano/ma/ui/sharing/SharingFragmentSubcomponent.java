package app.dravano.ma.ui.sharing;

/**
 * Injector for SharingFragment. Its builder creates the injector.
 */
public interface SharingFragmentSubcomponent extends g.b.b<SharingFragment> {

	interface SharingFragmentSubcomponentBuilder extends g.b.b.a<SharingFragment> {}

}
