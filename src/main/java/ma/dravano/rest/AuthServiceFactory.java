package ma.dravano.rest;

import g.c.d_2;
import g.c.g_2;

import j.a.a;

import ma.dravano.auth.AuthService;

import q.s;

/**
 * Creates the AuthService from whichever Retrofit instance the provider supplies. A null result is
 * rejected.
 */
public final class AuthServiceFactory implements d_2<AuthService> {

   private final NetworkModule module;
   private final a<s> retrofitProvider;

   public AuthServiceFactory(NetworkModule module, a<s> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   public static AuthService provideAuthService(NetworkModule instance, s retrofit) {
      return g_2.a(instance.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static AuthServiceFactory create(NetworkModule module, a<s> retrofitProvider) {
      return new AuthServiceFactory(module, retrofitProvider);
   }

   @Override
   public AuthService get() {
      return provideAuthService(module, retrofitProvider.get());
   }

}
