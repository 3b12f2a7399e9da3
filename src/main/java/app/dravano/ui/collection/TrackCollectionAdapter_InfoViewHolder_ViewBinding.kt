/*
 * Fills the header holder's fields: each line looks up a view by id in the row and checks its
 * class, and Utils throws, naming the quoted field, if the id is missing or the view has another
 * type. The class name is the holder's binary name plus _ViewBinding, which is the name
 * ButterKnife.bind looks up when the holder's init block calls it. No listeners are set here;
 * header clicks are wired in bindInfoHeader. unbind does nothing, so the fields keep their views.
 */
package app.dravano.ui.collection

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.Utils

class `TrackCollectionAdapter$InfoViewHolder_ViewBinding`(target: TrackCollectionAdapter.InfoViewHolder, view: View) : Unbinder {
    init {
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
        target.subTitle = Utils.findRequiredViewAsType(view, R.id.subtitle, "field 'subTitle'", TextView::class.java)
        target.totalTracks = Utils.findRequiredViewAsType(view, R.id.total_track, "field 'totalTracks'", TextView::class.java)
        target.trackImage = Utils.findRequiredViewAsType(view, R.id.track_image, "field 'trackImage'", ImageView::class.java)
        target.progressText = Utils.findRequiredViewAsType(view, R.id.progress_text, "field 'progressText'", TextView::class.java)
        target.shuffle = Utils.findRequiredViewAsType(view, R.id.shuffle_container, "field 'shuffle'", LinearLayout::class.java)
        target.offlineToggle = Utils.findRequiredViewAsType(view, R.id.offline_button, "field 'offlineToggle'", ToggleButton::class.java)
        target.offlineContainer = Utils.findRequiredViewAsType(view, R.id.offline_toggle_container, "field 'offlineContainer'", LinearLayout::class.java)
        target.blurBg = Utils.findRequiredViewAsType(view, R.id.blurBG, "field 'blurBg'", ImageView::class.java)
    }

    override fun unbind() {
    }
}
