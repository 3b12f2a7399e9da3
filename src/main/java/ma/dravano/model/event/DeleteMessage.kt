/*
 * Event object that wraps the Message it concerns.
 */
package ma.dravano.model.event

import ma.dravano.model.Message

data class DeleteMessage(
        val message: Message)
