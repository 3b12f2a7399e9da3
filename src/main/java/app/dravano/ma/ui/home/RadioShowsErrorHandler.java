package app.dravano.ma.ui.home;

/**
 * Only logs errors from the periodic show refresh, so the timer is not shown as failing.
 */
final class RadioShowsErrorHandler<T> implements i.b.v.d_2<Throwable> {

    public static final RadioShowsErrorHandler INSTANCE = new RadioShowsErrorHandler();

    @Override
    public final void a(Throwable throwable) {
        r.a.a.b(throwable);
    }
}
