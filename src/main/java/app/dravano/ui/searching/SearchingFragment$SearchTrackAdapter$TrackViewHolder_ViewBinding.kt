/*
 * Fills the holder's image, title, subtitle and more views from the row view, each with a required
 * lookup that throws on a missing id. One holder type serves both track and playlist rows.
 */
package app.dravano.ui.searching

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.dravano.main.R

import butterknife.Unbinder

class `SearchingFragment$SearchTrackAdapter$TrackViewHolder_ViewBinding`(target: SearchingFragment.SearchTrackAdapter.TrackViewHolder, source: View) : Unbinder {

    init {

        target.image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView::class.java)

        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)

        target.subtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView::class.java)

        // The more icon gets its click listener on each bind, in bindTrackItem or
        // bindPlaylistItem, not here.
        target.more = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView::class.java)
    }

    override fun unbind() {
    }
}
