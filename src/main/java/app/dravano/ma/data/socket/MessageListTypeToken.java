package app.dravano.ma.data.socket;

import f.b.b.a0.a;

import java.util.ArrayList;

import ma.dravano.model.Message;

/**
 * Subclassing keeps the ArrayList<Message> generic type for Gson; the constructor argument is
 * unused.
 */
class MessageListTypeToken extends a<ArrayList<Message>> {
  MessageListTypeToken(SocketConnection socketConnection) {
  }
}
