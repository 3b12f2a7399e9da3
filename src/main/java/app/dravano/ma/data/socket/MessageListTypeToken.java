/*
 * Captures the generic type ArrayList<Message> so Gson can parse a JSON array into it, as
 * requestMessages does.
 */
package app.dravano.ma.data.socket;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import ma.dravano.model.Message;

class MessageListTypeToken extends TypeToken<ArrayList<Message>> {
  MessageListTypeToken(SocketConnection socketConnection) {
  }
}
