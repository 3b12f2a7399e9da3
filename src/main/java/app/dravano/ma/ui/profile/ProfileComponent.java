package app.dravano.ma.ui.profile;

import g.b.b;

/**
 * Injector component for ProfileFragment.
 */
public interface ProfileComponent extends b<ProfileFragment> {

    interface Builder extends b.a<ProfileFragment> { }
}
