/*
 * Dagger factory that gets a NotificationManager from NotificationModule for the Context its
 * provider supplies. provideNotificationManager throws a NullPointerException with a fixed message
 * if the module returns null, so get never hands out null.
 */
package app.dravano.main;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
    private final NotificationModule module;

    private final Provider<Context> contextProvider;

    public NotificationManagerFactory(NotificationModule module, Provider<Context> provider) {
        this.module = module;
        contextProvider = provider;
    }

    public static NotificationManager provideNotificationManager(NotificationModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideNotificationManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NotificationManagerFactory create(NotificationModule module, Provider<Context> provider) {
        return new NotificationManagerFactory(module, provider);
    }

    @Override
    public NotificationManager get() {
        // Each call fetches the Context again and calls the module again; whether the same manager
        // comes back depends on NotificationModule.
        return provideNotificationManager(module, contextProvider.get());
    }
}
