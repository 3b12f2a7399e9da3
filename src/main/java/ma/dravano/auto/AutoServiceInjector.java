/*
 * Static setters that each assign one of AutoService's public dependency fields. Each must run
 * before the service reads that field, which happens right after AndroidInjection.inject in
 * onCreate.
 */
package ma.dravano.auto;

import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.player.MediaSessionProvider;

public final class AutoServiceInjector {
    public static void injectMediaItemProviders(AutoService instance, List<MediaItemProvider> mediaItemProviders) {
        instance.mediaItemProviders = mediaItemProviders;
    }

    public static void injectAuthManager(AutoService instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectMediaSessionProvider(AutoService instance, MediaSessionProvider mediaSessionProvider) {
        instance.mediaSessionProvider = mediaSessionProvider;
    }
}
