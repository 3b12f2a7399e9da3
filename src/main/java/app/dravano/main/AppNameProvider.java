package app.dravano.main;

import android.content.Context;

/**
 * This provider supplies the app name string consumed by all three data source providers.
 */
public final class AppNameProvider implements g.c.d_2<String> {
    private final DataSourceModule module;

    private final j.a.a<Context> contextProvider;

    public AppNameProvider(DataSourceModule module, j.a.a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppNameProvider create(DataSourceModule module, j.a.a<Context> contextProvider) {
        return new AppNameProvider(module, contextProvider);
    }

    /**
     * A null app name is rejected here with the given message.
     */
    public static String provideAppName(DataSourceModule instance, Context context) {
        return g.c.g_2.a(
                instance.provideAppName(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideAppName(module, contextProvider.get());
    }
}
