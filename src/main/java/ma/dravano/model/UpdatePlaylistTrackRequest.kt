/*
 * Request body carrying the track IDs for a playlist update.
 */
package ma.dravano.model

data class UpdatePlaylistTrackRequest
(val track_ids: IntArray)
