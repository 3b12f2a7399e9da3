/*
 * Lets Dagger obtain a Retrofit from NetworkModule.provideRetrofit, pulling the OkHttp client and
 * the base URL string from providers.
 */
package ma.dravano.rest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {

   private final NetworkModule module;
   private final Provider<OkHttpClient> okHttpClientProvider;
   private final Provider<String> apiUrlProvider;

   public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiUrlProvider) {
      this.module = module;
      this.okHttpClientProvider = okHttpClientProvider;
      this.apiUrlProvider = apiUrlProvider;
   }

   public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiUrlProvider) {
      return new RetrofitFactory(module, okHttpClientProvider, apiUrlProvider);
   }

   public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient okHttpClient, String apiUrl) {
      // A null from the module becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, apiUrl), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Retrofit get() {
      // Every call builds a new Retrofit from the current provider values, so a changed API URL or
      // client affects only Retrofits built after the change.
      return provideRetrofit(module, okHttpClientProvider.get(), apiUrlProvider.get());
   }
}
