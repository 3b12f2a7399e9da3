/*
 * Error consumer for the radio show poll in DashboardNavigator: it logs the throwable through
 * Timber and shows nothing.
 */
package app.dravano.ma.ui.home;

final class RadioShowsErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final RadioShowsErrorHandler INSTANCE = new RadioShowsErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
