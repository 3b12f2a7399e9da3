package app.dravano.ma.ui.emailverification;

/** Sets the members the component injects into EmailVerificationFragment. */
public final class EmailVerificationFragment_MembersInjector {
    private EmailVerificationFragment_MembersInjector() {
    }

    /**
     * Sets the field directly, so presenter cannot be private.
     */
    public static void injectPresenter(EmailVerificationFragment instance, EmailVerificationPresenter presenter) {
        instance.presenter = presenter;
    }
}
