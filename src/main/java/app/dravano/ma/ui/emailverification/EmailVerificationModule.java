package app.dravano.ma.ui.emailverification;

/** What the code-entry fragment's component takes from the fragment: the email and its token. */
public final class EmailVerificationModule {
    private EmailVerificationModule() {
    }

    public static String provideEmail(EmailVerificationFragment fragment) {
        // The fragment must come from newInstance; without arguments, getArguments() is null.
        return fragment.getArguments().getString(EmailVerificationFragment.ARG_EMAIL);
    }

    public static String provideEmailToken(EmailVerificationFragment fragment) {
        return fragment.getArguments().getString(EmailVerificationFragment.ARG_EMAIL_TOKEN);
    }
}
