package app.dravano.ma.ui.emailverification;

/** Sets the members the component injects into EmailDialogFragment. */
public final class EmailDialogFragment_MembersInjector {
    private EmailDialogFragment_MembersInjector() {
    }

    /**
     * Sets the field directly, so presenter cannot be private.
     */
    public static void injectPresenter(EmailDialogFragment instance, EmailDialogPresenter presenter) {
        instance.presenter = presenter;
    }
}
