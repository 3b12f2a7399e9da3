/*
 * Declares the Dagger Android injector for WhatsNewDialogActivity, with a nested factory interface
 * that creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;

/** Injector */
public interface WhatsNewDialogActivityInjector extends dagger.android.AndroidInjector<WhatsNewDialogActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<WhatsNewDialogActivity> {

  }
}
