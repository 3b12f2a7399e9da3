/*
 * Lets Dagger obtain LuxeServices by passing a Retrofit from its provider to
 * NetworkModule.provideLuxeServices.
 */
package ma.dravano.rest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LuxeServicesFactory implements Factory<LuxeServices> {

   private final NetworkModule module;
   private final Provider<Retrofit> retrofitProvider;

   public LuxeServicesFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   public static LuxeServices provideLuxeServices(NetworkModule instance, Retrofit retrofit) {
      // A null from the module becomes a NullPointerException with this message instead of a null
      // service being returned.
      return Preconditions.checkNotNull(instance.provideLuxeServices(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static LuxeServicesFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
      return new LuxeServicesFactory(module, retrofitProvider);
   }

   @Override
   public LuxeServices get() {
      // Reads the Retrofit provider on each call, so each service is built against whatever
      // Retrofit the provider gives at that moment.
      return provideLuxeServices(module, retrofitProvider.get());
   }
}
