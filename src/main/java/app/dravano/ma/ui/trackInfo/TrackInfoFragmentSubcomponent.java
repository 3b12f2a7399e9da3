/*
 * Declares the Dagger-android injector and its factory used to inject TrackInfoFragment.
 */
package app.dravano.ma.ui.trackInfo;

import dagger.android.AndroidInjector;

public interface TrackInfoFragmentSubcomponent extends AndroidInjector<TrackInfoFragment> {

    interface TrackInfoFragmentBuilder extends AndroidInjector.Factory<TrackInfoFragment> {
    }
}
