/*
 * Builds AuthInterceptor for Dagger from a context provider and an AuthManager provider.
 */
package ma.dravano.rest;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.auth.AuthManager;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {

   private final Provider<Context> contextProvider;
   private final Provider<AuthManager> authManagerProvider;

   public AuthInterceptorFactory(Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
      this.contextProvider = contextProvider;
      this.authManagerProvider = authManagerProvider;
   }

   public static AuthInterceptorFactory create(Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
      return new AuthInterceptorFactory(contextProvider, authManagerProvider);
   }

   @Override
   public AuthInterceptor get() {
      // Each call creates a new interceptor from fresh provider values. A null from either
      // provider is rejected by the null checks in the AuthInterceptor constructor.
      return new AuthInterceptor(contextProvider.get(), authManagerProvider.get());
   }

}
