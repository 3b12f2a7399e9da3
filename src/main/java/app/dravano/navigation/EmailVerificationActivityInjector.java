package app.dravano.navigation;

import app.dravano.ma.ui.emailverification.EmailVerificationActivity;

/** Injector */
public interface EmailVerificationActivityInjector extends g.b.b<EmailVerificationActivity> {

  /**
   * Builder for the EmailVerificationActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<EmailVerificationActivity> {

  }
}
