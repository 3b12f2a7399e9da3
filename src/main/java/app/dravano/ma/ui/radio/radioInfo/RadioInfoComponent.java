/*
 * Dagger Android injector contract that injects a RadioInfoFragment.
 */
package app.dravano.ma.ui.radio.radioInfo;

import dagger.android.AndroidInjector;

public interface RadioInfoComponent extends AndroidInjector<RadioInfoFragment> {
    interface Builder extends AndroidInjector.Factory<RadioInfoFragment> {
    }
}
