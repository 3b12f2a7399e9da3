/*
 * Models a chat message in a room: the sender's id and profile, an optional parent message, the
 * text and several timestamps. The constructor gives each instance a fresh UUID, sets its status
 * to pending, and stamps both its sent and message time from the current clock. Callers later move
 * the status to sent and may overwrite the message time, which moves the window in which the
 * message counts as active. Equality and hashing use only the UUID, while ordering uses only the
 * server time, so sorting and set membership follow different keys.
 */
package ma.dravano.model;

import com.google.gson.Gson;

import app.util.AppUtils;

public class Message implements Comparable<Message> {

    /**
     * Status codes checked by isMessageActive; every new message starts at STATUS_PENDING.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SENT = 1;

    /**
     * How long a sent message stays active after messageTime: 10000 ms, or 10 seconds.
     */
    public static final long MESSAGE_ACTIVE_TIME_MILLIS = 10000L;

    /**
     * Id of the sending user; isOur compares it with a caller's id.
     */
    int reactionBy;
    /**
     * Server-side timestamp taken from the constructor's ser argument; compareTo sorts by this
     * value alone.
     */
    long serverTime;
    String message;
    String uniqueId;
    int roomId;
    int status;
    long sentTime;
    /**
     * Starts equal to sentTime, but setMessageTime can move it, and isMessageActive measures from
     * it.
     */
    long messageTime;

    User reactionByUser;

    Message parentMessage;

    /**
     * The identity comes from AppUtils.generateUuid rather than from any argument, so two messages
     * built from identical arguments are unequal.
     */
    public Message(String msg, int roomId, int reaction_by, User user, long ser, Message parentMessage) {

        this.reactionBy = reaction_by;
        this.serverTime = ser;
        this.message = msg;
        this.uniqueId = AppUtils.generateUuid();
        this.roomId = roomId;
        this.status = STATUS_PENDING;
        // The chained assignment gives sentTime and messageTime the same clock reading.
        this.messageTime = this.sentTime = System.currentTimeMillis();
        this.reactionByUser = user;
        this.parentMessage = parentMessage;
    }

    @Override
    public int compareTo(Message message) {

        long thisToSec = this.serverTime;
        long otherToSec = message.serverTime;;


        // Three-way compare on serverTime: for 100 against 250 it yields -1, so an ascending sort
        // puts earlier server times first.
        return thisToSec < otherToSec ? -1 : thisToSec == otherToSec ? 0 : 1;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof Message)) return false;

        Message message = (Message) o;

        // Only uniqueId decides equality; the text, room and times are ignored.
        return uniqueId != null ? uniqueId.equals(message.uniqueId) : message.uniqueId == null;
    }


    public String getId() {

        return uniqueId;
    }

    public String getMessage() {

        return message;
    }

    public long getMessageTime() {

        return messageTime;
    }

    public Message getParentMessage() {

        return parentMessage;
    }

    public int getReactionBy() {

        return reactionBy;
    }

    public User getReactionByUser() {

        return reactionByUser;
    }

    public int getRoomId() {

        return roomId;
    }

    public long getSentTime() {

        return sentTime;
    }

    public long getServerTime() {

        return serverTime;
    }

    public int getStatus() {

        return status;
    }

    public boolean hasParentMessage() {

        return this.parentMessage != null;
    }

    @Override
    public int hashCode() {

        // Hashes uniqueId alone, or returns 0 when it is null, which keeps it in step with equals.
        return uniqueId != null ? uniqueId.hashCode() : 0;
    }

    public boolean isMessageActive() {

        // A pending message is always active, and a sent one stays active up to 10 s after
        // messageTime: with messageTime 1000, now 11000 gives 10000 <= 10000, so it is active; at
        // 11001 it is not.
        return this.status == STATUS_PENDING || (System.currentTimeMillis() - getMessageTime() <= MESSAGE_ACTIVE_TIME_MILLIS);
    }

    public boolean isOur(int userId) {

        return this.reactionBy == userId;
    }

    public void setMessageTime(long messageTime) {

        this.messageTime = messageTime;
    }

    public void setParentMessage(Message parentMessage) {

        this.parentMessage = parentMessage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {

        // A new Gson serializes all fields on each call, including reactionByUser and the whole
        // parentMessage chain.
        return new Gson().toJson(this);
    }

    /**
     * Sender profile; the constructor leaves username null, and only setUsername fills it.
     */
    public static class User {

        String name;
        String profileImageUrl;
        String username;
        boolean isVerified;

        public User(String name, String profileImageUrl, boolean verified) {

            this.isVerified = verified;
            this.name = name;
            this.profileImageUrl = profileImageUrl;
        }

        public String getName() {

            return this.name;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public String getUsername() {
            return username;
        }

        public boolean hasUserName() {
            // True only when username is neither null nor empty.
            return this.username != null && !this.username.isEmpty();
        }

        public boolean isVerified() {
            return isVerified;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
