/*
 * Declares the Dagger Android injector for SessionExpiredDialogActivity, together with a nested
 * factory interface that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.user.SessionExpiredDialogActivity;

/** Injector */
public interface SessionExpiredDialogActivityInjector extends dagger.android.AndroidInjector<SessionExpiredDialogActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<SessionExpiredDialogActivity> {

  }
}
