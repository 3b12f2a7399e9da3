/*
 * Sits between the reaction screen's view and a socket connection, receiving socket events on an
 * EventBus and turning them into view updates. attachView must run first: it stores the view,
 * subscribes to the bus, reads the last room status and asks for messages. detachView undoes this.
 * Incoming message batches are merged with messages still pending on the socket, deduplicated and
 * sorted by time before display. It also keeps the reply state, and a delayed task hides the
 * typing indicator once typing events stop.
 */
package app.dravano.ma.ui.radio.react;

import app.dravano.ma.data.socket.SocketConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ma.dravano.model.Message;
import ma.dravano.model.User;
import ma.dravano.model.event.DeleteMessage;
import ma.dravano.model.event.GetMessagesEvent;
import ma.dravano.model.event.NewMessageEvent;
import ma.dravano.model.event.ReactStatusEvent;
import ma.dravano.model.event.SocketConnectEvent;
import ma.dravano.model.event.TypingEvent;
import ma.dravano.model.event.UpdateMessageEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles messages from the messaging server.
 */
public class ReactPresenter{

    private final User user;
    private final SocketConnection socketConnection;
    private final EventBus eventBus;
    private final app.scheduler.Scheduler handler;

    /**
     * Null before attachView and after detachView. Most subscriber methods dereference it, so
     * events must not be delivered while it is null.
     */
    private ReactView view;
    /**
     * Latest room status. Its room id is attached to outgoing messages, and a batch of messages is
     * ignored while this is null.
     */
    private ReactStatusEvent reactStatusEvent;
    /**
     * Id of the last message passed to selectReplyMessage. It suppresses repeated requests for the
     * same message.
     */
    private String replyMessageId = null;
    private Message replyMessage;
    private boolean inReplyMode = false;

    /**
     * Posted after each typing event. It checks the view because it may run after detachView if
     * the cancel there comes too late.
     */
    private Runnable typingResetTask = new Runnable() {
        @Override
        public void run() {
            if(view != null){
                view.hideTyping();
            }
        }
    };


    ReactPresenter(User user, SocketConnection socketConnection, EventBus eventBus, app.scheduler.Scheduler scheduler) {
        this.user = user;
        this.socketConnection = socketConnection;
        this.eventBus = eventBus;
        this.handler = scheduler;
    }

    /**
     * The view is stored before the bus registration because subscribers use it at once. The last
     * status is read before requesting messages so the reply to that request is not dropped by the
     * null check in onGetMessagesEvent.
     */
    public void attachView(ReactView view) {
        this.view = view;
        eventBus.register(this);
        reactStatusEvent = socketConnection.getLastReactStatus();
        socketConnection.requestMessages(null);
        view.onViewAttached();
        showLoading();
        updateSendButton();
    }

    private void showLoading() {
        view.showLoadingState();
    }

    /**
     * Sorts in place. The current user's own messages are ordered by their local send time and all
     * others by server time. For example, an own message sent at 100 comes after another user's
     * message with server time 90.
     */
    private void sortMessages(List<Message> messages) {
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message m1, Message m2) {
                long m1Time = m1.getReactionBy() == user.getUserId() ?
                        m1.getSentTime() : m1.getServerTime();
                long m2Time = m2.getReactionBy() == user.getUserId() ?
                        m2.getSentTime() : m2.getServerTime();
                // The ordering is written out with comparisons instead of subtracting the longs,
                // which could overflow and flip the sign.
                return m1Time < m2Time ? -1 : m1Time == m2Time ? 0 : 1;
            }
        });
    }

    /**
     * A typing notice goes out only for non-empty text, but the send button is refreshed on every
     * change, including when the text is cleared.
     */
    void onTextEntered(String text) {
        if (text != null && !text.isEmpty()) {
            socketConnection.sendTyping(user.getUserId());
        }
        updateSendButton();
    }

    private void updateSendButton() {
        view.updateSendButton();
    }

    /**
     * Selecting the same message twice in a row sends one request. Selecting A, then B, then A
     * again sends three.
     */
    void selectReplyMessage(Message message) {
        // Request new messages
        if (replyMessageId == null || !replyMessageId.equals(message.getId())) {
            socketConnection.requestMessages(message.getId());
            replyMessageId = message.getId();
        }
    }

    /**
     * The view is updated before the state so the reply layout is first filled and then hidden
     * when reply mode is off.
     */
    void setReplyMessage(Message message) {
        replyMessage = message;
        updateReplyView();
        updateReplyState();
    }

    /**
     * Only stores the flag. It takes effect at the next updateReplyView or updateReplyState call.
     */
    void setInReplyMode(boolean set) {
        inReplyMode = set;
    }

    void clearMessages() {
        view.clearMessageList();
    }

    void setUnreadCount(int count) {
        view.setUnreadCount(count);
    }

    /**
     * Leaves inReplyMode unchanged and does not call hideReplyLayout. The view only receives a
     * null message.
     */
    void clearReplyMessage() {
        replyMessage = null;
        updateReplyView();
    }


    void sendMessage(String message) {
        // With no status received yet, the message is sent with room id 0.
        int roomId = reactStatusEvent != null ? reactStatusEvent.getRoomId() : 0;
        Message newMessage = new Message(message,
                roomId,
                user.getUserId(),
                new Message.User(
                        user.getName(),user.getProfileImageUrl(), user.isVerified()),
                System.currentTimeMillis(),replyMessage);

        // The new message is shown locally before the socket send, so it appears without waiting
        // for the server.
        view.showReplyMessage(newMessage);
        socketConnection.sendMessage(newMessage);
        // Clearing afterwards makes the next message a plain message unless a reply is set again.
        clearReplyMessage();
    }

    private void updateReplyView() {
        if(view != null)
            view.updateReplyMessage(replyMessage, user.getUserId(), inReplyMode);
    }

    // Hides the reply layout when not in reply mode.
    private void updateReplyState(){
        if (!inReplyMode && view != null)
            view.hideReplyLayout();
    }

    /**
     * The pending hide task is cancelled and the bus unsubscribed before the view is dropped, so
     * no queued callback reaches a null view through these paths.
     */
    public void detachView() {
        handler.cancel(typingResetTask);
        eventBus.unregister(this);
        view = null;
    }

    //----------------------------SOCKET EVENTS-----------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReactStatusEvent(ReactStatusEvent reactStatusEvent) {
        // An inactive status clears the list. A room id that differs from the stored status also
        // resets the view, discards pending socket messages and fetches fresh ones. The very first
        // status has nothing stored to compare with, so it never counts as a room change.
        if (reactStatusEvent == null) return;

        // Clear any messages
        if (!reactStatusEvent.isReactStatus()) {
            view.clearMessageList();
        }
        // Clear any messages and get new ones
        if (this.reactStatusEvent != null &&
                this.reactStatusEvent.getRoomId() != reactStatusEvent.getRoomId()) {
            view.onRoomChanged();
            socketConnection.clearPendingMessages();
            socketConnection.requestMessages(null);
        }
        this.reactStatusEvent = reactStatusEvent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessagesEvent(GetMessagesEvent getMessagesEvent) {
        // Batches that arrive before any room status are dropped entirely.
        if (this.reactStatusEvent == null) return;

        Map<String, Message> pendingMessages = socketConnection.getPendingMessages();
        // The HashSet removes duplicates using Message's equals and hashCode, so a pending message
        // that the server also returns is shown once. The set has no order, so sorting is needed
        // afterwards.
        Set<Message> messages = new HashSet<>(pendingMessages.values());
        messages.addAll(getMessagesEvent.getMessages());
        List<Message> allMessages = new ArrayList<>(messages);
        sortMessages(allMessages);

        // Update message list
        view.showMessages(allMessages, user.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(NewMessageEvent newMessageEvent) {
        view.addMessage(newMessageEvent.getMessage());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageEvent(UpdateMessageEvent event) {
        view.updateMessage(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMessgeEvent(DeleteMessage event) {
        view.removeMessage(event.getMessage());
    }

    /**
     * Cancelling before re-posting restarts the 2000 ms timer on each event. The indicator
     * therefore hides 2 s after the last typing event, not the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypingEvent(TypingEvent typingEvent) {
        handler.cancel(typingResetTask);
        view.showTyping();
        handler.postDelayed(typingResetTask, 2000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socketConnectEvent(SocketConnectEvent connectEvent) {
        // After each socket connect the whole list is requested again (the null argument), so
        // messages missed while disconnected are fetched.
        socketConnection.requestMessages(null);
    }


    interface ReactView {
        void onViewAttached();
        void showMessages(List<Message> messages, int userId);
        void addMessage(Message message);
        void updateMessage(Message message);
        void removeMessage(Message message);
        void clearMessageList();
        void onRoomChanged();
        void showTyping();
        void hideTyping();
        void setUnreadCount(int count);
        void showReplyMessage(Message message);
        void updateReplyMessage(Message message,int userId,boolean isReplyMode);
        void hideReplyLayout();
        void showLoadingState();
        void updateSendButton();
    }

}
