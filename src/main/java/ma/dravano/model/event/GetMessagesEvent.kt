package ma.dravano.model.event

import ma.dravano.model.Message

/**
 * Event carrying a page of messages from the socket; subscribers may sort the list in place.
 */
data class GetMessagesEvent(
        val messages: List<Message>)
