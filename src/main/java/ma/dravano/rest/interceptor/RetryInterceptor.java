package ma.dravano.rest.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that makes OkHttp repeat a GET once when the server or a gateway is briefly
 * unavailable (502, 503, 504 without a Retry-After of its own): the answer is handed on as a 503
 * with "Retry-After: 0", which OkHttp's follow-up step repeats at once, a single time.
 */
public final class RetryInterceptor implements Interceptor {

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Response response = chain.proceed(request);
      int code = response.code();
      // Only GET is repeated, because repeating other methods could apply a change twice. A
      // server's own Retry-After is left to OkHttp's normal handling.
      if ("GET".equals(request.method()) && code >= 502 && code <= 504 && response.header("Retry-After") == null) {
         // Callers see 503 in place of 502 or 504.
         return response.newBuilder().code(503).header("Retry-After", "0").build();
      }
      return response;
   }
}
