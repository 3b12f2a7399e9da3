package ma.dravano.rest;

import g.c.d_2;
import g.c.g_2;

import j.a.a;

import n.x;

import q.s;

/**
 * Builds a new Retrofit instance on every get(); any caching is left to the caller's scope.
 */
public final class RetrofitFactory implements d_2<s> {

   private final NetworkModule module;
   private final a<x> okHttpClientProvider;
   private final a<String> apiUrlProvider;

   public RetrofitFactory(NetworkModule module, a<x> okHttpClientProvider, a<String> apiUrlProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
      this.apiUrlProvider = apiUrlProvider;
   }

   public static RetrofitFactory create(NetworkModule module, a<x> okHttpClientProvider, a<String> apiUrlProvider) {
      return new RetrofitFactory(module, okHttpClientProvider, apiUrlProvider);
   }

   public static s provideRetrofit(NetworkModule instance, x okHttpClient, String apiUrl) {
      // Fails fast with this message if the module returns null.
      return g_2.a(instance.provideRetrofit(okHttpClient, apiUrl), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public s get() {
      return provideRetrofit(module, okHttpClientProvider.get(), apiUrlProvider.get());
   }
}
