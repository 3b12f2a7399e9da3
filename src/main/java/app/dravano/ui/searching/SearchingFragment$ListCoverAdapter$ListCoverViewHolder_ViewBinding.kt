/*
 * Fills the cover holder's coverImage field from the row view. The lookup is required, so a layout
 * without that id throws when the holder is built.
 */
package app.dravano.ui.searching

import android.view.View
import android.widget.ImageView

import app.dravano.main.R

import butterknife.Unbinder

class `SearchingFragment$ListCoverAdapter$ListCoverViewHolder_ViewBinding`(target: SearchingFragment.ListCoverAdapter.ListCoverViewHolder, source: View) : Unbinder {

    init {

        target.coverImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView::class.java)
    }

    override fun unbind() {
    }
}
