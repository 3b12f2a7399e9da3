/*
 * Binds a suggested-track row. The image and both text views are looked up by id and assigned to
 * the holder. The more and add views then get debouncing click listeners that forward to
 * onMoreClick and onAddTrackClick; neither button is stored as a field.
 */
package app.dravano.ma.ui.userplaylist.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

class `UserPlaylistTrackFragment$UserPlaylistAdapter$SuggestedTrackViewHolder_ViewBinding` @UiThread constructor(
        target: UserPlaylistTrackFragment.UserPlaylistAdapter.SuggestedTrackViewHolder,
        source: View
) : Unbinder {

    @CallSuper
    override fun unbind() {
    }

    init {
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView::class.java)

        // The same local is reused for both buttons. Each listener captures target, not view, so
        // reassigning view does not redirect the first listener.
        var view = Utils.findRequiredView(source, R.id.more, "method 'onMoreClick'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onMoreClick()
            }
        })

        view = Utils.findRequiredView(source, R.id.add, "method 'onAddTrackClick'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onAddTrackClick()
            }
        })
    }
}
