/*
 * Supplies TokenAuthenticator to dependency injection, looking up the AuthManager through its
 * provider only when get is called.
 */
package ma.dravano.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.auth.AuthManager;

/**
 * Creates a new authenticator on every get() around the AuthManager its provider returns.
 */
public final class TokenAuthenticatorFactory implements Factory<TokenAuthenticator> {

   private final Provider<AuthManager> authManagerProvider;

   public TokenAuthenticatorFactory(Provider<AuthManager> authManagerProvider) {
      this.authManagerProvider = authManagerProvider;
   }

   /**
    * Same as the constructor; the provider is stored without being asked.
    */
   public static TokenAuthenticatorFactory create(Provider<AuthManager> authManagerProvider) {
      return new TokenAuthenticatorFactory(authManagerProvider);
   }

   @Override
   public TokenAuthenticator get() {
      // The provider decides whether authenticators share one AuthManager; this class keeps
      // nothing between calls.
      return new TokenAuthenticator(authManagerProvider.get());
   }
}
