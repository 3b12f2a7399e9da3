package ma.dravano.model.event

import ma.dravano.model.Message

/**
 * Event carrying a sent message whose status has changed, e.g. after the server acknowledged it.
 */
data class UpdateMessageEvent(
        val message: Message)
