/*
 * Creates Socket.IO sockets for a fixed server URL, sending all traffic through one shared OkHttp
 * client and putting the access token in the connection query.
 */
package app.dravano.ma.data.socket;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.WebSocket;
import okhttp3.OkHttpClient;

public final class SocketIoClient {
  private final String url;
  private final OkHttpClient httpClient;

  public SocketIoClient(String url, OkHttpClient httpClient) {
    this.url = url;
    this.httpClient = httpClient;
  }

  /**
   * Each call returns an unconnected socket; the caller attaches listeners and then calls connect.
   */
  public final Socket createSocket(final String accessToken) {
    // The socket transports share the OkHttp client
    IO.setDefaultOkHttpWebSocketFactory((WebSocket.Factory) httpClient);
    IO.setDefaultOkHttpCallFactory((Call.Factory) httpClient);
    IO.Options options = new IO.Options();
    // forceNew gives each socket its own manager, and reconnection lets the library retry on its
    // own, which fires SocketConnection's reconnect handler.
    options.forceNew = true;
    options.reconnection = true;
    options.callFactory = httpClient;
    options.webSocketFactory = httpClient;
    // The token is appended without URL encoding, for example "accessToken=abc".
    options.query = "accessToken=" + accessToken;

    try {
      Socket socket = IO.socket(url, options);
      return socket;
    } catch (URISyntaxException e) {
      // A malformed URL is rethrown as an unchecked exception to the caller.
      throw new RuntimeException(e);
    }
  }
}
