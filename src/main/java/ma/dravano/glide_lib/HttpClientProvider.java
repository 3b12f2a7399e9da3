/*
 * Supplies an OkHttp client to callers that need one.
 */
package ma.dravano.glide_lib;

import okhttp3.OkHttpClient;

public interface HttpClientProvider {
    OkHttpClient createHttpClient();
}
