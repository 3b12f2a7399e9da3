package app.dravano.ma.data.socket;

import i.c.b.b;
import i.c.b.e_2;

import java.net.URISyntaxException;

import n.g0;
import n.x;

public final class SocketIoClient {
  private final String url;
  private final x httpClient;

  public SocketIoClient(String url, x httpClient) {
    this.url = url;
    this.httpClient = httpClient;
  }

  /**
   * Sets these calls' static defaults to the shared OkHttp client before the socket is built.
   */
  public final e_2 createSocket(final String accessToken) {
    // The socket transports share the OkHttp client
    b.a((g0.a) httpClient);
    b.a((n.e_2.a) httpClient);
    b.a options = new b.a();
    options.z = true;
    options.r = true;
    options.k = httpClient;
    options.j = httpClient;
    // Sends the access token as a query parameter on the connection URL.
    options.p = "accessToken=" + accessToken;

    try {
      e_2 socket = b.a(url, options);
      return socket;
    } catch (URISyntaxException e) {
      // A malformed URL is a configuration fault and becomes an unchecked exception.
      throw new RuntimeException(e);
    }
  }
}
