package app.dravano.ma.ui.view;

public final class SwipeBackBinder {

    /**
     * Assigns the package-private field so the activity can return it from androidInjector().
     */
    public static void setInjector(SwipeBackActivity activity, dagger.android.DispatchingAndroidInjector<Object> injector) {
        activity.injector = injector;
    }
}
