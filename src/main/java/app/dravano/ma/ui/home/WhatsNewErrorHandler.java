package app.dravano.ma.ui.home;

/**
 * Only logs errors from the what's-new fetch, and the dialog flag stays unchanged.
 */
final class WhatsNewErrorHandler<T> implements i.b.v.d_2<Throwable> {

    public static final WhatsNewErrorHandler INSTANCE = new WhatsNewErrorHandler();

    @Override
    public final void a(Throwable throwable) {
        r.a.a.b(throwable);
    }
}
