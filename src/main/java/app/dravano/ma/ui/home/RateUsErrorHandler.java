package app.dravano.ma.ui.home;

/**
 * Only logs errors from the recommended-version check; they are never shown to the user.
 */
final class RateUsErrorHandler<T> implements i.b.v.d_2<Throwable> {

    public static final RateUsErrorHandler INSTANCE = new RateUsErrorHandler();

    @Override
    public final void a(Throwable throwable) {
        r.a.a.b(throwable);
    }
}
