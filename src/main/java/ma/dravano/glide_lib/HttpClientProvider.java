package ma.dravano.glide_lib;

import n.x;

/**
 * Source of the HTTP client used for image loading.
 */
public interface HttpClientProvider {
    x createHttpClient();
}
