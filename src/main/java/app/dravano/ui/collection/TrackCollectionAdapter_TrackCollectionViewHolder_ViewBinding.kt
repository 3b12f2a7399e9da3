/*
 * Binding for the user-track holder: it assigns every view field and attaches the click and touch
 * handlers that call back into the holder. Views that are both a field and a listener target
 * (more, trackView, reorder, delete) are fetched once with findRequiredView into view2, cast into
 * the field with castView, then given their listener; deleteLayout gets only a listener. All
 * clicks go through debounced listeners, but the reorder touch does not. unbind is empty, so
 * nothing is detached.
 */
package app.dravano.ui.collection

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.daimajia.swipe.SwipeLayout

/**
 * The lint suppression covers the OnTouchListener set below, which handles touches without calling
 * performClick.
 */
class `TrackCollectionAdapter$TrackCollectionViewHolder_ViewBinding` @SuppressLint("ClickableViewAccessibility") constructor(
    target: TrackCollectionAdapter.TrackCollectionViewHolder,
    view: View
) : Unbinder {
    init {
        target.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout::class.java)
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
        target.subtitle = Utils.findRequiredViewAsType(view, R.id.subtitle, "field 'subtitle'", TextView::class.java)

        // view2 is reused for each stored and listened-to view, so each listener must be attached
        // before view2 is reassigned or it would land on the next view.
        var view2 = Utils.findRequiredView(view, R.id.more, "field 'more' and method 'onMoreClick'")
        target.more = Utils.castView(view2, R.id.more, "field 'more'", ImageView::class.java)
        target.downloadImage = Utils.findRequiredViewAsType(view, R.id.download_image, "field 'downloadImage'", ImageView::class.java)
        target.downloadContainer = Utils.findRequiredView(view, R.id.download_container, "field 'downloadContainer'")
        target.downloadProgress = Utils.findRequiredViewAsType(view, R.id.download_progress, "field 'downloadProgress'", ProgressBar::class.java)
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onMoreClick()
            }
        })

        view2 = Utils.findRequiredView(view, R.id.trackView, "field 'trackView' and method 'onTrackClick'")
        target.trackView = Utils.castView(view2, R.id.trackView, "field 'trackView'", LinearLayout::class.java)
        target.disableView = Utils.findRequiredView(view, R.id.disableView, "field 'disableView'")
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onTrackClick()
            }
        })

        view2 = Utils.findRequiredView(view, R.id.reorder, "field 'reorder' and method 'onReorderTouch'")
        target.reorder = Utils.castView(view2, R.id.reorder, "field 'reorder'", ImageView::class.java)
        // A plain OnTouchListener, not debounced, so every touch event reaches onReorderTouch,
        // whose return value decides whether the event is consumed.
        view2.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return target.onReorderTouch(event)
            }
        })

        view2 = Utils.findRequiredView(view, R.id.delete, "field 'delete' and method 'onDeleteClick'")
        target.delete = Utils.castView(view2, R.id.delete, "field 'delete'", ImageView::class.java)
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onDeleteClick()
            }
        })

        // deleteLayout has no field, only the handler that closes the swipe panel and unfavourites
        // the track.
        view2 = Utils.findRequiredView(view, R.id.deleteLayout, "method 'onSwipeDeleteClick'")
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onSwipeDeleteClick()
            }
        })
    }

    override fun unbind() {
    }
}
