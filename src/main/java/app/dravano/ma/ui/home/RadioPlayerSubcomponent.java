/*
 * Dagger Android injector for RadioPlayerFragment, with a nested Factory that creates it per
 * fragment.
 */
package app.dravano.ma.ui.home;

import app.dravano.ma.ui.player.radio.RadioPlayerFragment;

public interface RadioPlayerSubcomponent extends dagger.android.AndroidInjector<RadioPlayerFragment> {
    interface Factory extends dagger.android.AndroidInjector.Factory<RadioPlayerFragment> {
    }
}
