/*
 * Declares the Dagger Android injector for AccountInactiveDialogActivity, together with a nested
 * factory interface that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.user.AccountInactiveDialogActivity;

/** Injector */
public interface AccountInactiveDialogActivityInjector extends dagger.android.AndroidInjector<AccountInactiveDialogActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<AccountInactiveDialogActivity> {

  }
}
