package app.dravano.navigation;

import app.dravano.ma.ui.whatsNew.WhatsNewDialogActivity;

/** Injector */
public interface WhatsNewDialogActivityInjector extends g.b.b<WhatsNewDialogActivity> {

  /**
   * Builder for the WhatsNewDialogActivity injector; it declares no members of its own.
   */
  public interface Builder extends g.b.b.a<WhatsNewDialogActivity> {

  }
}
