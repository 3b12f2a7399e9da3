package ma.dravano.model.event

import ma.dravano.model.Message

/**
 * Event carrying a message that has just arrived on the socket.
 */
data class NewMessageEvent(
        val message: Message)
