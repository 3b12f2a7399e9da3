package app.dravano.ma.ui.radio.radioInfo;

import g.b.b;

/**
 * Injector component for RadioInfoFragment.
 */
public interface RadioInfoComponent extends b<RadioInfoFragment> {
    interface Builder extends b.a<RadioInfoFragment> {
    }
}
