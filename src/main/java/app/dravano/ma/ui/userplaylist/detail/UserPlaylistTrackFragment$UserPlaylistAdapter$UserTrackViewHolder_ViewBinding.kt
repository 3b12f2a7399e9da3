/*
 * Binds a playlist-track row. Text, image and download fields are assigned by id, and the more,
 * delete and reorder views are stored on the holder and given listeners. More and delete clicks
 * pass through debouncing listeners to onMoreClick and onDeleteTrackClick. Every touch on the
 * reorder handle goes to onReorderTouch, whose return value decides whether the event is consumed.
 */
package app.dravano.ma.ui.userplaylist.detail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

class `UserPlaylistTrackFragment$UserPlaylistAdapter$UserTrackViewHolder_ViewBinding` @SuppressLint("ClickableViewAccessibility") @UiThread constructor(
        target: UserPlaylistTrackFragment.UserPlaylistAdapter.UserTrackViewHolder,
        source: View
) : Unbinder {

    @CallSuper
    override fun unbind() {
    }

    init {
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView::class.java)

        var view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onMoreClick'")
        // castView checks the view already found instead of looking it up again, so one view
        // serves as both the field and the listener source and must be an ImageView.
        target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView::class.java)
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onMoreClick()
            }
        })

        target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", ImageView::class.java)
        // The download container is kept as a plain View, so no type check is made for it.
        target.downloadContainer = Utils.findRequiredView(source, R.id.download_container, "field 'downloadContainer'")
        target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar::class.java)

        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteTrackClick'")
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView::class.java)
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onDeleteTrackClick()
            }
        })

        view = Utils.findRequiredView(source, R.id.reorder, "field 'reorder' and method 'onReorderTouch'")
        target.reorder = Utils.castView(view, R.id.reorder, "field 'reorder'", ImageView::class.java)
        // A touch listener, rather than a click listener, lets a drag begin on the first
        // finger-down event without waiting for a click or long press.
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return target.onReorderTouch(event)
            }
        })
    }
}
