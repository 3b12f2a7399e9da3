package app.dravano.ma.ui.user;

/** Sets the members the component injects into LoginActivity. */
public final class LoginActivity_MembersInjector {
    private LoginActivity_MembersInjector() {
    }

    /**
     * Writes the field directly, so LoginActivity.presenter must stay non-private and in this
     * package.
     */
    public static void injectPresenter(LoginActivity instance, LoginPromptPresenter presenter) {
        instance.presenter = presenter;
    }
}
