package app.dravano.ma.ui.home;

// Field injection helpers for DashboardActivity.
public final class DashboardActivityInjector {
    /**
     * Despite the method name, this sets the activity's presenter field.
     */
    public static void injectNavigator(DashboardActivity dashboardActivity, HomePresenter homePresenter) {
        dashboardActivity.presenter = homePresenter;
    }

    /**
     * Despite the method name, this sets the activity's injector field.
     */
    public static void injectDispatcher(DashboardActivity dashboardActivity, g.b.g_2<Object> injector) {
        dashboardActivity.injector = injector;
    }
}
