package app.dravano.ma.ui.emailverification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the email string by asking EmailVerificationModule for it from the
 * EmailVerificationFragment; the fragment is fetched from the provider again on every get().
 */
public final class EmailStringFactory implements Factory<String> {
    private final Provider<EmailVerificationFragment> provider;

    public EmailStringFactory(Provider<EmailVerificationFragment> presenterProvider) {
        this.provider = presenterProvider;
    }

    public static EmailStringFactory create(Provider<EmailVerificationFragment> presenterProvider) {
        return new EmailStringFactory(presenterProvider);
    }

    public static String provideString(EmailVerificationFragment fragment) {
        // A null email from the module fails here with this message rather than being passed on.
        return (String) Preconditions.checkNotNull(EmailVerificationModule.provideEmail(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString((EmailVerificationFragment) this.provider.get());
    }
}
