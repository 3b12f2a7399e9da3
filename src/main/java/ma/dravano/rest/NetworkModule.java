package ma.dravano.rest;

import k.t.c.i_2;

import ma.dravano.auth.AuthService;

import n.x;

import q.s;

/**
 * Retrofit instances built here use the given client and base URL with two added factories.
 * provideRetrofit and buildRetrofit configure them in the same way.
 */
public final class NetworkModule {

   public final AuthService provideAuthService(s retrofit) {
      i_2.b(retrofit, "retrofit");
      Object object = retrofit.a(AuthService.class);
      i_2.a(object, "retrofit.create(AuthService::class.java)");
      return (AuthService) object;
   }

   public final s provideRetrofit(x okHttpClient, String apiUrl) {
      i_2.b(okHttpClient, "okHttpClient");
      i_2.b(apiUrl, "apiUrl");
      s.b builder = new s.b();
      // Retrofit requires the base URL to end with a slash for the relative endpoint paths to
      // resolve.
      builder.a(apiUrl);
      builder.a(okHttpClient);
      builder.a(q.y.a.a.a());
      builder.a(q.x.a.h_2.a());
      s built = builder.a();
      i_2.a(built, "Retrofit.Builder().baseU\u2026\n                .build()");
      return built;
   }

   public final LuxeServices provideLuxeServices(s retrofit) {
      i_2.b(retrofit, "retrofit");
      Object object = retrofit.a(LuxeServices.class);
      i_2.a(object, "retrofit.create(LuxeServices::class.java)");
      return (LuxeServices) object;
   }

   public final s buildRetrofit(x okHttpClient, String apiUrl) {
      i_2.b(okHttpClient, "okHttpClient");
      i_2.b(apiUrl, "apiUrl");
      s.b builder = new s.b();
      builder.a(apiUrl);
      builder.a(okHttpClient);
      builder.a(q.y.a.a.a());
      builder.a(q.x.a.h_2.a());
      s retrofit = builder.a();
      i_2.a(retrofit, "Retrofit.Builder()\n     \u2026\n                .build()");
      return retrofit;
   }
}
