/*
 * Fills the suggestion holder's nested list from the row view. The lookup throws if the id is
 * absent. bindSuggested supplies the list's adapter and layout manager later.
 */
package app.dravano.ui.searching

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.dravano.main.R

import butterknife.Unbinder

class `SearchingFragment$SearchTrackAdapter$SuggestedViewHolder_ViewBinding`(target: SearchingFragment.SearchTrackAdapter.SuggestedViewHolder, source: View) : Unbinder {

    init {

        target.listRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'listRecyclerView'", RecyclerView::class.java)
    }

    override fun unbind() {
    }
}
