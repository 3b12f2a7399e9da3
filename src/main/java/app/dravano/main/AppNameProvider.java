/*
 * Dagger factory for the user-agent string. get takes a Context from its provider and passes it to
 * the static provideAppName, which calls DataSourceModule.provideAppName and throws a
 * NullPointerException with a fixed message if that returns null.
 */
package app.dravano.main;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppNameProvider implements Factory<String> {
    private final DataSourceModule module;

    private final Provider<Context> contextProvider;

    public AppNameProvider(DataSourceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppNameProvider create(DataSourceModule module, Provider<Context> contextProvider) {
        return new AppNameProvider(module, contextProvider);
    }

    public static String provideAppName(DataSourceModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideAppName(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // A Context is requested on every call, and nothing is cached here, so each call builds
        // the string again.
        return provideAppName(module, contextProvider.get());
    }
}
