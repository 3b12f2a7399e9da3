package ma.dravano.rest;

import android.content.Context;

import g.c.d_2;

import j.a.a;

import ma.dravano.auth.AuthManager;

/**
 * Creates a new interceptor on every get() from the current provider values.
 */
public final class AuthInterceptorFactory implements d_2<AuthInterceptor> {

   private final a<Context> contextProvider;
   private final a<AuthManager> authManagerProvider;

   public AuthInterceptorFactory(a<Context> contextProvider, a<AuthManager> authManagerProvider) {
      this.contextProvider = contextProvider;
      this.authManagerProvider = authManagerProvider;
   }

   public static AuthInterceptorFactory create(a<Context> contextProvider, a<AuthManager> authManagerProvider) {
      return new AuthInterceptorFactory(contextProvider, authManagerProvider);
   }

   @Override
   public AuthInterceptor get() {
      return new AuthInterceptor(contextProvider.get(), authManagerProvider.get());
   }

}
