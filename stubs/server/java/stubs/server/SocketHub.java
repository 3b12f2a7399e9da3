/*
 * Stand-in for the app's server: the Socket.IO (protocol v2) live-chat and game service that
 * app.dravano.ma.data.socket.SocketConnection talks to. Replaces the real socket server:
 * checks the accessToken query parameter against the REST token store, relays `message` and
 * `typing` between connected clients, answers `get_messages` from in-memory history, and lets
 * tests push `react_status2`, `game_status` and `delete_message`. Payloads to clients are JSON strings.
 */
package stubs.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class SocketHub {
  private final State st;
  private final Catalogue cat;
  private final SocketIOServer server;
  private final Map<UUID, Integer> sessions = new ConcurrentHashMap<>();
  private final Map<Integer, List<JsonObject>> history = new HashMap<>(); // room id -> messages, oldest first
  private int room;
  private String lastReact, lastGame;
  final int port;
  String restBase;

  SocketHub(State st, Catalogue cat, int port) {
    this.st = st;
    this.cat = cat;
    this.port = port;
    Configuration c = new Configuration();
    c.setHostname("127.0.0.1");
    c.setPort(port);
    c.getSocketConfig().setReuseAddress(true);
    c.setAuthorizationListener(h -> userFor(h.getSingleUrlParam("accessToken")) != null);
    server = new SocketIOServer(c);
    server.addConnectListener(client -> {
      State.User u = userFor(client.getHandshakeData().getSingleUrlParam("accessToken"));
      if (u == null) {
        client.disconnect();
        return;
      }
      sessions.put(client.getSessionId(), u.id);
      String react, game;
      synchronized (this) {
        react = lastReact;
        game = lastGame;
      }
      if (react != null) client.sendEvent("react_status2", react);
      if (game != null) client.sendEvent("game_status", game);
    });
    server.addDisconnectListener(client -> sessions.remove(client.getSessionId()));
    server.addEventListener("message", Object.class, this::onMessage);
    server.addEventListener("typing", Object.class, (client, data, ack) -> {
      Integer uid = sessions.get(client.getSessionId());
      if (uid == null) return;
      broadcast("typing", Api.obj("reactionBy", uid).toString(), client);
      if (ack.isAckRequested()) ack.sendAckData(true);
    });
    server.addEventListener("get_messages", Object.class, this::onGetMessages);
  }

  void start() { server.start(); }

  void stop() { server.stop(); }

  private State.User userFor(String token) {
    synchronized (st) {
      State.User u = st.byAccess(token);
      return u == null || u.inactive ? null : u;
    }
  }

  private static JsonObject parse(Object data) {
    try {
      JsonElement e = data instanceof String ? JsonParser.parseString((String) data) : Api.GSON.toJsonTree(data);
      return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    } catch (RuntimeException ex) {
      return null;
    }
  }

  private void broadcast(String event, String json, SocketIOClient except) {
    for (SocketIOClient c : server.getAllClients()) {
      if (except == null || !c.getSessionId().equals(except.getSessionId())) c.sendEvent(event, json);
    }
  }

  private void onMessage(SocketIOClient client, Object data, AckRequest ack) {
    Integer uid = sessions.get(client.getSessionId());
    JsonObject m = parse(data);
    if (uid == null || m == null || Api.blank(Api.str(m, "message"))) {
      if (ack.isAckRequested()) ack.sendAckData(false);
      return;
    }
    JsonObject stored;
    boolean fresh;
    synchronized (this) {
      if (Api.blank(Api.str(m, "uniqueId"))) m.addProperty("uniqueId", UUID.randomUUID().toString());
      int roomId = m.has("roomId") ? m.get("roomId").getAsInt() : room;
      List<JsonObject> list = history.computeIfAbsent(roomId, k -> new ArrayList<>());
      stored = list.stream().filter(x -> Api.str(x, "uniqueId").equals(Api.str(m, "uniqueId"))).findFirst().orElse(null);
      fresh = stored == null;
      if (fresh) {
        m.addProperty("roomId", roomId);
        m.addProperty("reactionBy", uid);
        m.addProperty("serverTime", System.currentTimeMillis());
        m.addProperty("status", 1);
        if (!m.has("reactionByUser")) {
          synchronized (st) {
            JsonObject p = st.users.containsKey(uid) ? st.users.get(uid).profile : new JsonObject();
            m.add("reactionByUser", Api.obj("name", Api.str(p, "name"), "username", Api.str(p, "username"),
                "profileImageUrl", Api.str(p, "profile_image_url"),
                "isVerified", p.has("is_verified") && p.get("is_verified").getAsBoolean()));
          }
        }
        list.add(m);
        stored = m;
      }
    }
    if (ack.isAckRequested()) ack.sendAckData(stored.toString());
    if (fresh) broadcast("message", stored.toString(), client);
  }

  private void onGetMessages(SocketIOClient client, Object data, AckRequest ack) {
    JsonObject req = parse(data);
    String before = req == null ? null : Api.str(req, "messageId");
    int count = Math.min(100, Math.max(1, req == null ? 20 : Api.num(req, "count", 20)));
    List<JsonObject> page;
    synchronized (this) {
      List<JsonObject> list = history.getOrDefault(room, List.of());
      int end = list.size();
      if (before != null) {
        end = -1;
        for (int i = 0; i < list.size(); i++) if (before.equals(Api.str(list.get(i), "uniqueId"))) end = i;
      }
      page = end < 0 ? null : new ArrayList<>(list.subList(Math.max(0, end - count), end));
    }
    if (!ack.isAckRequested()) return;
    if (page == null) ack.sendAckData(false, "[]");
    else ack.sendAckData(true, Api.GSON.toJson(page));
  }

  // ------------------------------------------------------------------ test controls

  /** Sends react_status2; a roomId in the payload becomes the current chat room. */
  void emitReactStatus(String json) {
    JsonObject o = parse(json);
    synchronized (this) {
      if (o != null && o.has("roomId")) room = o.get("roomId").getAsInt();
      lastReact = json;
    }
    broadcast("react_status2", json, null);
  }

  void emitGameStatus(boolean active, int questionId) {
    JsonObject q = cat.questions.get(questionId);
    JsonElement question = null;
    if (q != null) {
      JsonObject o = q.deepCopy();
      long now = System.currentTimeMillis();
      o.remove("answer"); // the right option stays on the server
      o.addProperty("isActive", active);
      o.addProperty("starts", now);
      o.addProperty("ends", now + 600_000L);
      for (JsonElement opt : o.getAsJsonArray("options")) opt.getAsJsonObject().addProperty("question_id", questionId);
      question = StubServer.absolute(o, restBase);
    }
    String json = Api.obj("gameStatus", active, "gameQuestion", question).toString();
    synchronized (this) { lastGame = json; }
    broadcast("game_status", json, null);
  }

  /** Removes a message from history and sends delete_message; false if no such message. */
  boolean deleteMessage(String uniqueId) {
    JsonObject found = null;
    synchronized (this) {
      for (List<JsonObject> list : history.values()) {
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
          JsonObject m = it.next();
          if (uniqueId.equals(Api.str(m, "uniqueId"))) {
            found = m;
            it.remove();
          }
        }
      }
    }
    if (found != null) broadcast("delete_message", found.toString(), null);
    return found != null;
  }

  void emit(String event, String json) { broadcast(event, json, null); }

  synchronized List<String> messages(int roomId) {
    List<String> l = new ArrayList<>();
    history.getOrDefault(roomId, List.of()).forEach(m -> l.add(m.toString()));
    return l;
  }

  int connectedCount() { return sessions.size(); }

  void disconnectUser(int userId) {
    for (SocketIOClient c : server.getAllClients()) if (Objects.equals(sessions.get(c.getSessionId()), userId)) c.disconnect();
  }
}
