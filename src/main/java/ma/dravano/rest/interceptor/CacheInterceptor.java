package ma.dravano.rest.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Falls back to the HTTP cache when the network fails: the request is asked again with
 * FORCE_CACHE, and the cached response, however old, is returned. Without a cached copy the
 * network error is thrown as it was.
 */
public final class CacheInterceptor implements Interceptor {

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      try {
         return chain.proceed(request);
      } catch (IOException networkError) {
         // FORCE_CACHE serves a stored copy whatever its age and never uses the network.
         Response cached = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
         // OkHttp answers 504 when FORCE_CACHE finds nothing stored.
         if (cached.code() == 504) {
            // The empty 504 is closed before the original error is thrown, so its resources are
            // freed.
            cached.close();
            throw networkError;
         }
         return cached;
      }
   }
}
