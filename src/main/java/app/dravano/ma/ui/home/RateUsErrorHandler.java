/*
 * Error consumer for the recommended-version check: it logs the failure through Timber and leaves
 * the update time unchanged.
 */
package app.dravano.ma.ui.home;

final class RateUsErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final RateUsErrorHandler INSTANCE = new RateUsErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
