/*
 * Builds the OkHttp clients, each with a different mix of auth interceptor, token authenticator,
 * retry interceptor, response cache and a 30-second read timeout, plus the shared disk cache. Each
 * client comes from a new Builder, so no two share a connection pool or dispatcher.
 */
package app.dravano.main;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.rest.TokenAuthenticator;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.interceptor.CacheInterceptor;
import ma.dravano.rest.interceptor.RetryInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientModule {

    /**
     * OkHttp defaults apply: 10-second connect, read and write timeouts and no interceptors.
     */
    public OkHttpClient createDefaultHttpClient(){
        return new OkHttpClient.Builder().build();
    }

    public OkHttpClient createAuthHttpClient(AuthTokenInterceptor interceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * On a 401 response, OkHttp asks tokenAuthenticator for a retried request; if it returns null,
     * the 401 goes back to the caller.
     */
    public OkHttpClient createInterceptedHttpClient(AuthInterceptor authInterceptor, TokenAuthenticator tokenAuthenticator){
        return new OkHttpClient.Builder()
                .authenticator(tokenAuthenticator)
                .addInterceptor(authInterceptor)
                .build();
    }

    /**
     * retryInterceptor is a network interceptor, so it runs only for requests that get past the
     * cache to the network. authInterceptor is an application interceptor and runs once per call,
     * before the cache.
     */
    public OkHttpClient createRetryingHttpClient(AuthInterceptor authInterceptor, Cache cache, RetryInterceptor retryInterceptor, TokenAuthenticator tokenAuthenticator) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addNetworkInterceptor(retryInterceptor)
                .addInterceptor(authInterceptor)
                .authenticator(tokenAuthenticator)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * With no authenticator set, 401 responses reach the caller unchanged.
     */
    public OkHttpClient createCachedHttpClient(CacheInterceptor cacheInterceptor, Cache cache) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(cacheInterceptor)
                .build();
    }

    public OkHttpClient createSimpleHttpClient(AuthInterceptor authInterceptor, TokenAuthenticator tokenAuthenticator){
        return new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .authenticator(tokenAuthenticator)
                .build();
    }

    public Cache provideCache(Context context) {
        File file = new File(context.getExternalFilesDir(null), "offlineCache");
        // 10 × 1024 × 1024 = 10,485,760 bytes; OkHttp evicts the oldest entries once the cache
        // grows past this size.
        return new Cache(file, 10 * 1024 * 1024); // 10MiB
    }

}
