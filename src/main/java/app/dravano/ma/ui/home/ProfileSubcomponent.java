package app.dravano.ma.ui.home;

import app.dravano.ma.ui.profile.ProfileFragment;

/**
 * Typed to ProfileFragment; the nested Factory uses the same fragment type.
 */
public interface ProfileSubcomponent extends g.b.b<ProfileFragment> {
    interface Factory extends g.b.b.a<ProfileFragment> {
    }
}
