/*
 * Reads the email token through EmailVerificationModule from the fragment obtained on each get().
 */
package app.dravano.ma.ui.emailverification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Supplies the email token that the server gave for the email, from the fragment's arguments. */
public final class EmailTokenFactory implements Factory<String> {
    private final Provider<EmailVerificationFragment> provider;

    public EmailTokenFactory(Provider<EmailVerificationFragment> fragmentProvider) {
        this.provider = fragmentProvider;
    }

    public static EmailTokenFactory create(Provider<EmailVerificationFragment> fragmentProvider) {
        return new EmailTokenFactory(fragmentProvider);
    }

    @Override
    public String get() {
        // Throws if the argument is absent, e.g. for a fragment created without newInstance, so
        // the presenter never gets a null token.
        return Preconditions.checkNotNull(EmailVerificationModule.provideEmailToken(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
