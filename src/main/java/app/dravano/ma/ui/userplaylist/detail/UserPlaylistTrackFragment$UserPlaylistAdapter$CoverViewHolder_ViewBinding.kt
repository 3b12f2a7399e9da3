/*
 * Binds a cover row's holder to its views. The constructor looks up each holder field in the
 * source view by resource id, casts it to the expected widget type and assigns it. It then gives
 * the shuffle container a click listener that calls the holder's onShuffleClick. All of this runs
 * once, on the UI thread, when the binding is created.
 */
package app.dravano.ma.ui.userplaylist.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

class `UserPlaylistTrackFragment$UserPlaylistAdapter$CoverViewHolder_ViewBinding` @UiThread constructor(
        target: UserPlaylistTrackFragment.UserPlaylistAdapter.CoverViewHolder,
        source: View
) : Unbinder {

    @CallSuper
    override fun unbind() {
    }

    init {
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and the exception names the field from its description string. A layout change
        // that breaks a field therefore fails as soon as the row is created.
        target.blurBg = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBg'", ImageView::class.java)
        target.playlistImage = Utils.findRequiredViewAsType(source, R.id.playlist_image, "field 'playlistImage'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitle'", TextView::class.java)
        target.totalTrackAndFollowers = Utils.findRequiredViewAsType(source, R.id.total_track_and_followers, "field 'totalTrackAndFollowers'", TextView::class.java)
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView::class.java)
        target.offlineToggle = Utils.findRequiredViewAsType(source, R.id.offline_button, "field 'offlineToggle'", ToggleButton::class.java)
        target.offlineContainer = Utils.findRequiredViewAsType(source, R.id.offline_toggle_container, "field 'offlineContainer'", LinearLayout::class.java)

        // Only a listener is attached for the shuffle container; no field keeps it. The debouncing
        // listener drops a second click that arrives before the first one has been handled.
        val view = Utils.findRequiredView(source, R.id.shuffle_container, "method 'onShuffleClick'")
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onShuffleClick()
            }
        })

    }
}
