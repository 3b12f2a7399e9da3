/*
 * Declares the Dagger Android injector for EmailVerificationActivity, together with a nested
 * factory interface that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.emailverification.EmailVerificationActivity;

/** Injector */
public interface EmailVerificationActivityInjector extends dagger.android.AndroidInjector<EmailVerificationActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<EmailVerificationActivity> {

  }
}
