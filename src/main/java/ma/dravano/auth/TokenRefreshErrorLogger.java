/*
 * Shared error handler for AuthManager's token refresh subscription; it logs the failure as a
 * warning only.
 */
package ma.dravano.auth;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class TokenRefreshErrorLogger<T> implements Consumer<Throwable> {
    public static final TokenRefreshErrorLogger INSTANCE = new TokenRefreshErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        Timber.w(throwable, "Access token refresh error");
    }
}
