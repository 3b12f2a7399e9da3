/*
 * Static helpers that write injected dependencies directly into DashboardActivity fields during
 * field injection.
 */
package app.dravano.ma.ui.home;

// Field injection helpers for DashboardActivity.
public final class DashboardActivityInjector {
    /**
     * Assigns the given DashboardNavigator to the activity's presenter field.
     */
    public static void injectNavigator(DashboardActivity dashboardActivity, DashboardNavigator homePresenter) {
        dashboardActivity.presenter = homePresenter;
    }

    public static void injectDispatcher(DashboardActivity dashboardActivity, dagger.android.DispatchingAndroidInjector<Object> injector) {
        dashboardActivity.injector = injector;
    }
}
