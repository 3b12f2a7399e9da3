/*
 * Stand-in for the app's server (the real one cannot be had). Replaces the hosts in
 * app.dravano.mobile.config.ServerUrls: the REST API (auth, content, uploads, media) on one port
 * and the Socket.IO v2 chat/game server on another, both bound to 127.0.0.1 only.
 *
 *   java -cp <classes>:<test class path> stubs.server.StubServer --port 8080 [--socket-port 8081]
 *        [--data stubs/server/data/catalogue.json] [--token-ttl 3600]
 *
 * Tests can run it in-process: StubServer s = StubServer.start(0, 0); ... s.stop();
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
  private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.\\-\\[\\]:]+");
  private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
  private final State st = new State();
  private final Catalogue cat;
  private final Api api;
  private final SocketHub hub;
  private final HttpServer http;
  private final ExecutorService pool = Executors.newCachedThreadPool();

  private StubServer(Catalogue cat, int port, int socketPort) throws IOException {
    this.cat = cat;
    this.api = new Api(cat, st);
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
    http.createContext("/", this::handle);
    http.setExecutor(pool);
    hub = new SocketHub(st, cat, socketPort == 0 ? freePort() : socketPort);
    hub.restBase = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    api.onUserRemoved = hub::disconnectUser;
  }

  /** Starts both servers with the default catalogue; port 0 picks a free port. */
  public static StubServer start(int port, int socketPort) throws IOException { return start(port, socketPort, null); }

  /** Starts both servers reading the catalogue from dataPath (null: the default location). */
  public static StubServer start(int port, int socketPort, String dataPath) throws IOException {
    StubServer s = new StubServer(new Catalogue(Catalogue.locate(dataPath)), port, socketPort);
    s.http.start();
    try {
      s.hub.start();
    } catch (RuntimeException e) {
      s.http.stop(0);
      s.pool.shutdownNow();
      throw e;
    }
    return s;
  }

  public void stop() {
    hub.stop();
    http.stop(0);
    pool.shutdownNow();
  }

  public int getPort() { return http.getAddress().getPort(); }

  public int getSocketPort() { return hub.port; }

  /** REST base URL with trailing slash, e.g. http://127.0.0.1:8080/ */
  public String getApiUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

  public String getSocketUrl() { return "http://127.0.0.1:" + getSocketPort() + "/"; }

  /** Lifetime of access tokens issued from now on. */
  public void setAccessTokenLifetimeMillis(long millis) {
    synchronized (st) { st.accessTtlMillis = millis; }
  }

  /** Invalidates every access token; refresh tokens keep working. */
  public void expireAllAccessTokens() {
    synchronized (st) { st.expireAllAccess(); }
  }

  /** Makes a v3 (legacy) token that auth/api/v4/migrateV3Token exchanges once for new tokens. */
  public String createV3Token(int userId) {
    synchronized (st) {
      if (!st.users.containsKey(userId)) throw new IllegalArgumentException("No user " + userId);
      String t = st.token(16);
      st.legacy.put(t, userId);
      return t;
    }
  }

  /** The code sent (printed) for the last email-verification-token request of this email. */
  public String getEmailCode(String email) {
    synchronized (st) { return st.emailOtps.get(email.trim().toLowerCase(Locale.ROOT)); }
  }

  /** An inactive user gets 424 on login and on every authenticated call. */
  public void setUserActive(int userId, boolean active) {
    synchronized (st) { Api.need(st.users.get(userId), "User").inactive = !active; }
  }

  /** The user id an access token belongs to, or -1 if it is unknown or expired. */
  public int userIdForAccessToken(String token) {
    synchronized (st) {
      State.User u = st.byAccess(token);
      return u == null ? -1 : u.id;
    }
  }

  /** Analytics events received so far, as JSON strings, each with the sender's user_id added. */
  public List<String> getAnalyticsEvents() {
    synchronized (st) {
      List<String> l = new ArrayList<>();
      st.analytics.forEach(e -> l.add(e.toString()));
      return l;
    }
  }

  public List<String> getFeedback() {
    synchronized (st) {
      List<String> l = new ArrayList<>();
      st.feedback.forEach(e -> l.add(e.toString()));
      return l;
    }
  }

  /** Sends react_status2 to every socket (and to later connections); roomId becomes the chat room. */
  public void emitReactStatus(boolean reactStatus, int roomId, boolean videoReactStatus, String videoStreamingUrl) {
    hub.emitReactStatus(Api.obj("reactStatus", reactStatus, "roomId", roomId, "videoReactStatus", videoReactStatus,
        "videoStreamingUrl", videoStreamingUrl).toString());
  }

  public void emitReactStatusJson(String json) { hub.emitReactStatus(json); }

  /** Sends game_status {gameStatus, gameQuestion}; an unknown question id sends a null question. */
  public void emitGameStatus(boolean active, int questionId) { hub.emitGameStatus(active, questionId); }

  /** The user's quiz score: how many of their recorded answers were the right option. */
  public int getGameScore(int userId) {
    synchronized (st) {
      return (int) Api.need(st.users.get(userId), "User").answers.values().stream()
          .filter(x -> x.has("is_correct") && x.get("is_correct").getAsBoolean()).count();
    }
  }

  /** Deletes a chat message by uniqueId and sends delete_message; false if there is none. */
  public boolean deleteMessage(String uniqueId) { return hub.deleteMessage(uniqueId); }

  /** Sends any event with a JSON string payload to every connected socket. */
  public void emit(String event, String json) { hub.emit(event, json); }

  /** Chat history of a room, oldest first, as JSON strings. */
  public List<String> getMessages(int roomId) { return hub.messages(roomId); }

  public int getConnectedSocketCount() { return hub.connectedCount(); }

  // ------------------------------------------------------------------ HTTP plumbing

  static JsonElement absolute(JsonElement e, String base) {
    if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
    if (e.isJsonPrimitive()) {
      JsonPrimitive p = e.getAsJsonPrimitive();
      return p.isString() && p.getAsString().startsWith("media/") ? new JsonPrimitive(base + p.getAsString()) : p;
    }
    if (e.isJsonArray()) {
      JsonArray a = new JsonArray();
      e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
      return a;
    }
    JsonObject o = new JsonObject();
    e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue(), base)));
    return o;
  }

  private static int freePort() throws IOException {
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { return s.getLocalPort(); }
  }

  private String base(HttpExchange ex) {
    String host = ex.getRequestHeaders().getFirst("Host");
    return "http://" + (host != null && HOST.matcher(host).matches() ? host : "127.0.0.1:" + getPort()) + "/";
  }

  private void handle(HttpExchange ex) throws IOException {
    try (ex) {
      String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
      if (path.startsWith("/media/") && (method.equals("GET") || method.equals("HEAD"))) {
        media(ex, path.substring("/media/".length()), method.equals("HEAD"));
        return;
      }
      Api.Req r = new Api.Req();
      Map<String, String> out = r.out;
      try {
        Api.Route route = null;
        boolean pathKnown = false;
        for (Api.Route rt : api.routes) {
          Matcher m = rt.pattern.matcher(path);
          if (m.matches()) {
            pathKnown = true;
            if (rt.method.equals(method)) {
              route = rt;
              r.m = m;
              break;
            }
          }
        }
        if (route == null) throw new Api.HttpError(pathKnown ? 405 : 404, "No route for " + method + " " + path);
        r.method = method;
        r.path = path;
        r.base = base(ex);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        decode(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        parseBody(r, body);
        Object result;
        synchronized (st) {
          if (route.auth) {
            r.user = st.byAccess(r.header("access-token"));
            if (r.user == null) throw new Api.HttpError(401, "Missing, unknown or expired access token");
            if (r.user.inactive) throw new Api.HttpError(424, "Account is inactive");
          }
          result = route.handler.handle(r);
          result = absolute(Api.GSON.toJsonTree(result), r.base);
        }
        send(ex, 200, Api.GSON.toJson((JsonElement) result), out);
      } catch (Api.HttpError e) {
        send(ex, e.code, Api.obj("message", e.getMessage(), "status", e.code).toString(), out);
      } catch (Exception e) {
        e.printStackTrace();
        send(ex, 500, Api.obj("message", String.valueOf(e), "status", 500).toString(), out);
      }
    }
  }

  private static void send(HttpExchange ex, int code, String json, Map<String, String> headers) throws IOException {
    byte[] b = json.getBytes(StandardCharsets.UTF_8);
    headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, b.length);
    try (OutputStream os = ex.getResponseBody()) { os.write(b); }
  }

  private static void decode(String s, Map<String, List<String>> into) {
    if (s == null || s.isEmpty()) return;
    for (String pair : s.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }
  }

  private static void parseBody(Api.Req r, byte[] body) {
    String type = r.header("content-type");
    type = type == null ? "" : type.toLowerCase(Locale.ROOT);
    if (body.length == 0) return;
    if (type.startsWith("application/x-www-form-urlencoded")) {
      decode(new String(body, StandardCharsets.UTF_8), r.form);
    } else if (type.startsWith("multipart/")) {
      Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.header("content-type"));
      if (!m.find()) throw new Api.HttpError(400, "Multipart body without boundary");
      multipart(body, m.group(1), r.parts);
    } else {
      try {
        r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
      } catch (JsonParseException e) {
        throw new Api.HttpError(400, "Malformed JSON body");
      }
    }
  }

  private static int indexOf(byte[] a, byte[] k, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= a.length - k.length; i++) {
      for (int j = 0; j < k.length; j++) if (a[i + j] != k[j]) continue outer;
      return i;
    }
    return -1;
  }

  private static String param(String header, String name) {
    Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + name + "=\"([^\"]*)\"").matcher(header);
    return m.find() ? m.group(1) : null;
  }

  private static void multipart(byte[] body, String boundary, List<Api.Part> out) {
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      start += 2;
      int next = indexOf(body, delim, start), headerEnd = indexOf(body, crlf2, start);
      if (next < 0 || headerEnd < 0 || headerEnd > next) break;
      Api.Part p = new Api.Part();
      for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
        int c = line.indexOf(':');
        if (c < 0) continue;
        String k = line.substring(0, c).trim().toLowerCase(Locale.ROOT), v = line.substring(c + 1).trim();
        if (k.equals("content-disposition")) {
          p.name = param(v, "name");
          p.filename = param(v, "filename");
        } else if (k.equals("content-type")) {
          p.contentType = v;
        }
      }
      p.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
      out.add(p);
      pos = next;
    }
  }

  private void media(HttpExchange ex, String name, boolean head) throws IOException {
    byte[] data;
    String type;
    synchronized (st) {
      State.Upload u = st.uploads.get(name);
      data = u == null ? null : u.data;
      type = u == null ? null : u.contentType;
    }
    if (data == null) {
      Path p = cat.mediaDir.resolve(name).normalize();
      if (!p.startsWith(cat.mediaDir) || !Files.isRegularFile(p)) {
        send(ex, 404, Api.obj("message", "No such media", "status", 404).toString(), Map.of());
        return;
      }
      data = Files.readAllBytes(p);
      String n = name.toLowerCase(Locale.ROOT);
      type = n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".png") ? "image/png" : n.endsWith(".wav") ? "audio/wav"
          : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }
    int from = 0, to = data.length - 1, code = 200;
    Matcher m = RANGE.matcher(Objects.toString(ex.getRequestHeaders().getFirst("Range"), ""));
    if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
      if (m.group(1).isEmpty()) from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
      else {
        from = Integer.parseInt(m.group(1));
        if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
      }
      if (from > to) {
        ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
        ex.sendResponseHeaders(416, -1);
        return;
      }
      code = 206;
      ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Accept-Ranges", "bytes");
    int len = to - from + 1;
    ex.sendResponseHeaders(code, head ? -1 : len);
    if (!head) {
      try (OutputStream os = ex.getResponseBody()) { os.write(data, from, len); }
    }
  }

  // ------------------------------------------------------------------ command line

  public static void main(String[] args) throws Exception {
    int port = 8080, socketPort = -1;
    String data = null;
    long ttl = -1;
    for (int i = 0; i < args.length; i++) {
      String a = args[i], v = i + 1 < args.length ? args[i + 1] : null;
      if (v == null) throw new IllegalArgumentException("Missing value for " + a);
      switch (a) {
        case "--port": port = Integer.parseInt(v); break;
        case "--socket-port": socketPort = Integer.parseInt(v); break;
        case "--data": data = v; break;
        case "--token-ttl": ttl = Long.parseLong(v); break;
        default: throw new IllegalArgumentException("Unknown option " + a
            + " (use --port N --socket-port M --data FILE --token-ttl SECONDS)");
      }
      i++;
    }
    if (socketPort < 0) socketPort = port == 0 ? 0 : port + 1;
    StubServer s = start(port, socketPort, data);
    if (ttl > 0) s.setAccessTokenLifetimeMillis(ttl * 1000);
    System.out.println("[stub-server] catalogue " + s.cat.file);
    System.out.println("[stub-server] REST   " + s.getApiUrl());
    System.out.println("[stub-server] media  " + s.getApiUrl() + "media/");
    System.out.println("[stub-server] socket " + s.getSocketUrl());
    CountDownLatch done = new CountDownLatch(1);
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      s.stop();
      done.countDown();
    }));
    done.await();
  }
}
