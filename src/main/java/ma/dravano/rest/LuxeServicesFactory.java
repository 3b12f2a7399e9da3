package ma.dravano.rest;

import g.c.d_2;
import g.c.g_2;

import j.a.a;

import q.s;

/**
 * Each get() creates a new LuxeServices proxy from the provided Retrofit instance. A null result
 * is rejected.
 */
public final class LuxeServicesFactory implements d_2<LuxeServices> {

   private final NetworkModule module;
   private final a<s> retrofitProvider;

   public LuxeServicesFactory(NetworkModule module, a<s> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   public static LuxeServices provideLuxeServices(NetworkModule instance, s retrofit) {
      return g_2.a(instance.provideLuxeServices(retrofit), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static LuxeServicesFactory create(NetworkModule module, a<s> retrofitProvider) {
      return new LuxeServicesFactory(module, retrofitProvider);
   }

   @Override
   public LuxeServices get() {
      return provideLuxeServices(module, retrofitProvider.get());
   }
}
