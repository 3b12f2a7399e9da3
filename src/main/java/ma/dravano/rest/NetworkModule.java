/*
 * Builds the Retrofit client and the two API proxies. Each Retrofit built here uses the given
 * OkHttp client, so that client's interceptors apply to all calls. It parses JSON with Gson and
 * adapts calls to RxJava 2 Observables, which is what lets the API interfaces return Observable.
 * provideRetrofit and buildRetrofit configure the builder identically, and each method rejects
 * null arguments before doing any work.
 */
package ma.dravano.rest;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auth.AuthService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule {

   public final AuthService provideAuthService(Retrofit retrofit) {
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      // Retrofit turns the interface's annotations into a working AuthService implementation.
      Object object = retrofit.create(AuthService.class);
      Intrinsics.checkExpressionValueIsNotNull(object, "retrofit.create(AuthService::class.java)");
      return (AuthService) object;
   }

   public final Retrofit provideRetrofit(OkHttpClient okHttpClient, String apiUrl) {
      Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
      Intrinsics.checkParameterIsNotNull(apiUrl, "apiUrl");
      Retrofit.Builder builder = new Retrofit.Builder();
      // Retrofit requires apiUrl to end in a slash and throws IllegalArgumentException otherwise;
      // the relative paths in LuxeServices are resolved against it.
      builder.baseUrl(apiUrl);
      builder.client(okHttpClient);
      builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
      // Without this adapter, Retrofit could not create interface methods that return Observable.
      builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
      Retrofit built = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(built, "Retrofit.Builder().baseU\u2026\n                .build()");
      return built;
   }

   public final LuxeServices provideLuxeServices(Retrofit retrofit) {
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      Object object = retrofit.create(LuxeServices.class);
      Intrinsics.checkExpressionValueIsNotNull(object, "retrofit.create(LuxeServices::class.java)");
      return (LuxeServices) object;
   }

   /**
    * Builds a Retrofit exactly as provideRetrofit does, and each call returns a new instance.
    */
   public final Retrofit buildRetrofit(OkHttpClient okHttpClient, String apiUrl) {
      Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
      Intrinsics.checkParameterIsNotNull(apiUrl, "apiUrl");
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(apiUrl);
      builder.client(okHttpClient);
      builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
      builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
      Retrofit retrofit = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026\n                .build()");
      return retrofit;
   }
}
