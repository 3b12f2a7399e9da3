/*
 * When the description view collapses, it reassigns the text found on the description view under
 * it, which can be the view itself because findViewById checks its own id. Expanding changes
 * nothing.
 */
package app.dravano.ma.albumdetail

import android.widget.TextView
import app.dravano.main.ViewIds
import com.ms.square.android.expandabletextview.ExpandableTextView

internal class ExpandStateListener(private val expandableView: ExpandableTextView) : ExpandableTextView.OnExpandStateChangeListener {

    override fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean) {
        if (!isExpanded) {
            expandableView.text = expandableView.findViewById<ExpandableTextView>(ViewIds.description)!!.text
        }

    }
}
