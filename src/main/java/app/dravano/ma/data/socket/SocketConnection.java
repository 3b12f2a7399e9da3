/*
 * Keeps one Socket.IO connection for chat and live-status events, and republishes what it receives
 * on an EventBus. openSocket registers this object as a token refresh listener. Each
 * onTokenRefreshed call closes any existing socket and opens a new one with that token, attaching
 * every handler before connecting. Incoming messages, deletions, typing, game status and react
 * status are parsed with Gson and posted as events; the last game and react statuses are cached
 * for the getters. Outgoing messages stay in pendingMessages until the server acks them, and are
 * sent again on each connect.
 */
package app.dravano.ma.data.socket;

import com.google.gson.Gson;

import io.socket.client.Ack;
import io.socket.client.Socket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.TokenRefreshListener;
import ma.dravano.model.GameStatusEvent;
import ma.dravano.model.Message;
import ma.dravano.model.event.DeleteMessage;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.ReactStatusEvent;
import ma.dravano.model.event.SocketConnectEvent;
import ma.dravano.model.event.TypingEvent;
import ma.dravano.model.event.UpdateMessageEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SocketConnection implements TokenRefreshListener  {
  private final SocketIoClient socketClient;
  private final Gson gson;
  private final EventBus eventBus;
  private final AuthManager authManager;

  /**
   * Keyed by message id, so sending the same id again replaces the earlier entry. An entry leaves
   * only when its emit ack arrives or when clearPendingMessages runs.
   */
  private final Map<String, Message> pendingMessages;

  /**
   * Null until the first token arrives; replaced on every connect call.
   */
  private Socket socket;

  /**
   * Hold the latest parsed status events; both are null until the first such event arrives.
   */
  private GameStatusEvent lastGameStatus;
  private ReactStatusEvent lastReactStatus;

  public SocketConnection(SocketIoClient socketClient, Gson gson, EventBus eventBus,
      AuthManager authManager) {
    this.socketClient = socketClient;
    this.gson = gson;
    this.eventBus = eventBus;
    this.authManager = authManager;

    pendingMessages = new HashMap<>();
  }

  /**
   * Every message in the list gets the same local receive time, not a time from the server.
   */
  private void stampMessageTimes(List<Message> list) {
    if (list == null) {
      return;
    }
    long time = System.currentTimeMillis();
    for (Message m : list) {
      m.setMessageTime(time);
    }
  }

  private void stampMessageTime(Message item) {
    if (item == null) {
      return;
    }
    item.setMessageTime(System.currentTimeMillis());
  }

  /**
   * Closing the old socket first ensures only one live connection emits events. Listeners are
   * attached before connect so that early events are not missed.
   */
  private void connect(String accessToken) {
    Timber.d("Refresh toke and connect");
    if (socket != null) {
      socket.close();
    }
    this.socket = socketClient.createSocket(accessToken);

    registerSocketListeners();
    Timber.d("Socket open");
    socket.connect();
  }

  public boolean isSocketConnected() {
    return socket != null && socket.connected();
  }

  private void registerSocketListeners() {
    socket.on("error", args -> Timber.e("Socket Error %s", args));
    socket.on("disconnect", args -> Timber.d("Socket Disconnect"));
    socket.on("connect_timeout", args -> Timber.w("Socket Timeout"));
    socket.on("connect_error", args -> Timber.e("Socket Connect Error"));
    // The token is fixed in the socket's query string when the socket is created. Rebuilding with
    // authManager's current token therefore picks up any refreshed token.
    socket.on("reconnect", args -> {
      Timber.d("Socket Reconnect");
      connect(authManager.getAccessToken());
    });
    socket.on("connect", args -> {
      Timber.d("Socket Connect");
      // Queued messages are re-emitted before subscribers hear about the connection.
      resendPendingMessages();
      eventBus.post(SocketConnectEvent.CONNECT_EVENT);
    });

    socket.on("message", args -> {
      // The server's ack is answered before parsing, so a bad payload is still acknowledged. Parse
      // failures are logged and the message is dropped.
      acknowledgeCallback(args);
      String json = (String) args[0];
      Timber.d("Socket event %s : %s", "message", json);
      try {
        Message item = gson.fromJson(json, Message.class);
        stampMessageTime(item);
        eventBus.post(new NewMessageEvent(item));
      } catch (Throwable e) {
        Timber.e(e, "Get new message JSON parsing failed with json %s", json);
      }
    });

    socket.on("typing", args -> {
      acknowledgeCallback(args);
      String json = (String) args[0];
      Timber.d("Socket event %s : %s", "typing", json);
      try {
        // The typing payload is only logged, never parsed; a shared TYPING constant is posted.
        eventBus.post(TypingEvent.TYPING);
      } catch (Throwable e) {
        Timber.e(e, "Get typing JSON parsing failed with json %s", json);
      }
    });

    socket.on("react_status2", args -> {
      acknowledgeCallback(args);
      String json = (String) args[0];
      Timber.d("Socket event %s : %s", "react_status2", json);
      try {
        // The cached status is replaced only when parsing returns without throwing.
        lastReactStatus = gson.fromJson(json, ReactStatusEvent.class);
        eventBus.post(lastReactStatus);
      } catch (Throwable e) {
        Timber.e(e, "React status JSON parsing failed with json %s", json);
      }
    });

    socket.on("game_status", args -> {
      acknowledgeCallback(args);
      String json = (String) args[0];
      Timber.d("Socket event %s : %s", "game_status", json);
      try {
        lastGameStatus = gson.fromJson(json, GameStatusEvent.class);
        eventBus.post(lastGameStatus);
      } catch (Throwable e) {
        Timber.e(e, "Game question JSON parsing failed with json %s", json);
      }
    });

    socket.on("delete_message", args -> {
      acknowledgeCallback(args);
      String json = (String) args[0];
      Timber.d("Socket event %s : %s", "delete_message", json);
      try {
        Message deletedMessage = gson.fromJson(json, Message.class);
        eventBus.post(new DeleteMessage(deletedMessage));
      } catch (Throwable e) {
        Timber.e(e, "Delete message JSON parsing failed with json %s", json);
      }
    });
  }

  /**
   * Each resend puts the message back under its existing id. That replaces the value without a
   * structural change to the HashMap, so iterating values() can continue.
   */
  private synchronized void resendPendingMessages() {
    if (!pendingMessages.isEmpty()) {
      for (Message message : pendingMessages.values()) {
        sendMessage(message);
      }
    }
  }

  // Answers the server when the last event argument is an ack callback
  private void acknowledgeCallback(Object... args) {
    Object lastArg = args[args.length - 1];
    if (lastArg instanceof Ack) {
      ((Ack) lastArg).call();
    }
  }

  /**
   * Cleared messages will not be sent again on the next connect.
   */
  public void clearPendingMessages() {
    pendingMessages.clear();
  }

  @SuppressWarnings("unused") public void sendTyping(int userId) {
    Timber.d("message typing by %s", userId);
    // Unlike messages, typing notices are not queued and are simply dropped while disconnected.
    if (isSocketConnected()) {
      socket.emit("typing", new TypingRequest(userId));
    }
  }

  @Override public void onTokenRefreshed(String accessToken) {
    connect(accessToken);
  }

  public void sendMessage(final Message message) {
    // The message is stored before the connection check, so sending while offline queues it for
    // the next connect. On ack it is removed, given status 1, and reported through
    // UpdateMessageEvent.
    pendingMessages.put(message.getId(), message);
    if (isSocketConnected()) {
      Timber.d("Emit on %s : %s", "message", message);
      socket.emit("message", message, (Ack) args -> {
        pendingMessages.remove(message.getId());
        message.setStatus(1);
        eventBus.post(new UpdateMessageEvent(message));
      });
    }
  }

  /**
   * The socket object is kept but disconnected, and the pending queue is left as it is.
   */
  public void disconnect() {
    Timber.d("Socket close");
    authManager.removeTokenRefreshListener(this);
    if (socket != null) {
      socket.disconnect();
    }
  }

  public void requestMessages(String lastMessageId) {
    Timber.d("getMessages from last Message %s", lastMessageId);
    if (isSocketConnected()) {
      // The ack carries a boolean ok flag in args[0] and a JSON array string in args[1]. When ok
      // is false, nothing is posted.
      socket.emit("get_messages",
          new GetMessagesRequest(lastMessageId, 20),
          (Ack) args -> {
            try {
              boolean ok = (boolean) args[0];
              if (ok) {
                String messagesJson = (String) args[1];
                Timber.d("Socket event %s : %s", "get_messages", messagesJson);
                List<Message> list =
                    gson.fromJson(messagesJson, new MessageListTypeToken(this).getType());
                stampMessageTimes(list);
                eventBus.post(new GetMessagesEvent(list));
              }
            } catch (Throwable e) {
              Timber.e(e, "Get messages JSON parsing failed with json %s", args);
            }
          });
    }
  }

  public GameStatusEvent getLastGameStatus() {
    return lastGameStatus;
  }

  public Map<String, Message> getPendingMessages() {
    // Returns a copy, so callers can change the map without affecting the resend queue; the
    // Message objects are still shared.
    return new HashMap<>(pendingMessages);
  }

  public ReactStatusEvent getLastReactStatus() {
    return lastReactStatus;
  }

  public boolean isGameActive() {
    // False until a game status has been received.
    return lastGameStatus != null ? lastGameStatus.getGameStatus() : false;
  }

  public boolean isReactStatus() {
    return lastReactStatus != null && lastReactStatus.isReactStatus();
  }

  public boolean isVideoReactActive() {
    return lastReactStatus != null && lastReactStatus.isVideoReactStatus();
  }

  /**
   * Example: a streaming URL of "v/42" gives "v/42?background=1&loop=0&autoplay=0". It returns
   * null when video react is inactive or the URL is null or empty.
   */
  public String getVideoPlaybackUrl() {
    if (!isVideoReactActive()) {
      return null;
    }
    String url = lastReactStatus.getVideoStreamingUrl();
    if (url == null || url.isEmpty()) {
      return null;
    }
    return url + "?background=1&loop=0&autoplay=0";
  }

  public void openSocket() {
    Timber.d("Socket open");
    // Opening only registers the listener; the socket is built and connected when authManager
    // calls onTokenRefreshed.
    authManager.addTokenRefreshListener(this, true);
  }

  /**
   * toString returns the Gson form; for example, id "m1" with count 20 gives
   * {"messageId":"m1","count":20}.
   */
  public static class GetMessagesRequest {
    String messageId;
    int count;

    GetMessagesRequest(String lastMessageId, int count) {
      this.messageId = lastMessageId;
      this.count = count;
    }

    @Override public String toString() {
      return new Gson().toJson(this);
    }
  }

  /**
   * toString returns the Gson form; for example, user 7 gives {"reactionBy":7}.
   */
  public static class TypingRequest {
    int reactionBy;

    public TypingRequest(int reactionBy) {
      this.reactionBy = reactionBy;
    }

    @Override public String toString() {
      return new Gson().toJson(this);
    }
  }
}
