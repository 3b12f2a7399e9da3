package app.dravano.ma.ui.user;

/** Sets the members the component injects into LoginPromptActivity. */
public final class LoginPromptActivity_MembersInjector {
    private LoginPromptActivity_MembersInjector() {
    }

    /**
     * Writes the field directly, so presenter must stay non-private and in this package.
     */
    public static void injectPresenter(LoginPromptActivity instance, LoginPromptPresenter presenter) {
        instance.presenter = presenter;
    }
}
