/*
 * An error handler that logs each throwable through Timber at error level, shared through one
 * INSTANCE.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorLoggingConsumer<T> implements Consumer<Throwable> {

    public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer<Throwable>();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
