package app.dravano.ma.ui.view;

public final class SwipeBackBinder {

    /**
     * Assigns the package-private field so the activity can return it from b().
     */
    public static void setInjector(SwipeBackActivity activity, g.b.g_2<Object> injector) {
        activity.injector = injector;
    }
}
