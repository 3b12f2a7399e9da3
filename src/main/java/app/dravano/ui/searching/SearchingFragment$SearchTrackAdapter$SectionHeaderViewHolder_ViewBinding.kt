/*
 * Fills the section header holder's title and show-all text views from the row view. A layout
 * missing either id throws when the holder is built.
 */
package app.dravano.ui.searching

import android.view.View
import android.widget.TextView

import app.dravano.main.R

import butterknife.Unbinder

class `SearchingFragment$SearchTrackAdapter$SectionHeaderViewHolder_ViewBinding`(target: SearchingFragment.SearchTrackAdapter.SectionHeaderViewHolder, source: View) : Unbinder {

    init {

        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_header_title, "field 'title'", TextView::class.java)

        // No listener is set here; bindSectionHeader attaches the show-all click on each bind.
        target.showAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_header_show_all, "field 'showAll'", TextView::class.java)
    }

    override fun unbind() {
    }
}
