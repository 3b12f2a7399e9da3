package ma.dravano.model.event

import ma.dravano.model.Track

/**
 * Event carrying a track whose state has changed, so lists showing it can redraw it.
 */
data class TrackRefreshEvent(
        val track: Track)
