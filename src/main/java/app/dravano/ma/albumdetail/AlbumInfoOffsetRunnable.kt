/*
 * Pulls a RecyclerView row upward. When run, it sets the row's top margin to minus the measured
 * height of its album_info_layout child and reassigns the layout params so the change takes
 * effect.
 */
package app.dravano.ma.albumdetail

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.dravano.main.ViewIds

internal class AlbumInfoOffsetRunnable(private val view: View) : Runnable {

    override fun run() {
        val albumInfoLayout = view.findViewById<RelativeLayout>(ViewIds.album_info_layout)
        val layoutHeight = albumInfoLayout.height

        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.setMargins(layoutParams.leftMargin, -layoutHeight, layoutParams.rightMargin, layoutParams.bottomMargin)
        view.layoutParams = layoutParams
    }
}
