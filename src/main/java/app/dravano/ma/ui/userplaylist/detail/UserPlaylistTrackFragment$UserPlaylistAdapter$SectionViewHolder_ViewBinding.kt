/*
 * Sets the section-header holder's title to the TextView with id sectionTitle in the given row
 * view. The lookup throws if that view is missing or is not a TextView.
 */
package app.dravano.ma.ui.userplaylist.detail

import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import app.dravano.main.R
import butterknife.Unbinder
import butterknife.internal.Utils

class `UserPlaylistTrackFragment$UserPlaylistAdapter$SectionViewHolder_ViewBinding` @UiThread constructor(
        target: UserPlaylistTrackFragment.UserPlaylistAdapter.SectionViewHolder,
        source: View
) : Unbinder {

    @CallSuper
    override fun unbind() {
    }

    init {
        target.title = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'title'", TextView::class.java)
    }
}
