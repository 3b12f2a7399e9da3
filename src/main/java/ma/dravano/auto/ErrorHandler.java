/*
 * Logs a failure from a child-loading stream and answers the pending browse result with null so
 * the client is not left waiting.
 */
package ma.dravano.auto;

import androidx.media.MediaBrowserServiceCompat;

import io.reactivex.functions.Consumer;

final class ErrorHandler<T> implements Consumer<Throwable> {

    final MediaBrowserServiceCompat.Result result;

    ErrorHandler(MediaBrowserServiceCompat.Result result) {
        this.result = result;
    }

    @Override
    public final void accept(Throwable th) {
        timber.log.Timber.e(th);
        this.result.sendResult(null);
    }
}
