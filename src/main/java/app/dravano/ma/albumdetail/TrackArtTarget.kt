/*
 * Glide target for track art that draws the bitmap as a rounded drawable. The corner radius comes
 * from show_list_image_radius. The bitmap is set only while the fragment is added; otherwise it is
 * dropped and the image view keeps its previous drawable.
 */
package app.dravano.ma.albumdetail

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.dravano.main.R
import com.bumptech.glide.request.target.BitmapImageViewTarget
import ma.dravano.model.Track

internal class TrackArtTarget(private val itemView: View, imageView: ImageView, private val fragment: CoverDetailFragment,  track: Track, private val context : Context) : BitmapImageViewTarget(imageView) {
    override fun setResource(resource: Bitmap?) {
        if (fragment.isAdded) {
            val circularDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            circularDrawable.cornerRadius = itemView.resources.getDimension(R.dimen.show_list_image_radius)
            view.setImageDrawable(circularDrawable)
        }

    }
}
