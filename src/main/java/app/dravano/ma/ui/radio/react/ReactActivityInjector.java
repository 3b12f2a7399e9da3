package app.dravano.ma.ui.radio.react;

import g.b.g_2;

public final class ReactActivityInjector {

    public static void injectActivity(ReactActivity activity, g_2<Object> injector) {
        activity.injector = injector;
    }

}
