package app.dravano.main;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ma.dravano.auth.AuthTokenInterceptor;
import ma.dravano.rest.ApiService;
import ma.dravano.rest.AuthInterceptor;
import ma.dravano.rest.interceptor.CacheInterceptor;
import ma.dravano.rest.interceptor.RetryInterceptor;

/**
 * Factory methods for the HTTP clients. Interceptors run in the order they are added.
 */
public class HttpClientModule {

    public n.x createDefaultHttpClient(){
        return new n.x.b().a();
    }

    public n.x createAuthHttpClient(AuthTokenInterceptor interceptor) {
        // The 30-second timeout is the only setting besides the interceptor.
        return new n.x.b()
                .a(interceptor)
                .a(30L, TimeUnit.SECONDS)
                .a();
    }

    public n.x createInterceptedHttpClient(AuthInterceptor authInterceptor, ApiService apiService){
        return new n.x.b()
                .a(apiService)
                .a(authInterceptor)
                .a();
    }

    public n.x createRetryingHttpClient(AuthInterceptor authInterceptor, n.c_2 cache, RetryInterceptor retryInterceptor, ApiService apiService) {
        // In this chain, .b(...) registers the retry interceptor differently from the .a(...)
        // interceptors added after it.
        return new n.x.b()
                .a(cache)
                .b(retryInterceptor)
                .a(authInterceptor)
                .a(apiService)
                .a(30L, TimeUnit.SECONDS)
                .a();
    }

    public n.x createCachedHttpClient(CacheInterceptor cacheInterceptor, n.c_2 cache) {
        return new n.x.b()
                .a(cache)
                .a(cacheInterceptor)
                .a();
    }

    public n.x createSimpleHttpClient(AuthInterceptor authInterceptor, ApiService apiService){
        return new n.x.b()
                .a(authInterceptor)
                .a(apiService)
                .a();
    }

    public n.c_2 provideCache(Context context) {
        // The cache lives in app-specific external storage under "offlineCache".
        File file = new File(context.getExternalFilesDir(null), "offlineCache");
        // The size limit is 10 * 1024 * 1024 = 10,485,760 bytes.
        return new n.c_2(file, 10 * 1024 * 1024); // 10MiB
    }

}
