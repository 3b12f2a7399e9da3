/*
 * Fills the search-history holder's four view fields from the row view and routes taps on the
 * clear view to the holder's onClearRecentClick. Every lookup is required, so a layout missing any
 * of these ids throws when the holder is constructed.
 */
package app.dravano.ui.searching

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.dravano.main.R

import butterknife.Unbinder

class `SearchingFragment$SearchTrackAdapter$SearchHistoryViewHolder_ViewBinding`(target: SearchingFragment.SearchTrackAdapter.SearchHistoryViewHolder, source: View) : Unbinder {

    init {

        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)

        // The clear view is looked up once as a plain View so that the same instance can be cast
        // into the field and also receive the click listener.
        val view = butterknife.internal.Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClearRecentClick'")
        target.clear = butterknife.internal.Utils.castView(view, R.id.clear, "field 'clear'", TextView::class.java)

        // ButterKnife's debouncing listener ignores repeat taps that arrive close together, so a
        // quick double tap reloads history once.
        view.setOnClickListener(object : butterknife.internal.DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onClearRecentClick()
            }
        })

        target.titleLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleLayout'", RelativeLayout::class.java)

        target.trackTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.track_title, "field 'trackTitle'", TextView::class.java)
    }

    override fun unbind() {
    }
}
