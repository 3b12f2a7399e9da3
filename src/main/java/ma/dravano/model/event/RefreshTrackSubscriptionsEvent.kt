/*
 * Event carrying the user's favorite tracks to refresh track subscriptions.
 */
package ma.dravano.model.event

import ma.dravano.model.Track

data class RefreshTrackSubscriptionsEvent(
        val userFavoriteTracks: List<Track>)
