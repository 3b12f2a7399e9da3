/*
 * Dagger subcomponent contract that injects an EmailVerificationFragment; its Factory creates one
 * injector per fragment instance.
 */
package app.dravano.ma.ui.emailverification;

import dagger.android.AndroidInjector;

/** Injector of EmailVerificationFragment, inside EmailVerificationActivity's component. */
public interface EmailVerificationSubcomponent extends AndroidInjector<EmailVerificationFragment> {
    interface Factory extends AndroidInjector.Factory<EmailVerificationFragment> {
    }
}
