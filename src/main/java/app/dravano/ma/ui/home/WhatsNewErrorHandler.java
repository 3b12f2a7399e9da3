/*
 * Error consumer for the what's-new request: it logs the failure through Timber and leaves the
 * dialog flag unchanged.
 */
package app.dravano.ma.ui.home;

final class WhatsNewErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final WhatsNewErrorHandler INSTANCE = new WhatsNewErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
