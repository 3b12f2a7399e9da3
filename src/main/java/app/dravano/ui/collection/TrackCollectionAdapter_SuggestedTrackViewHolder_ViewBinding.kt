/*
 * Binding for the suggestion holder: it assigns the image, title and subtitle views, then wires
 * the more and add views to onMoreClick and onAddTrackClick through debounced listeners, which
 * ignore a second tap that comes too soon. The lookups run once per holder, when ButterKnife.bind
 * runs in its init block; unbind detaches nothing.
 */
package app.dravano.ui.collection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

class `TrackCollectionAdapter$SuggestedTrackViewHolder_ViewBinding`(
    target: TrackCollectionAdapter.SuggestedTrackViewHolder,
    view: View
) : Unbinder {
    init {
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
        target.subtitle = Utils.findRequiredViewAsType(view, R.id.subtitle, "field 'subtitle'", TextView::class.java)

        Utils.findRequiredView(view, R.id.more, "method 'onMoreClick'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onMoreClick()
            }
        })

        Utils.findRequiredView(view, R.id.add, "method 'onAddTrackClick'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onAddTrackClick()
            }
        })
    }

    override fun unbind() {
    }
}
