/*
 * Lets Dagger obtain AuthService by passing a Retrofit from its provider to
 * NetworkModule.provideAuthService.
 */
package ma.dravano.rest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ma.dravano.auth.AuthService;

import retrofit2.Retrofit;

public final class AuthServiceFactory implements Factory<AuthService> {

   private final NetworkModule module;
   private final Provider<Retrofit> retrofitProvider;

   public AuthServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   public static AuthService provideAuthService(NetworkModule instance, Retrofit retrofit) {
      // Preconditions.checkNotNull throws a NullPointerException with this message if the module
      // returns null, so callers never receive a null service.
      return Preconditions.checkNotNull(instance.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static AuthServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      return new AuthServiceFactory(module, retrofitProvider);
   }

   @Override
   public AuthService get() {
      // Reads the Retrofit provider and asks the module again on every call, so nothing is kept
      // between calls.
      return provideAuthService(module, retrofitProvider.get());
   }

}
