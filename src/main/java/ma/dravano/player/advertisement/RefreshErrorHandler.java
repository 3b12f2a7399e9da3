/*
 * Logs failures of the advertisement refresh without rethrowing: network IOExceptions at debug
 * level, anything else at error level.
 */
package ma.dravano.player.advertisement;

import java.io.IOException;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class RefreshErrorHandler<T> implements Consumer<Throwable> {
    /**
     * One shared instance serves the refresh subscription.
     */
    public static final RefreshErrorHandler INSTANCE = new RefreshErrorHandler();

    RefreshErrorHandler() {
    }

    @Override
    public final void accept(Throwable th) {
        if (th instanceof IOException) {
            Timber.d(th, "Advertisement refresh failed due to network error");
        } else {
            Timber.e(th, "Advertisement refresh error");
        }
    }
}
