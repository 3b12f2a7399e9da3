/*
 * Event object that wraps a single email token string.
 */
package ma.dravano.model.event

data class EmailToken(
        val email_token: String)
