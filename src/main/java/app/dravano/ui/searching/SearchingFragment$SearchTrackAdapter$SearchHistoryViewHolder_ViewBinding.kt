package app.dravano.ui.searching

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.dravano.main.R

import butterknife.Unbinder

/**
 * Binds the history row views and routes clicks on the clear view to onClearRecentClick.
 */
class `SearchingFragment$SearchTrackAdapter$SearchHistoryViewHolder_ViewBinding`(target: SearchingFragment.SearchTrackAdapter.SearchHistoryViewHolder, source: View) : Unbinder {

    init {

        target.title = butterknife.b.d_2.c(source, R.id.title, "field 'title'", TextView::class.java)

        // The clear view is looked up once and reused, both for the field cast and for the click
        // listener.
        val view = butterknife.b.d_2.a(source, R.id.clear, "field 'clear' and method 'onClearRecentClick'")
        target.clear = butterknife.b.d_2.a(view, R.id.clear, "field 'clear'", TextView::class.java)

        view.setOnClickListener(object : butterknife.b.b() {
            override fun a(v: View) {
                target.onClearRecentClick()
            }
        })

        // The field name differs from the layout id titleView, so renaming either side breaks the
        // binding.
        target.titleLayout = butterknife.b.d_2.c(source, R.id.titleView, "field 'titleLayout'", RelativeLayout::class.java)

        target.trackTitle = butterknife.b.d_2.c(source, R.id.track_title, "field 'trackTitle'", TextView::class.java)
    }
}
