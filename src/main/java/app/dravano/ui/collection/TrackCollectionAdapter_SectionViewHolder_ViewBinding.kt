/*
 * Binds the section holder's title to the sectionTitle view, failing with the quoted field name if
 * that view is missing or not a TextView; unbind does nothing.
 */
package app.dravano.ui.collection

import android.view.View
import android.widget.TextView
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.Utils

class `TrackCollectionAdapter$SectionViewHolder_ViewBinding`(target: TrackCollectionAdapter.SectionViewHolder, view: View) : Unbinder {
    init {
        target.title = Utils.findRequiredViewAsType(view, R.id.sectionTitle, "field 'title'", TextView::class.java)
    }

    override fun unbind() {
    }
}
