/*
 * Dagger subcomponent contract that injects an EmailDialogFragment; its Factory creates one
 * injector per fragment instance.
 */
package app.dravano.ma.ui.emailverification;

import dagger.android.AndroidInjector;

/** Injector of EmailDialogFragment, inside EmailVerificationActivity's component. */
public interface EmailDialogSubcomponent extends AndroidInjector<EmailDialogFragment> {
    interface Factory extends AndroidInjector.Factory<EmailDialogFragment> {
    }
}
