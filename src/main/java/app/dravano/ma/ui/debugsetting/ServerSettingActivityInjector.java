package app.dravano.ma.ui.debugsetting;

import g.b.g_2;

public final class ServerSettingActivityInjector {
    /**
     * Assigns the injector that b() later returns.
     */
    public static void injectInjector(ServerSettingActivity activity, g_2<Object> injector) {
        activity.injector = injector;
    }
}
