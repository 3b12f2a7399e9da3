/*
 * Declares the Dagger Android injector for DashboardActivity, with a nested factory interface that
 * creates it.
 */
package app.dravano.navigation;

import app.dravano.ma.ui.home.DashboardActivity;

/** Injector */
public interface DashboardActivityInjector extends dagger.android.AndroidInjector<DashboardActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<DashboardActivity> {

  }
}
